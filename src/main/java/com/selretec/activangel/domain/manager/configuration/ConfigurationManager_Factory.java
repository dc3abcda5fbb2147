/*
 * Creates ConfigurationManager objects from one SharedPreferencesStorage provider. That provider
 * is read once per get call, and each call yields a new manager.
 */
package com.selretec.activangel.domain.manager.configuration;

import com.selretec.activangel.utility.storage.SharedPreferencesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationManager_Factory implements Factory<ConfigurationManager> {
  private final Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

  public ConfigurationManager_Factory(
      Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider) {
    this.sharedPreferencesStorageProvider = sharedPreferencesStorageProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Nothing is reused between calls. Any sharing of the storage object comes from the provider,
    // not from this factory.
    return new ConfigurationManager(
        sharedPreferencesStorageProvider.get());
  }

  public static Factory<ConfigurationManager> create(
      Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider) {
    return new ConfigurationManager_Factory(sharedPreferencesStorageProvider);
  }
}
