/*
 * Supplies a UserService by passing the ServiceGenerator from serviceGeneratorProvider to the
 * module's provideUserService. No service is cached here, so each get() resolves the generator and
 * calls the module again.
 */
package com.selretec.activangel.di.module;

import com.selretec.activangel.domain.network.services.ServiceGenerator;
import com.selretec.activangel.domain.network.services.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final NetworkModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public NetworkModule_ProvideUserServiceFactory(
      NetworkModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  /**
   * If provideUserService returns null, a NullPointerException with the message below is thrown
   * instead of a null result.
   */
  @Override
  public UserService get() {
    return Preconditions.checkNotNull(
        module.provideUserService(serviceGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returning the Factory interface type.
   */
  public static Factory<UserService> create(
      NetworkModule module, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new NetworkModule_ProvideUserServiceFactory(module, serviceGeneratorProvider);
  }
}
