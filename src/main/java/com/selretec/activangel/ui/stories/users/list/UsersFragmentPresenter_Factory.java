/*
 * Creates a UsersFragmentPresenter for Dagger from three dependencies: a users interactor, a sync
 * manager and a scheduler provider. Each get call fetches one value from every provider and passes
 * them to the constructor, so every call yields a new presenter.
 */
package com.selretec.activangel.ui.stories.users.list;

import com.selretec.activangel.domain.interactor.users.IUsersInteractor;
import com.selretec.activangel.domain.manager.sync.ISyncManager;
import com.selretec.activangel.domain.provider.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersFragmentPresenter_Factory implements Factory<UsersFragmentPresenter> {
  private final Provider<IUsersInteractor> usersInteractorProvider;

  private final Provider<ISyncManager> syncManagerProvider;

  /**
   * Holds a Provider of ISchedulerProvider, not a scheduler. get unwraps it once, and the
   * presenter receives the ISchedulerProvider itself.
   */
  private final Provider<ISchedulerProvider> schedulerProvider;

  public UsersFragmentPresenter_Factory(
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider) {

    this.usersInteractorProvider = usersInteractorProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UsersFragmentPresenter get() {
    // The arguments follow the constructor's parameter order: interactor, sync manager, scheduler
    // provider. All three types differ, so a wrong order would not compile.
    return new UsersFragmentPresenter(
        usersInteractorProvider.get(), syncManagerProvider.get(), schedulerProvider.get());
  }

  public static Factory<UsersFragmentPresenter> create(
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new UsersFragmentPresenter_Factory(
        usersInteractorProvider, syncManagerProvider, schedulerProvider);
  }
}
