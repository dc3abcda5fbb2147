/*
 * Dagger factory for AuthInteractor: get() resolves the authentication storage and the device
 * helper from their providers and passes them, in that order, to a new AuthInteractor on every
 * call.
 */
package com.selretec.activangel.domain.interactor.auth;

import com.selretec.activangel.domain.repository.auth.AuthenticationStorage;
import com.selretec.activangel.utility.helper.DeviceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInteractor_Factory implements Factory<AuthInteractor> {
  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  public AuthInteractor_Factory(
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  @Override
  public AuthInteractor get() {
    return new AuthInteractor(authenticationStorageProvider.get(), deviceHelperProvider.get());
  }

  public static Factory<AuthInteractor> create(
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    // Only stores the providers; neither is asked for a value until get() runs.
    return new AuthInteractor_Factory(authenticationStorageProvider, deviceHelperProvider);
  }
}
