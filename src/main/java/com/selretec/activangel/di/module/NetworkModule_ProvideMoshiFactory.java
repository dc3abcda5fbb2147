/*
 * Supplies a Moshi instance built by the module's provideMoshi from the ApplicationDateSerializer
 * that dateSerializerProvider returns. This class keeps no Moshi between calls, so each get()
 * builds through the module again.
 */
package com.selretec.activangel.di.module;

import com.selretec.activangel.domain.network.utility.ApplicationDateSerializer;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  private final Provider<ApplicationDateSerializer> dateSerializerProvider;

  public NetworkModule_ProvideMoshiFactory(
      NetworkModule module, Provider<ApplicationDateSerializer> dateSerializerProvider) {
    this.module = module;
    this.dateSerializerProvider = dateSerializerProvider;
  }

  /**
   * A null return from provideMoshi becomes a NullPointerException carrying the message below.
   */
  @Override
  public Moshi get() {
    return Preconditions.checkNotNull(
        module.provideMoshi(dateSerializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the Factory interface type.
   */
  public static Factory<Moshi> create(
      NetworkModule module, Provider<ApplicationDateSerializer> dateSerializerProvider) {
    return new NetworkModule_ProvideMoshiFactory(module, dateSerializerProvider);
  }
}
