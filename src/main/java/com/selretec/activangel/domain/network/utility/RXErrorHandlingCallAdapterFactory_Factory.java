/*
 * Builds RXErrorHandlingCallAdapterFactory instances for Dagger from three held providers: a
 * network error checker parser, an auth interactor and a scheduler provider. create() and the
 * constructor store them unresolved, and each get() call resolves all three and constructs a new
 * adapter factory.
 */
package com.selretec.activangel.domain.network.utility;

import com.selretec.activangel.domain.interactor.auth.IAuthInteractor;
import com.selretec.activangel.domain.network.utility.parser.INetworkErrorCheckerParser;
import com.selretec.activangel.domain.provider.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RXErrorHandlingCallAdapterFactory_Factory implements Factory<RXErrorHandlingCallAdapterFactory> {
  private final Provider<INetworkErrorCheckerParser> networkErrorCheckerParserProvider;

  private final Provider<IAuthInteractor> authenticationInteractorProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public RXErrorHandlingCallAdapterFactory_Factory(
      Provider<INetworkErrorCheckerParser> networkErrorCheckerParserProvider,
      Provider<IAuthInteractor> authenticationInteractorProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.networkErrorCheckerParserProvider = networkErrorCheckerParserProvider;
    this.authenticationInteractorProvider = authenticationInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RXErrorHandlingCallAdapterFactory get() {
    // Arguments follow the adapter factory's constructor order: parser, interactor, schedulers. If
    // one provider throws, construction stops before any RXErrorHandlingCallAdapterFactory exists.
    return new RXErrorHandlingCallAdapterFactory(
        networkErrorCheckerParserProvider.get(),
        authenticationInteractorProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Returns a new factory wrapping the three providers. Nothing is resolved here, so calling it
   * has no effect on the dependencies themselves.
   */
  public static Factory<RXErrorHandlingCallAdapterFactory> create(
      Provider<INetworkErrorCheckerParser> networkErrorCheckerParserProvider,
      Provider<IAuthInteractor> authenticationInteractorProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new RXErrorHandlingCallAdapterFactory_Factory(
        networkErrorCheckerParserProvider, authenticationInteractorProvider, schedulerProvider);
  }
}
