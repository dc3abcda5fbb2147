/*
 * Fills the injected fields of a TutorialHostActivity, which Android instantiates itself, so
 * constructor injection is not available. It holds four providers: two dispatching injectors, the
 * presenter and the pager adapter. injectMembers sets them base class first, through the helpers
 * of the Dagger activity base and BaseActivity, and sets the adapter last.
 */
package com.selretec.activangel.ui.stories.tutorial.host;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseActivity_MembersInjector;
import com.selretec.activangel.ui.stories.tutorial.host.adapter.TutorialHostPagerAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TutorialHostActivity_MembersInjector
    implements MembersInjector<TutorialHostActivity> {
  /**
   * Two fragment injector providers are needed because support-library fragments and platform
   * android.app.Fragment are unrelated types, each with its own DispatchingAndroidInjector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<TutorialHostContract.Presenter> presenterProvider;

  private final Provider<TutorialHostPagerAdapter> adapterProvider;

  public TutorialHostActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<TutorialHostContract.Presenter> presenterProvider,
      Provider<TutorialHostPagerAdapter> adapterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TutorialHostActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<TutorialHostContract.Presenter> presenterProvider,
      Provider<TutorialHostPagerAdapter> adapterProvider) {
    return new TutorialHostActivity_MembersInjector(supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        presenterProvider,
        adapterProvider);
  }

  @Override
  public void injectMembers(TutorialHostActivity instance) {
    // Each provider is asked exactly once per call, in this order. Calling injectMembers again on
    // the same activity overwrites all four fields with fresh provider results.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Direct field assignment, so adapter must not be private and this class must share the
   * activity's package.
   */
  public static void injectAdapter(TutorialHostActivity instance,
      TutorialHostPagerAdapter adapter) {
    instance.adapter = adapter;
  }
}
