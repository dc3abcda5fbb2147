package com.selretec.activangel.domain.repository.auth;

import com.selretec.activangel.utility.storage.SecureStageUtils;
import com.selretec.activangel.utility.storage.SharedPreferencesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new AuthenticationStorage. Callers that need one shared instance must keep
 * the result instead of calling get() again.
 */
public final class AuthenticationStorage_Factory implements Factory<AuthenticationStorage> {
  private final Provider<SecureStageUtils> secureStageUtilsProvider;

  private final Provider<SharedPreferencesStorage> preferencesStorageProvider;

  public AuthenticationStorage_Factory(
      Provider<SecureStageUtils> secureStageUtilsProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider) {
    this.secureStageUtilsProvider = secureStageUtilsProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public AuthenticationStorage get() {
    // Argument order follows the constructor: SecureStageUtils first, then
    // SharedPreferencesStorage.
    return new AuthenticationStorage(secureStageUtilsProvider.get(), preferencesStorageProvider.get());
  }

  public static Factory<AuthenticationStorage> create(
      Provider<SecureStageUtils> secureStageUtilsProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider) {
    return new AuthenticationStorage_Factory(secureStageUtilsProvider, preferencesStorageProvider);
  }
}
