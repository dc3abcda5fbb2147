/*
 * Supplies an OkHttpClient by asking three providers, for the logging interceptor, the
 * authentication request interceptor and the response checker interceptor, and handing the results
 * to the module's provideOkHttpClient. The module and providers are fixed at construction. This
 * class keeps no client between calls, so each get() requests all three interceptors again and
 * lets the module build from them. How the interceptors are attached to the client is decided
 * inside the module, not here.
 */
package com.selretec.activangel.di.module;

import com.selretec.activangel.domain.network.interceptor.AuthenticationRequestInterceptor;
import com.selretec.activangel.domain.network.interceptor.ResponseCheckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<AuthenticationRequestInterceptor> authInterceptorProvider;

  private final Provider<ResponseCheckerInterceptor> responseCheckerInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<AuthenticationRequestInterceptor> authInterceptorProvider,
      Provider<ResponseCheckerInterceptor> responseCheckerInterceptorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.responseCheckerInterceptorProvider = responseCheckerInterceptorProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in the order logger,
   * auth, response checker. A null client from the module is turned into a NullPointerException
   * with the message below.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            loggerProvider.get(),
            authInterceptorProvider.get(),
            responseCheckerInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but returns the Factory interface so callers depend only on
   * get().
   */
  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<AuthenticationRequestInterceptor> authInterceptorProvider,
      Provider<ResponseCheckerInterceptor> responseCheckerInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(
        module, loggerProvider, authInterceptorProvider, responseCheckerInterceptorProvider);
  }
}
