/*
 * Supplies a fragment's child FragmentManager by passing the fragment from fragmentProvider to the
 * module's provideChildFragmentManager. Nothing is cached, so each get() resolves the fragment and
 * calls the module again.
 */
package com.selretec.activangel.di.injector;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAndroidFragmentInjector_BaseFragmentProviderModule_ProvideChildFragmentManagerFactory
    implements Factory<FragmentManager> {
  private final BaseAndroidFragmentInjector.BaseFragmentProviderModule module;

  private final Provider<Fragment> fragmentProvider;

  public BaseAndroidFragmentInjector_BaseFragmentProviderModule_ProvideChildFragmentManagerFactory(
      BaseAndroidFragmentInjector.BaseFragmentProviderModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the message below when the
   * module returns null, so a null manager never reaches the caller.
   */
  @Override
  public FragmentManager get() {
    return Preconditions.checkNotNull(
        module.provideChildFragmentManager(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, exposing only the Factory interface.
   */
  public static Factory<FragmentManager> create(
      BaseAndroidFragmentInjector.BaseFragmentProviderModule module,
      Provider<Fragment> fragmentProvider) {
    return new BaseAndroidFragmentInjector_BaseFragmentProviderModule_ProvideChildFragmentManagerFactory(
        module, fragmentProvider);
  }
}
