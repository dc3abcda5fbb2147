/*
 * Builds a SoundHelper for Dagger. On every get call it pulls a Context from the stored provider
 * and passes it to the SoundHelper constructor, so each call yields a new instance.
 */
package com.selretec.activangel.utility.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundHelper_Factory implements Factory<SoundHelper> {
  private final Provider<Context> contextProvider;

  public SoundHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundHelper get() {
    return new SoundHelper(contextProvider.get());
  }

  public static Factory<SoundHelper> create(Provider<Context> contextProvider) {
    return new SoundHelper_Factory(contextProvider);
  }
}
