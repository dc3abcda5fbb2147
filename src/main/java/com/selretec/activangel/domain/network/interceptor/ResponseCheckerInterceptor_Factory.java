/*
 * Creates ResponseCheckerInterceptor objects for Dagger, passing each one an
 * INetworkErrorCheckerParser taken from the held provider. The provider is stored unresolved and
 * is queried only in get(), which builds a new interceptor on every call.
 */
package com.selretec.activangel.domain.network.interceptor;

import com.selretec.activangel.domain.network.utility.parser.INetworkErrorCheckerParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseCheckerInterceptor_Factory implements Factory<ResponseCheckerInterceptor> {
  private final Provider<INetworkErrorCheckerParser> networkErrorCheckerParserProvider;

  public ResponseCheckerInterceptor_Factory(
      Provider<INetworkErrorCheckerParser> networkErrorCheckerParserProvider) {
    this.networkErrorCheckerParserProvider = networkErrorCheckerParserProvider;
  }

  @Override
  public ResponseCheckerInterceptor get() {
    // The parser is fetched here rather than cached, so the interceptor gets whatever the provider
    // returns now.
    return new ResponseCheckerInterceptor(networkErrorCheckerParserProvider.get());
  }

  public static Factory<ResponseCheckerInterceptor> create(
      Provider<INetworkErrorCheckerParser> networkErrorCheckerParserProvider) {
    return new ResponseCheckerInterceptor_Factory(networkErrorCheckerParserProvider);
  }
}
