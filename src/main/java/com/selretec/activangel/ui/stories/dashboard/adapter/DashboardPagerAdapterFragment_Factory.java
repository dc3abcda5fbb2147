/*
 * Creates a DashboardPagerAdapterFragment from a FragmentManager and a Context, each taken from
 * its own provider. Both are fetched on every get() call, so each call yields a new adapter, and
 * create is a static shortcut for the constructor.
 */
package com.selretec.activangel.ui.stories.dashboard.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPagerAdapterFragment_Factory implements Factory<DashboardPagerAdapterFragment> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<Context> contextProvider;

  public DashboardPagerAdapterFragment_Factory(Provider<FragmentManager> fragmentManagerProvider,
      Provider<Context> contextProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DashboardPagerAdapterFragment get() {
    // Argument order matters: the fragment manager comes first, then the context, matching the
    // adapter's constructor.
    return new DashboardPagerAdapterFragment(fragmentManagerProvider.get(), contextProvider.get());
  }

  public static Factory<DashboardPagerAdapterFragment> create(
      Provider<FragmentManager> fragmentManagerProvider, Provider<Context> contextProvider) {
    return new DashboardPagerAdapterFragment_Factory(fragmentManagerProvider, contextProvider);
  }
}
