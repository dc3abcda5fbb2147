/*
 * Dagger factory for DevicesInteractor that combines the device repository, the measurement
 * repository and the scheduler provider. The constructor and create() only store the three
 * providers. Each get() asks each of them once and builds a new interactor, so repeated calls give
 * separate interactors unless the component caches the result.
 */
package com.selretec.activangel.domain.interactor.devices;

import com.selretec.activangel.domain.provider.ISchedulerProvider;
import com.selretec.activangel.domain.repository.devices.IDeviceRepository;
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesInteractor_Factory implements Factory<DevicesInteractor> {
  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<IMeasurementRepository> measurementRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public DevicesInteractor_Factory(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DevicesInteractor get() {
    // Order follows the DevicesInteractor constructor: device repository, measurement repository,
    // then scheduler provider.
    return new DevicesInteractor(
        deviceRepositoryProvider.get(),
        measurementRepositoryProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<DevicesInteractor> create(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new DevicesInteractor_Factory(
        deviceRepositoryProvider, measurementRepositoryProvider, schedulerProvider);
  }
}
