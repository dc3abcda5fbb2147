/*
 * Supplies a RealmConfiguration to the dependency graph by passing each get() straight to the
 * module's provideRealmConfiguration, and turns a null result into an error.
 */
package com.selretec.activangel.domain.repository.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class RealmDatabaseProviderModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final RealmDatabaseProviderModule module;

  public RealmDatabaseProviderModule_ProvideRealmConfigurationFactory(RealmDatabaseProviderModule module) {
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    // No caching here, so the module method runs again on every get(); a null return throws
    // NullPointerException with this message instead of reaching consumers.
    return Preconditions.checkNotNull(module.provideRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmConfiguration> create(RealmDatabaseProviderModule module) {
    return new RealmDatabaseProviderModule_ProvideRealmConfigurationFactory(module);
  }
}
