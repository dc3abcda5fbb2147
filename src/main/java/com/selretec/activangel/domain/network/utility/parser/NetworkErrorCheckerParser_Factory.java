/*
 * Creates NetworkErrorCheckerParser instances for Dagger, each built around the Moshi instance
 * that the held provider returns when get() is called. create() only wraps the provider and
 * resolves nothing.
 */
package com.selretec.activangel.domain.network.utility.parser;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkErrorCheckerParser_Factory implements Factory<NetworkErrorCheckerParser> {
  private final Provider<Moshi> moshiProvider;

  public NetworkErrorCheckerParser_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NetworkErrorCheckerParser get() {
    return new NetworkErrorCheckerParser(moshiProvider.get());
  }

  public static Factory<NetworkErrorCheckerParser> create(Provider<Moshi> moshiProvider) {
    return new NetworkErrorCheckerParser_Factory(moshiProvider);
  }
}
