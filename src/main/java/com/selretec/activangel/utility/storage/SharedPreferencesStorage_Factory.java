/*
 * Builds a SharedPreferencesStorage for Dagger: each get() takes a Context from the provider and
 * constructs a new storage object, so the factory holds no instance between calls; create() only
 * wraps the provider.
 */
package com.selretec.activangel.utility.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesStorage_Factory implements Factory<SharedPreferencesStorage> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesStorage get() {
    return new SharedPreferencesStorage(contextProvider.get());
  }

  public static Factory<SharedPreferencesStorage> create(Provider<Context> contextProvider) {
    return new SharedPreferencesStorage_Factory(contextProvider);
  }
}
