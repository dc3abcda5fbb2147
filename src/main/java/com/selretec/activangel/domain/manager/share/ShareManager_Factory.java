/*
 * Builds ShareManager objects. It holds seven providers: Android context, measurement repository,
 * CSV exporter, users interactor, scheduler provider, sync manager and temperature manager. On
 * each get call, every provider is read in declaration order and the seven values are passed to a
 * new ShareManager. The sync manager and temperature manager are themselves objects that other
 * injected factories build. Whether the same instances end up shared with other managers therefore
 * depends on the providers supplied, not on this class.
 */
package com.selretec.activangel.domain.manager.share;

import android.content.Context;

import com.selretec.activangel.domain.interactor.users.IUsersInteractor;
import com.selretec.activangel.domain.manager.sync.ISyncManager;
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;
import com.selretec.activangel.domain.provider.ISchedulerProvider;
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository;
import com.selretec.activangel.utility.exporter.TemperatureCSVExporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareManager_Factory implements Factory<ShareManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IMeasurementRepository> measurementRepositoryProvider;

  /**
   * Provides the exporter instance handed to ShareManager as its third constructor argument.
   */
  private final Provider<TemperatureCSVExporter> temperatureCSVExporterProvider;

  private final Provider<IUsersInteractor> usersInteractorProvider;

  /**
   * Despite its name, this field is a Provider of ISchedulerProvider. Its value, not the Provider
   * wrapper, is what the built ShareManager receives.
   */
  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<ISyncManager> syncManagerProvider;

  private final Provider<ITemperatureManager> temperatureManagerProvider;

  /**
   * Only assigns fields, so no dependency is created until get runs. A null argument is accepted
   * here and fails on first use.
   */
  public ShareManager_Factory(
      Provider<Context> contextProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider,
      Provider<TemperatureCSVExporter> temperatureCSVExporterProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<ITemperatureManager> temperatureManagerProvider) {
    this.contextProvider = contextProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.temperatureCSVExporterProvider = temperatureCSVExporterProvider;
    this.usersInteractorProvider = usersInteractorProvider;
    this.schedulerProvider = schedulerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.temperatureManagerProvider = temperatureManagerProvider;
  }

  @Override
  public ShareManager get() {
    // A new ShareManager is built per call. The seven providers are queried left to right, so a
    // provider that constructs its value on demand does so in this order each time.
    return new ShareManager(
        contextProvider.get(),
        measurementRepositoryProvider.get(),
        temperatureCSVExporterProvider.get(),
        usersInteractorProvider.get(),
        schedulerProvider.get(),
        syncManagerProvider.get(),
        temperatureManagerProvider.get());
  }

  /**
   * Mirrors the constructor exactly: the seven arguments are forwarded in the same order.
   */
  public static Factory<ShareManager> create(
      Provider<Context> contextProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider,
      Provider<TemperatureCSVExporter> temperatureCSVExporterProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<ITemperatureManager> temperatureManagerProvider) {
    return new ShareManager_Factory(contextProvider, measurementRepositoryProvider, temperatureCSVExporterProvider, usersInteractorProvider, schedulerProvider, syncManagerProvider, temperatureManagerProvider);
  }
}
