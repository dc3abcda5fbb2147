/*
 * Creates AuthenticationRequestInterceptor objects for Dagger, each wired to the
 * AuthenticationStorage that the stored provider returns at the moment get() is called. create()
 * and the constructor only keep the provider, so building the factory never touches the storage
 * itself.
 */
package com.selretec.activangel.domain.network.interceptor;

import com.selretec.activangel.domain.repository.auth.AuthenticationStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRequestInterceptor_Factory implements Factory<AuthenticationRequestInterceptor> {
  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  public AuthenticationRequestInterceptor_Factory(
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    this.authenticationStorageProvider = authenticationStorageProvider;
  }

  @Override
  public AuthenticationRequestInterceptor get() {
    // Each call returns a new interceptor.
    return new AuthenticationRequestInterceptor(authenticationStorageProvider.get());
  }

  public static Factory<AuthenticationRequestInterceptor> create(
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    return new AuthenticationRequestInterceptor_Factory(authenticationStorageProvider);
  }
}
