/*
 * Creates NetworkErrorTranslator instances for Dagger from a held Context provider. create()
 * merely wraps the provider, the Context is resolved only when get() runs, and a new translator is
 * built on each call.
 */
package com.selretec.activangel.domain.network.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkErrorTranslator_Factory implements Factory<NetworkErrorTranslator> {
  private final Provider<Context> contextProvider;

  public NetworkErrorTranslator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkErrorTranslator get() {
    return new NetworkErrorTranslator(contextProvider.get());
  }

  public static Factory<NetworkErrorTranslator> create(Provider<Context> contextProvider) {
    return new NetworkErrorTranslator_Factory(contextProvider);
  }
}
