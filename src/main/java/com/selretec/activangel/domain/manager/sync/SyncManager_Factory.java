/*
 * Assembles SyncManager instances. Six providers are stored: scheduler provider, preferences
 * storage, users interactor, user manager, measurement repository and user repository. get reads
 * all six on every call and feeds them positionally to a new SyncManager. No provider is touched
 * before get, and no SyncManager is cached. Repeated get calls therefore return distinct managers,
 * whatever the providers themselves hand back.
 */
package com.selretec.activangel.domain.manager.sync;

import com.selretec.activangel.domain.interactor.users.IUsersInteractor;
import com.selretec.activangel.domain.manager.user.IUserManager;
import com.selretec.activangel.domain.provider.ISchedulerProvider;
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository;
import com.selretec.activangel.domain.repository.user.IUserRepository;
import com.selretec.activangel.utility.storage.SharedPreferencesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncManager_Factory implements Factory<SyncManager> {
  /**
   * Despite its name, this field holds a Provider of ISchedulerProvider. It is passed as the first
   * SyncManager argument.
   */
  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<SharedPreferencesStorage> preferencesStorageProvider;

  private final Provider<IUsersInteractor> usersInteractorProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IMeasurementRepository> measurementRepositoryProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  /**
   * Keeps each provider exactly as received. The order of parameters here is the order create
   * passes them, and this is separate from the order get uses.
   */
  public SyncManager_Factory(
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.usersInteractorProvider = usersInteractorProvider;
    this.userManagerProvider = userManagerProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SyncManager get() {
    // Reads the scheduler provider first and the user repository last, then constructs a new
    // SyncManager. Reordering these arguments must follow any change to the SyncManager
    // constructor's parameter order.
    return new SyncManager(
        schedulerProvider.get(),
        preferencesStorageProvider.get(),
        usersInteractorProvider.get(),
        userManagerProvider.get(),
        measurementRepositoryProvider.get(),
        userRepositoryProvider.get());
  }

  /**
   * Static factory method that forwards its six providers unchanged to the constructor. It returns
   * the factory as Factory<SyncManager>.
   */
  public static Factory<SyncManager> create(
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<SharedPreferencesStorage> preferencesStorageProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    return new SyncManager_Factory(schedulerProvider, preferencesStorageProvider, usersInteractorProvider, userManagerProvider, measurementRepositoryProvider, userRepositoryProvider);
  }
}
