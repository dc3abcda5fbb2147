/*
 * Supplies a Realm in two steps: it pulls a RealmConfiguration from its provider, then hands that
 * to the module's provideRealmInstance, so this binding depends on the configuration binding.
 */
package com.selretec.activangel.domain.repository.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmDatabaseProviderModule_ProvideRealmInstanceFactory implements Factory<Realm> {
  private final RealmDatabaseProviderModule module;

  /**
   * Source of the configuration. It is queried on every get() rather than once in the constructor,
   * so the module receives whatever the provider returns at that moment.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealmDatabaseProviderModule_ProvideRealmInstanceFactory(RealmDatabaseProviderModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public Realm get() {
    // The configuration is resolved before the module call runs; a null Realm from the module
    // throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(module.provideRealmInstance(realmConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(RealmDatabaseProviderModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealmDatabaseProviderModule_ProvideRealmInstanceFactory(module, realmConfigurationProvider);
  }
}
