package com.selretec.activangel.utility.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureStorageUtils_Factory implements Factory<SecureStorageUtils> {
  private final Provider<Context> contextProvider;

  public SecureStorageUtils_Factory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public SecureStorageUtils get() {
    // Each get() returns a fresh SecureStorageUtils and requests a Context anew, so no instance is
    // reused by this class.
    return new SecureStorageUtils(contextProvider.get());
  }

  public static Factory<SecureStorageUtils> create(Provider<Context> contextProvider) {
    return new SecureStorageUtils_Factory(contextProvider);
  }
}
