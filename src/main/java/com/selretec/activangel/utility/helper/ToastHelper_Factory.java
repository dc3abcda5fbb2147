/*
 * Produces ToastHelper objects for Dagger. get fetches a Context from the provider kept by the
 * factory and constructs a new ToastHelper from it, so each call creates a separate helper.
 */
package com.selretec.activangel.utility.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastHelper_Factory implements Factory<ToastHelper> {
  private final Provider<Context> contextProvider;

  public ToastHelper_Factory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public ToastHelper get() {
    return new ToastHelper(contextProvider.get());
  }

  public static Factory<ToastHelper> create(Provider<Context> contextProvider) {
    return new ToastHelper_Factory(contextProvider);
  }
}
