/*
 * Builds DevicesFragmentPresenter objects for Dagger from six providers. The providers are stored
 * once, by the constructor or the static create. Each get call asks every provider for a value and
 * passes the six results to a new presenter. No presenter is cached here, so any reuse of a
 * presenter has to come from scoping applied outside this factory.
 */
package com.selretec.activangel.ui.stories.devices.list;

import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor;
import com.selretec.activangel.domain.interactor.users.IUsersInteractor;
import com.selretec.activangel.domain.manager.sync.ISyncManager;
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;
import com.selretec.activangel.domain.provider.ISchedulerProvider;
import com.selretec.activangel.domain.repository.devices.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesFragmentPresenter_Factory implements Factory<DevicesFragmentPresenter> {
  private final Provider<IDevicesInteractor> devicesInteractorProvider;

  private final Provider<IUsersInteractor> usersInteractorProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ITemperatureManager> temperatureManagerProvider;

  private final Provider<ISyncManager> syncManagerProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so building this factory costs
   * nothing and cannot fail on a missing collaborator.
   */
  public DevicesFragmentPresenter_Factory(Provider<IDevicesInteractor> devicesInteractorProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.devicesInteractorProvider = devicesInteractorProvider;
    this.usersInteractorProvider = usersInteractorProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.temperatureManagerProvider = temperatureManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DevicesFragmentPresenter get() {
    // The arguments follow the presenter constructor's order: devices interactor, users
    // interactor, device repository, temperature manager, sync manager, then scheduler provider.
    // Reordering them requires the same change in that constructor. One value is fetched from each
    // provider per call.
    return new DevicesFragmentPresenter(devicesInteractorProvider.get(),
        usersInteractorProvider.get(),
        deviceRepositoryProvider.get(),
        temperatureManagerProvider.get(),
        syncManagerProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor, typed as the Factory interface.
   */
  public static Factory<DevicesFragmentPresenter> create(
      Provider<IDevicesInteractor> devicesInteractorProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new DevicesFragmentPresenter_Factory(devicesInteractorProvider,
        usersInteractorProvider,
        deviceRepositoryProvider,
        temperatureManagerProvider,
        syncManagerProvider,
        schedulerProvider);
  }
}
