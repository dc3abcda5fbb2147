/*
 * Constructs DeviceRepository objects for the dependency graph, handing each one the
 * IRealmInstanceProvider that the injected provider returns at the moment get() runs.
 */
package com.selretec.activangel.domain.repository.devices;

import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  private final Provider<IRealmInstanceProvider> realmInstanceProvider;

  public DeviceRepository_Factory(Provider<IRealmInstanceProvider> realmInstanceProvider) {
    this.realmInstanceProvider = realmInstanceProvider;
  }

  @Override
  public DeviceRepository get() {
    // Nothing is cached, so two calls give two distinct repositories, each built with a freshly
    // resolved provider value.
    return new DeviceRepository(realmInstanceProvider.get());
  }

  public static Factory<DeviceRepository> create(Provider<IRealmInstanceProvider> realmInstanceProvider) {
    return new DeviceRepository_Factory(realmInstanceProvider);
  }
}
