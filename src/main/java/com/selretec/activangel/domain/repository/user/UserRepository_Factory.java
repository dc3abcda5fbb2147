/*
 * Constructs UserRepository objects, passing each one the IRealmInstanceProvider that its provider
 * returns at the time get() runs.
 */
package com.selretec.activangel.domain.repository.user;

import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<IRealmInstanceProvider> realmInstanceProvider;

  public UserRepository_Factory(Provider<IRealmInstanceProvider> realmInstanceProvider) {
    this.realmInstanceProvider = realmInstanceProvider;
  }

  @Override
  public UserRepository get() {
    // A new UserRepository is created on every call; this factory keeps no reference to earlier
    // results.
    return new UserRepository(realmInstanceProvider.get());
  }

  public static Factory<UserRepository> create(Provider<IRealmInstanceProvider> realmInstanceProvider) {
    return new UserRepository_Factory(realmInstanceProvider);
  }
}
