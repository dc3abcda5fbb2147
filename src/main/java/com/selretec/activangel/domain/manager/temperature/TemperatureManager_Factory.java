/*
 * Builds TemperatureManager instances for Dagger from two held providers, an Android Context and a
 * SharedPreferencesStorage. The providers are stored at construction and are resolved only inside
 * get(), so each call takes fresh values from them and constructs a new manager.
 */
package com.selretec.activangel.domain.manager.temperature;

import android.content.Context;

import com.selretec.activangel.utility.storage.SharedPreferencesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemperatureManager_Factory implements Factory<TemperatureManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesStorage> preferencesStorageProvider;

  public TemperatureManager_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider) {
    this.contextProvider = contextProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public TemperatureManager get() {
    // Arguments follow the TemperatureManager constructor order: the Context first, then the
    // preferences storage.
    return new TemperatureManager(contextProvider.get(), preferencesStorageProvider.get());
  }

  public static Factory<TemperatureManager> create(
      Provider<Context> contextProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider) {
    return new TemperatureManager_Factory(contextProvider, preferencesStorageProvider);
  }
}
