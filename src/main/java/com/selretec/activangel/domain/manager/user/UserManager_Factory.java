/*
 * Supplies UserManager instances to Dagger from three held providers: the auth interactor, the
 * scheduler provider and the authentication storage. The static create() method and the public
 * constructor only store the providers. No dependency is resolved until get() runs, and each get()
 * call builds a new UserManager.
 */
package com.selretec.activangel.domain.manager.user;

import com.selretec.activangel.domain.interactor.auth.IAuthInteractor;
import com.selretec.activangel.domain.provider.ISchedulerProvider;
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<IAuthInteractor> authInteractorProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  public UserManager_Factory(
      Provider<IAuthInteractor> authInteractorProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.schedulerProvider = schedulerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
  }

  @Override
  public UserManager get() {
    // Dependencies are resolved in constructor parameter order (interactor, schedulers, storage).
    // If one provider throws, the build stops before any UserManager is created.
    return new UserManager(
        authInteractorProvider.get(),
        schedulerProvider.get(),
        authenticationStorageProvider.get());
  }

  public static Factory<UserManager> create(
      Provider<IAuthInteractor> authInteractorProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    return new UserManager_Factory(
        authInteractorProvider, schedulerProvider, authenticationStorageProvider);
  }
}
