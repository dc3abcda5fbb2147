/*
 * Constructs an AlarmTemperatureFragmentPresenter from four dependencies: a devices interactor, a
 * users interactor, a device repository and a temperature manager. The factory only stores the
 * providers. Each get() resolves all four and passes them to the presenter constructor in that
 * fixed order.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature;

import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor;
import com.selretec.activangel.domain.interactor.users.IUsersInteractor;
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;
import com.selretec.activangel.domain.repository.devices.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmTemperatureFragmentPresenter_Factory implements Factory<AlarmTemperatureFragmentPresenter> {
  private final Provider<IDevicesInteractor> devicesInteractorProvider;

  private final Provider<IUsersInteractor> usersInteractorProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ITemperatureManager> temperatureManagerProvider;

  public AlarmTemperatureFragmentPresenter_Factory(
      Provider<IDevicesInteractor> devicesInteractorProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ITemperatureManager> temperatureManagerProvider) {
    this.devicesInteractorProvider = devicesInteractorProvider;
    this.usersInteractorProvider = usersInteractorProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.temperatureManagerProvider = temperatureManagerProvider;
  }

  @Override
  public AlarmTemperatureFragmentPresenter get() {
    // Values are resolved left to right, once per call, and always go into a newly constructed
    // presenter. Whether a resolved dependency is new or shared depends on how its provider is
    // bound, not on this factory.
    return new AlarmTemperatureFragmentPresenter(devicesInteractorProvider.get(), usersInteractorProvider.get(), deviceRepositoryProvider.get(), temperatureManagerProvider.get());
  }

  /**
   * Gives the same result as calling the constructor, but exposes the factory only through its
   * Factory interface.
   */
  public static Factory<AlarmTemperatureFragmentPresenter> create(
      Provider<IDevicesInteractor> devicesInteractorProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ITemperatureManager> temperatureManagerProvider) {
    return new AlarmTemperatureFragmentPresenter_Factory(devicesInteractorProvider, usersInteractorProvider, deviceRepositoryProvider, temperatureManagerProvider);
  }
}
