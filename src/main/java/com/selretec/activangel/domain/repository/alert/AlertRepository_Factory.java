/*
 * Creates AlertRepository instances for Dagger, passing each one the IRealmInstanceProvider that
 * the held provider returns at get() time. The provider is stored unresolved, and every get() call
 * constructs a new repository.
 */
package com.selretec.activangel.domain.repository.alert;

import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertRepository_Factory implements Factory<AlertRepository> {
  private final Provider<IRealmInstanceProvider> realmInstanceProvider;

  public AlertRepository_Factory(Provider<IRealmInstanceProvider> realmInstanceProvider) {
    this.realmInstanceProvider = realmInstanceProvider;
  }

  @Override
  public AlertRepository get() {
    return new AlertRepository(realmInstanceProvider.get());
  }

  public static Factory<AlertRepository> create(
      Provider<IRealmInstanceProvider> realmInstanceProvider) {
    return new AlertRepository_Factory(realmInstanceProvider);
  }
}
