/*
 * Supplies a support FragmentManager by handing the activity from activityProvider to the module's
 * provideSupportFragmentManager. No value is kept between calls, so each get() asks
 * activityProvider again and calls the module again. The result is whatever the module returns for
 * the activity current at that moment.
 */
package com.selretec.activangel.di.injector;

import android.support.v4.app.FragmentManager;

import dagger.android.support.DaggerAppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAndroidActivityInjector_BaseActivityProviderModule_ProvideSupportFragmentManagerFactory
    implements Factory<FragmentManager> {
  private final BaseAndroidActivityInjector.BaseActivityProviderModule module;

  private final Provider<DaggerAppCompatActivity> activityProvider;

  public BaseAndroidActivityInjector_BaseActivityProviderModule_ProvideSupportFragmentManagerFactory(
      BaseAndroidActivityInjector.BaseActivityProviderModule module,
      Provider<DaggerAppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying the message below if the
   * module returns null, so callers never receive null from this method.
   */
  @Override
  public FragmentManager get() {
    return Preconditions.checkNotNull(
        module.provideSupportFragmentManager(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the Factory interface type.
   */
  public static Factory<FragmentManager> create(
      BaseAndroidActivityInjector.BaseActivityProviderModule module,
      Provider<DaggerAppCompatActivity> activityProvider) {
    return new BaseAndroidActivityInjector_BaseActivityProviderModule_ProvideSupportFragmentManagerFactory(
        module, activityProvider);
  }
}
