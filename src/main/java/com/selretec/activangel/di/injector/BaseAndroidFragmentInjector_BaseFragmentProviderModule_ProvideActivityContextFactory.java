/*
 * Bridges a fragment to a Context for injection, with the module and the fragment provider fixed
 * at construction and combined only when get() runs.
 */
package com.selretec.activangel.di.injector;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a Context taken from the fragment through the module's provideActivityContext. Each
 * get() asks fragmentProvider again.
 */
public final class BaseAndroidFragmentInjector_BaseFragmentProviderModule_ProvideActivityContextFactory
    implements Factory<Context> {
  private final BaseAndroidFragmentInjector.BaseFragmentProviderModule module;

  private final Provider<Fragment> fragmentProvider;

  public BaseAndroidFragmentInjector_BaseFragmentProviderModule_ProvideActivityContextFactory(
      BaseAndroidFragmentInjector.BaseFragmentProviderModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * A null result from provideActivityContext is turned into a NullPointerException with the
   * message below instead of being returned to the caller.
   */
  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideActivityContext(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed as Factory so callers see only the provider contract.
   */
  public static Factory<Context> create(
      BaseAndroidFragmentInjector.BaseFragmentProviderModule module,
      Provider<Fragment> fragmentProvider) {
    return new BaseAndroidFragmentInjector_BaseFragmentProviderModule_ProvideActivityContextFactory(
        module, fragmentProvider);
  }
}
