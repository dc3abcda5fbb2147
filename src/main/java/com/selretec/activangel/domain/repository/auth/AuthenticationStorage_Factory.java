/*
 * Builds AuthenticationStorage instances for Dagger from two held providers, one for
 * SecureStorageUtils and one for SharedPreferencesStorage. create() and the constructor store both
 * providers without resolving them. get() takes one value from each and constructs a new storage
 * on every call.
 */
package com.selretec.activangel.domain.repository.auth;

import com.selretec.activangel.utility.storage.SecureStorageUtils;
import com.selretec.activangel.utility.storage.SharedPreferencesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationStorage_Factory implements Factory<AuthenticationStorage> {
  private final Provider<SecureStorageUtils> secureStorageUtilsProvider;

  private final Provider<SharedPreferencesStorage> preferencesStorageProvider;

  public AuthenticationStorage_Factory(
      Provider<SecureStorageUtils> secureStorageUtilsProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider) {
    this.secureStorageUtilsProvider = secureStorageUtilsProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public AuthenticationStorage get() {
    // Argument order follows the constructor: SecureStorageUtils first, then
    // SharedPreferencesStorage.
    return new AuthenticationStorage(secureStorageUtilsProvider.get(), preferencesStorageProvider.get());
  }

  /**
   * This has the same effect as calling the constructor, but returns the Factory interface so
   * callers depend only on get().
   */
  public static Factory<AuthenticationStorage> create(
      Provider<SecureStorageUtils> secureStorageUtilsProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider) {
    return new AuthenticationStorage_Factory(secureStorageUtilsProvider, preferencesStorageProvider);
  }
}
