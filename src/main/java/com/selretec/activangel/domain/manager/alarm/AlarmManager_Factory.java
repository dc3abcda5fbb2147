/*
 * Supplies AlarmManager instances. Six providers are held unchanged: Android context, temperature
 * manager, users interactor, sound helper, notification helper and scheduler provider. get
 * resolves all six on each call and hands them to the AlarmManager constructor. The factory keeps
 * no other state. Whether two AlarmManagers share a helper or interactor depends only on what the
 * injected providers return.
 */
package com.selretec.activangel.domain.manager.alarm;

import android.content.Context;

import com.selretec.activangel.domain.interactor.users.IUsersInteractor;
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;
import com.selretec.activangel.domain.provider.ISchedulerProvider;
import com.selretec.activangel.utility.helper.INotificationHelper;
import com.selretec.activangel.utility.helper.SoundHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmManager_Factory implements Factory<AlarmManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ITemperatureManager> temperatureManagerProvider;

  private final Provider<IUsersInteractor> usersInteractorProvider;

  private final Provider<SoundHelper> soundHelperProvider;

  private final Provider<INotificationHelper> notificationHelperProvider;

  /**
   * Despite its name, this field is a Provider that wraps an ISchedulerProvider. get therefore
   * passes along the ISchedulerProvider object it yields, not a Provider.
   */
  private final Provider<ISchedulerProvider> schedulerProvider;

  /**
   * Assignment is the only work done here. Dependency resolution is deferred to get, so building
   * the factory never triggers creation of temperature, user or notification objects.
   */
  public AlarmManager_Factory(
      Provider<Context> contextProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<SoundHelper> soundHelperProvider,
      Provider<INotificationHelper> notificationHelperProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.temperatureManagerProvider = temperatureManagerProvider;
    this.usersInteractorProvider = usersInteractorProvider;
    this.soundHelperProvider = soundHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AlarmManager get() {
    // Each call reads the six providers in declaration order and constructs a new AlarmManager.
    // Values are passed by position, so this order has to follow the AlarmManager constructor's
    // parameter order.
    return new AlarmManager(
        contextProvider.get(),
        temperatureManagerProvider.get(),
        usersInteractorProvider.get(),
        soundHelperProvider.get(),
        notificationHelperProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor that forwards all six providers in the same order.
   */
  public static Factory<AlarmManager> create(
      Provider<Context> contextProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<SoundHelper> soundHelperProvider,
      Provider<INotificationHelper> notificationHelperProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new AlarmManager_Factory(contextProvider, temperatureManagerProvider, usersInteractorProvider, soundHelperProvider, notificationHelperProvider, schedulerProvider);
  }
}
