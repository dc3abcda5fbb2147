/*
 * Creates an AlertHelper for Dagger. Each get call reads a Context from the stored provider and
 * passes it to the helper's constructor, so it returns a new AlertHelper rather than a shared one.
 */
package com.selretec.activangel.utility.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertHelper_Factory implements Factory<AlertHelper> {
  private final Provider<Context> contextProvider;

  public AlertHelper_Factory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public AlertHelper get() {
    return new AlertHelper(contextProvider.get());
  }

  public static Factory<AlertHelper> create(Provider<Context> contextProvider) {
    return new AlertHelper_Factory(contextProvider);
  }
}
