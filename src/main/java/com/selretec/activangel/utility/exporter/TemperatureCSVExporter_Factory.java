/*
 * Builds a TemperatureCSVExporter for Dagger. Each get call takes an ITemperatureManager from the
 * stored provider and passes it to the exporter's constructor, so every call yields a new
 * exporter.
 */
package com.selretec.activangel.utility.exporter;

import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemperatureCSVExporter_Factory implements Factory<TemperatureCSVExporter> {
  private final Provider<ITemperatureManager> temperatureManagerProvider;

  public TemperatureCSVExporter_Factory(
      Provider<ITemperatureManager> temperatureManagerProvider) {

    this.temperatureManagerProvider = temperatureManagerProvider;
  }

  @Override
  public TemperatureCSVExporter get() {
    return new TemperatureCSVExporter(temperatureManagerProvider.get());
  }

  /**
   * Only stores the provider; the temperature manager is not requested until get runs.
   */
  public static Factory<TemperatureCSVExporter> create(
      Provider<ITemperatureManager> temperatureManagerProvider) {
    return new TemperatureCSVExporter_Factory(temperatureManagerProvider);
  }
}
