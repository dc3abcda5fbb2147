/*
 * Supplies the RxJava2CallAdapterFactory that the module's provideRXCallAdapter builds from the
 * ISchedulerProvider given by schedulerProvider. Each get() asks the provider and the module
 * again.
 */
package com.selretec.activangel.di.module;

import com.selretec.activangel.domain.provider.ISchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_ProvideRXCallAdapterFactory
    implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public NetworkModule_ProvideRXCallAdapterFactory(
      NetworkModule module, Provider<ISchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the message below if the module
   * returns null, so callers never receive null.
   */
  @Override
  public RxJava2CallAdapterFactory get() {
    return Preconditions.checkNotNull(
        module.provideRXCallAdapter(schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory.
   */
  public static Factory<RxJava2CallAdapterFactory> create(
      NetworkModule module, Provider<ISchedulerProvider> schedulerProvider) {
    return new NetworkModule_ProvideRXCallAdapterFactory(module, schedulerProvider);
  }
}
