package com.selretec.activangel.utility.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureStageUtils_Factory implements Factory<SecureStageUtils> {
  private final Provider<Context> contextProvider;

  public SecureStageUtils_Factory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public SecureStageUtils get() {
    // Each get() returns a fresh SecureStageUtils and requests a Context anew, so no instance is
    // reused by this class.
    return new SecureStageUtils(contextProvider.get());
  }

  public static Factory<SecureStageUtils> create(Provider<Context> contextProvider) {
    return new SecureStageUtils_Factory(contextProvider);
  }
}
