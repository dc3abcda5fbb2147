/*
 * Builds ServiceGenerator instances for Dagger from four held providers: an OkHttp client, a Moshi
 * instance, an auth interactor and an RXErrorHandlingCallAdapterFactory. create() and the
 * constructor only store the providers. get() resolves all four and passes them to a new
 * ServiceGenerator on each call.
 */
package com.selretec.activangel.domain.network.services;

import com.selretec.activangel.domain.interactor.auth.IAuthInteractor;
import com.selretec.activangel.domain.network.utility.RXErrorHandlingCallAdapterFactory;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ServiceGenerator_Factory implements Factory<ServiceGenerator> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<IAuthInteractor> authenticationInteractorProvider;

  /**
   * This field is held as a provider, so the factory keeps no call adapter factory of its own
   * until get() asks for one.
   */
  private final Provider<RXErrorHandlingCallAdapterFactory> callAdapterFactoryProvider;

  public ServiceGenerator_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<IAuthInteractor> authenticationInteractorProvider,
      Provider<RXErrorHandlingCallAdapterFactory> callAdapterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.authenticationInteractorProvider = authenticationInteractorProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public ServiceGenerator get() {
    // The providers are queried left to right, in the order of the ServiceGenerator constructor
    // parameters: client, Moshi, interactor, call adapter factory.
    return new ServiceGenerator(
        okHttpClientProvider.get(),
        moshiProvider.get(),
        authenticationInteractorProvider.get(),
        callAdapterFactoryProvider.get());
  }

  public static Factory<ServiceGenerator> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<IAuthInteractor> authenticationInteractorProvider,
      Provider<RXErrorHandlingCallAdapterFactory> callAdapterFactoryProvider) {
    return new ServiceGenerator_Factory(
        okHttpClientProvider, moshiProvider, authenticationInteractorProvider, callAdapterFactoryProvider);
  }
}
