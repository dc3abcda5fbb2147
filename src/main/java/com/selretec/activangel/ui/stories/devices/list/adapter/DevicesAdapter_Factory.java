/*
 * Builds a DevicesAdapter from a Context and a temperature manager. Both are fetched from their
 * providers on every get, so each call yields a new adapter.
 */
package com.selretec.activangel.ui.stories.devices.list.adapter;

import android.content.Context;

import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesAdapter_Factory implements Factory<DevicesAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ITemperatureManager> temperatureManagerProvider;

  public DevicesAdapter_Factory(Provider<Context> contextProvider,
      Provider<ITemperatureManager> temperatureManagerProvider) {
    this.contextProvider = contextProvider;
    this.temperatureManagerProvider = temperatureManagerProvider;
  }

  @Override
  public DevicesAdapter get() {
    return new DevicesAdapter(contextProvider.get(), temperatureManagerProvider.get());
  }

  /**
   * Does the same as the constructor but exposes the result only as a Factory.
   */
  public static Factory<DevicesAdapter> create(Provider<Context> contextProvider,
      Provider<ITemperatureManager> temperatureManagerProvider) {
    return new DevicesAdapter_Factory(contextProvider, temperatureManagerProvider);
  }
}
