/*
 * Builds DashboardPresenter instances by constructor injection for Dagger. Nine providers, one per
 * constructor argument, are kept from construction. Each get() call asks every provider for a
 * value and passes the results by position to the DashboardPresenter constructor. The order is
 * fixed: device, scheduler, alarm, user, sync, share, authentication storage, error translator and
 * Bluetooth communication. No presenter is cached here, so every get() call makes a new one, and
 * the static create method only forwards to the constructor.
 */
package com.selretec.activangel.ui.stories.dashboard;

import com.selretec.activangel.domain.bluetooth.manager.IBluetoothCommunicationManager;
import com.selretec.activangel.domain.manager.alarm.IAlarmManager;
import com.selretec.activangel.domain.manager.device.IDeviceManager;
import com.selretec.activangel.domain.manager.share.IShareManager;
import com.selretec.activangel.domain.manager.sync.ISyncManager;
import com.selretec.activangel.domain.manager.user.IUserManager;
import com.selretec.activangel.domain.network.model.NetworkErrorTranslator;
import com.selretec.activangel.domain.provider.ISchedulerProvider;
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  /**
   * The fields are final and set once, so a factory's wiring cannot change after it is created.
   */
  private final Provider<IDeviceManager> deviceManagerProvider;
  private final Provider<ISchedulerProvider> schedulerProvider;
  private final Provider<IAlarmManager> alarmManagerProvider;
  private final Provider<IUserManager> userManagerProvider;
  private final Provider<ISyncManager> syncManagerProvider;
  private final Provider<IShareManager> shareManagerProvider;
  private final Provider<AuthenticationStorage> authStorageProvider;
  private final Provider<NetworkErrorTranslator> errorTranslatorProvider;
  private final Provider<IBluetoothCommunicationManager> bluetoothCommunicationManagerProvider;

  /**
   * No argument is null-checked; a null provider fails only later, when get() dereferences it.
   */
  public DashboardPresenter_Factory(Provider<IDeviceManager> deviceManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<IAlarmManager> alarmManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<IShareManager> shareManagerProvider,
      Provider<AuthenticationStorage> authStorageProvider,
      Provider<NetworkErrorTranslator> errorTranslatorProvider,
      Provider<IBluetoothCommunicationManager> bluetoothCommunicationManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.authStorageProvider = authStorageProvider;
    this.errorTranslatorProvider = errorTranslatorProvider;
    this.bluetoothCommunicationManagerProvider = bluetoothCommunicationManagerProvider;
  }

  /**
   * Providers are evaluated left to right, following Java's argument evaluation order. If one
   * throws, the later providers are not queried and no presenter is built.
   */
  @Override
  public DashboardPresenter get() {
    return new DashboardPresenter(deviceManagerProvider.get(), schedulerProvider.get(), alarmManagerProvider.get(), userManagerProvider.get(), syncManagerProvider.get(), shareManagerProvider.get(), authStorageProvider.get(), errorTranslatorProvider.get(), bluetoothCommunicationManagerProvider.get());
  }

  /**
   * The parameter order matches the constructor, which in turn matches DashboardPresenter's
   * constructor. A new presenter dependency needs matching changes in the fields, the constructor,
   * create and get.
   */
  public static Factory<DashboardPresenter> create(Provider<IDeviceManager> deviceManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<IAlarmManager> alarmManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<IShareManager> shareManagerProvider,
      Provider<AuthenticationStorage> authStorageProvider,
      Provider<NetworkErrorTranslator> errorTranslatorProvider,
      Provider<IBluetoothCommunicationManager> bluetoothCommunicationManagerProvider) {
    return new DashboardPresenter_Factory(deviceManagerProvider, schedulerProvider, alarmManagerProvider, userManagerProvider, syncManagerProvider, shareManagerProvider, authStorageProvider, errorTranslatorProvider, bluetoothCommunicationManagerProvider);
  }
}
