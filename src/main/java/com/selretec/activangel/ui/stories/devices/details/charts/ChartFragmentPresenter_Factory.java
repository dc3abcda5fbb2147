/*
 * Creates ChartFragmentPresenter instances from a devices interactor, a temperature manager, a
 * configuration manager and a scheduler provider. The stored providers are read only in get(),
 * once each and in that order. Each presenter therefore receives whatever those bindings yield at
 * that moment.
 */
package com.selretec.activangel.ui.stories.devices.details.charts;

import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor;
import com.selretec.activangel.domain.manager.configuration.IConfigurationManager;
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;
import com.selretec.activangel.domain.provider.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartFragmentPresenter_Factory implements Factory<ChartFragmentPresenter> {
  private final Provider<IDevicesInteractor> deviceInteractorProvider;

  private final Provider<ITemperatureManager> temperatureManagerProvider;

  private final Provider<IConfigurationManager> configurationManagerProvider;

  /**
   * Holds a Provider of ISchedulerProvider, so calling get() on it returns the scheduler source
   * itself rather than a scheduler.
   */
  private final Provider<ISchedulerProvider> schedulerProvider;

  public ChartFragmentPresenter_Factory(Provider<IDevicesInteractor> deviceInteractorProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<IConfigurationManager> configurationManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.temperatureManagerProvider = temperatureManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChartFragmentPresenter get() {
    // Builds a new presenter object on every call.
    return new ChartFragmentPresenter(deviceInteractorProvider.get(), temperatureManagerProvider.get(), configurationManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Gives the same result as the constructor, but exposes the factory only through its Factory
   * interface.
   */
  public static Factory<ChartFragmentPresenter> create(
      Provider<IDevicesInteractor> deviceInteractorProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<IConfigurationManager> configurationManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new ChartFragmentPresenter_Factory(deviceInteractorProvider, temperatureManagerProvider, configurationManagerProvider, schedulerProvider);
  }
}
