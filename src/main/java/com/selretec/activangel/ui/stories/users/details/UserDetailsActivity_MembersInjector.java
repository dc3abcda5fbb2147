/*
 * Fills the injectable fields of a UserDetailsActivity. injectMembers fetches one value from each
 * of the three providers at call time and hands them to the inherited injectors in a fixed order:
 * first the two fragment injectors through the support Dagger activity's injector, then the
 * presenter through BaseActivity's injector.
 */
package com.selretec.activangel.ui.stories.users.details;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserDetailsActivity_MembersInjector
    implements MembersInjector<UserDetailsActivity> {
  /**
   * Supplies the injector for support-library fragments, which is the android.support.v4 Fragment
   * imported above.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the injector for platform fragments. It is written with the full android.app name
   * because the short name Fragment already means the support class in this file.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<UserDetailsContract.Presenter> presenterProvider;

  public UserDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<UserDetailsContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<UserDetailsContract.Presenter> presenterProvider) {
    return new UserDetailsActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserDetailsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // The presenter goes through BaseActivity's injector rather than a local method, so however
    // that injector stores the presenter applies here too.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
