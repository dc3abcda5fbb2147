/*
 * Builds a RealmInstanceProvider around a RealmConfiguration taken from the injected provider,
 * creating a new object on every get().
 */
package com.selretec.activangel.domain.repository.database;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmInstanceProvider_Factory implements Factory<RealmInstanceProvider> {
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealmInstanceProvider_Factory(Provider<RealmConfiguration> realmConfigurationProvider) {
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public RealmInstanceProvider get() {
    // Because the configuration is resolved inside get() rather than in the constructor, that
    // lookup waits until an instance is actually requested.
    return new RealmInstanceProvider(realmConfigurationProvider.get());
  }

  public static Factory<RealmInstanceProvider> create(Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealmInstanceProvider_Factory(realmConfigurationProvider);
  }
}
