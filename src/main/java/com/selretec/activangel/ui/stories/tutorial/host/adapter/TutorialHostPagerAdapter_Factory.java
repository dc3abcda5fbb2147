/*
 * Builds a TutorialHostPagerAdapter for Dagger. Each get call reads a Context from the stored
 * provider and passes it to the adapter's constructor, so every call returns a new adapter.
 */
package com.selretec.activangel.ui.stories.tutorial.host.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialHostPagerAdapter_Factory implements Factory<TutorialHostPagerAdapter> {
  private final Provider<Context> contextProvider;

  public TutorialHostPagerAdapter_Factory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public TutorialHostPagerAdapter get() {
    return new TutorialHostPagerAdapter(contextProvider.get());
  }

  /**
   * Only wraps the given provider; no Context is requested until get runs.
   */
  public static Factory<TutorialHostPagerAdapter> create(Provider<Context> contextProvider) {
    return new TutorialHostPagerAdapter_Factory(contextProvider);
  }
}
