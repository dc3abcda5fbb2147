/*
 * Dagger factory that builds a BluetoothCommunicationManager from four providers: context, device
 * manager, notification helper and alarm manager. The constructor and create() only store the
 * providers. Each get() asks every provider once and constructs a new manager, so whether one
 * instance is shared is decided by how the component wraps this factory.
 */
package com.selretec.activangel.domain.bluetooth.manager;

import android.content.Context;
import com.selretec.activangel.domain.manager.alarm.IAlarmManager;
import com.selretec.activangel.domain.manager.device.IDeviceManager;
import com.selretec.activangel.utility.helper.INotificationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothCommunicationManager_Factory implements Factory<BluetoothCommunicationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IDeviceManager> deviceManagerProvider;

  private final Provider<INotificationHelper> notificationHelperProvider;

  private final Provider<IAlarmManager> alarmManagerProvider;

  public BluetoothCommunicationManager_Factory(
      Provider<Context> contextProvider,
      Provider<IDeviceManager> deviceManagerProvider,
      Provider<INotificationHelper> notificationHelperProvider,
      Provider<IAlarmManager> alarmManagerProvider) {
    this.contextProvider = contextProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public BluetoothCommunicationManager get() {
    // Arguments go in the manager's constructor order; a provider bound to a scoped dependency
    // yields the same object on every call, an unscoped one a fresh one.
    return new BluetoothCommunicationManager(
        contextProvider.get(),
        deviceManagerProvider.get(),
        notificationHelperProvider.get(),
        alarmManagerProvider.get());
  }

  /**
   * Static entry for the component; nothing is resolved until get() runs.
   */
  public static Factory<BluetoothCommunicationManager> create(
      Provider<Context> contextProvider,
      Provider<IDeviceManager> deviceManagerProvider,
      Provider<INotificationHelper> notificationHelperProvider,
      Provider<IAlarmManager> alarmManagerProvider) {
    return new BluetoothCommunicationManager_Factory(
        contextProvider, deviceManagerProvider, notificationHelperProvider, alarmManagerProvider);
  }
}
