/*
 * Constructs MeasurementRepository objects, passing each one the IRealmInstanceProvider that its
 * provider yields when get() is called.
 */
package com.selretec.activangel.domain.repository.measurement;

import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasurementRepository_Factory implements Factory<MeasurementRepository> {
  private final Provider<IRealmInstanceProvider> realmInstanceProvider;

  public MeasurementRepository_Factory(Provider<IRealmInstanceProvider> realmInstanceProvider) {
    this.realmInstanceProvider = realmInstanceProvider;
  }

  @Override
  public MeasurementRepository get() {
    // Every call builds a new repository, so the measurement code and other repositories built
    // this way each receive their own provider lookup.
    return new MeasurementRepository(realmInstanceProvider.get());
  }

  public static Factory<MeasurementRepository> create(Provider<IRealmInstanceProvider> realmInstanceProvider) {
    return new MeasurementRepository_Factory(realmInstanceProvider);
  }
}
