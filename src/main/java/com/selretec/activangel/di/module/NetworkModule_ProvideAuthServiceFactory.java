/*
 * Supplies an AuthService by passing the ServiceGenerator from serviceGeneratorProvider to the
 * module's provideAuthService. Nothing is cached, so each get() asks the provider and the module
 * again.
 */
package com.selretec.activangel.di.module;

import com.selretec.activangel.domain.network.services.ServiceGenerator;
import com.selretec.activangel.domain.network.services.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final NetworkModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public NetworkModule_ProvideAuthServiceFactory(
      NetworkModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  /**
   * If provideAuthService returns null, Preconditions.checkNotNull throws a NullPointerException
   * with the message below rather than returning it.
   */
  @Override
  public AuthService get() {
    return Preconditions.checkNotNull(
        module.provideAuthService(serviceGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, typed as Factory for callers.
   */
  public static Factory<AuthService> create(
      NetworkModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new NetworkModule_ProvideAuthServiceFactory(module, serviceGeneratorProvider);
  }
}
