/*
 * Produces DeviceManager instances. Five providers are kept as given: context, user repository,
 * device repository, measurement repository and preference storage. Every get call reads all five
 * in that order and passes the values to a new DeviceManager. The class holds no state beyond
 * these providers, and it does nothing with the values other than forward them.
 */
package com.selretec.activangel.domain.manager.device;

import android.content.Context;

import com.selretec.activangel.domain.repository.devices.IDeviceRepository;
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository;
import com.selretec.activangel.domain.repository.user.IUserRepository;
import com.selretec.activangel.utility.storage.SharedPreferencesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<IMeasurementRepository> measurementRepositoryProvider;

  private final Provider<SharedPreferencesStorage> preferencesStorageProvider;

  /**
   * Stores each provider without reading it. A provider that fails or is null only surfaces as an
   * exception later, inside get.
   */
  public DeviceManager_Factory(
      Provider<Context> contextProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public DeviceManager get() {
    // Always constructs a new DeviceManager. The argument order (context, user repository, device
    // repository, measurement repository, preferences storage) must stay aligned with the
    // DeviceManager constructor, because values are positional.
    return new DeviceManager(
        contextProvider.get(),
        userRepositoryProvider.get(),
        deviceRepositoryProvider.get(),
        measurementRepositoryProvider.get(),
        preferencesStorageProvider.get());
  }

  /**
   * Convenience entry point equal to calling the constructor. It returns the factory typed as
   * Factory<DeviceManager>.
   */
  public static Factory<DeviceManager> create(
      Provider<Context> contextProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider) {
    return new DeviceManager_Factory(contextProvider, userRepositoryProvider, deviceRepositoryProvider, measurementRepositoryProvider, preferencesStorageProvider);
  }
}
