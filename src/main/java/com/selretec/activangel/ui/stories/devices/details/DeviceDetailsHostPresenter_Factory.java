/*
 * Produces DeviceDetailsHostPresenter objects by constructor injection. The six providers captured
 * at construction are each queried on every get() call. Their values go in a fixed order (context,
 * devices interactor, temperature manager, scheduler, configuration manager, share manager) to a
 * new presenter. No instance is kept, so every get() call builds a separate presenter.
 */
package com.selretec.activangel.ui.stories.devices.details;

import android.content.Context;

import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor;
import com.selretec.activangel.domain.manager.configuration.IConfigurationManager;
import com.selretec.activangel.domain.manager.share.IShareManager;
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;
import com.selretec.activangel.domain.provider.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailsHostPresenter_Factory implements Factory<DeviceDetailsHostPresenter> {
  /**
   * The Context comes through a provider like the other dependencies, so which Context the
   * presenter receives is decided by the binding, not here.
   */
  private final Provider<Context> contextProvider;
  private final Provider<IDevicesInteractor> devicesInteractorProvider;
  private final Provider<ITemperatureManager> temperatureManagerProvider;
  private final Provider<ISchedulerProvider> schedulerProvider;
  private final Provider<IConfigurationManager> configurationManagerProvider;
  private final Provider<IShareManager> shareManagerProvider;

  public DeviceDetailsHostPresenter_Factory(Provider<Context> contextProvider,
      Provider<IDevicesInteractor> devicesInteractorProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<IConfigurationManager> configurationManagerProvider,
      Provider<IShareManager> shareManagerProvider) {
    this.contextProvider = contextProvider;
    this.devicesInteractorProvider = devicesInteractorProvider;
    this.temperatureManagerProvider = temperatureManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  /**
   * Argument expressions run left to right; an exception from any provider stops construction
   * before the remaining providers are asked.
   */
  @Override
  public DeviceDetailsHostPresenter get() {
    return new DeviceDetailsHostPresenter(contextProvider.get(), devicesInteractorProvider.get(), temperatureManagerProvider.get(), schedulerProvider.get(), configurationManagerProvider.get(), shareManagerProvider.get());
  }

  /**
   * Forwards to the constructor, so keep the parameter order the same. get() relies on each field
   * holding the provider for the matching presenter argument.
   */
  public static Factory<DeviceDetailsHostPresenter> create(Provider<Context> contextProvider,
      Provider<IDevicesInteractor> devicesInteractorProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<IConfigurationManager> configurationManagerProvider,
      Provider<IShareManager> shareManagerProvider) {
    return new DeviceDetailsHostPresenter_Factory(contextProvider, devicesInteractorProvider, temperatureManagerProvider, schedulerProvider, configurationManagerProvider, shareManagerProvider);
  }
}
