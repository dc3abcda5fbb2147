/*
 * Builds UsersInteractor objects for dependency injection. The constructor or the static create
 * method captures five providers: user repository, user service, Android context, device
 * repository and measurement repository. Each call to get reads every provider and passes the five
 * results straight into a new UsersInteractor. No provider is read while the factory is being
 * built, so the dependencies only need to be available by the first get call.
 */
package com.selretec.activangel.domain.interactor.users;

import android.content.Context;

import com.selretec.activangel.domain.network.services.user.UserService;
import com.selretec.activangel.domain.repository.devices.IDeviceRepository;
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository;
import com.selretec.activangel.domain.repository.user.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersInteractor_Factory implements Factory<UsersInteractor> {
  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<IMeasurementRepository> measurementRepositoryProvider;

  /**
   * Only stores the providers and does no checks. A null provider goes unnoticed here and throws a
   * NullPointerException when get first calls it.
   */
  public UsersInteractor_Factory(
      Provider<IUserRepository> userRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<Context> contextProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.contextProvider = contextProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
  }

  @Override
  public UsersInteractor get() {
    // Builds a fresh UsersInteractor on every call, with nothing cached. The providers are read
    // left to right, from the user repository to the measurement repository, so any provider with
    // side effects runs in that order.
    return new UsersInteractor(
        userRepositoryProvider.get(),
        userServiceProvider.get(),
        contextProvider.get(),
        deviceRepositoryProvider.get(),
        measurementRepositoryProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor. The result is typed as Factory,
   * so callers can hold it without naming this class.
   */
  public static Factory<UsersInteractor> create(
      Provider<IUserRepository> userRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<Context> contextProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IMeasurementRepository> measurementRepositoryProvider) {
    return new UsersInteractor_Factory(userRepositoryProvider, userServiceProvider, contextProvider, deviceRepositoryProvider, measurementRepositoryProvider);
  }
}
