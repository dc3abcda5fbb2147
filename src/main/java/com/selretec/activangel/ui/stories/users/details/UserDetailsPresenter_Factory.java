/*
 * Creates a UserDetailsPresenter for Dagger. Each get call takes an IUsersInteractor from the
 * stored provider and passes it to the constructor, so every call yields a new presenter.
 */
package com.selretec.activangel.ui.stories.users.details;

import com.selretec.activangel.domain.interactor.users.IUsersInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsPresenter_Factory implements Factory<UserDetailsPresenter> {
  private final Provider<IUsersInteractor> usersInteractorProvider;

  public UserDetailsPresenter_Factory(Provider<IUsersInteractor> usersInteractorProvider) {

    this.usersInteractorProvider = usersInteractorProvider;
  }

  @Override
  public UserDetailsPresenter get() {
    return new UserDetailsPresenter(usersInteractorProvider.get());
  }

  /**
   * Stores the provider without calling it; the interactor is only fetched once get runs.
   */
  public static Factory<UserDetailsPresenter> create(
      Provider<IUsersInteractor> usersInteractorProvider) {
    return new UserDetailsPresenter_Factory(usersInteractorProvider);
  }
}
