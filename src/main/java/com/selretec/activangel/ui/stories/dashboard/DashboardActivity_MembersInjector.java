/*
 * Populates a DashboardActivity's dependencies from six providers held since construction.
 * injectMembers first sets the fields inherited from DaggerAppCompatActivity (the support and
 * framework fragment injectors) and the presenter held by BaseActivity, delegating to those
 * classes' static injectors. It then writes the pager adapter, alert helper and shared-preferences
 * storage fields declared on DashboardActivity. Each provider is queried once per injectMembers
 * call, so injecting two activities asks every provider twice, and whether they then share objects
 * depends on how the providers are bound.
 */
package com.selretec.activangel.ui.stories.dashboard;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseActivity_MembersInjector;
import com.selretec.activangel.ui.stories.dashboard.adapter.DashboardPagerAdapterFragment;
import com.selretec.activangel.utility.helper.IAlertHelper;
import com.selretec.activangel.utility.storage.SharedPreferencesStorage;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  /**
   * Providers are stored unevaluated; no dependency is resolved until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
  private final Provider<DashboardContract.Presenter> presenterProvider;
  private final Provider<DashboardPagerAdapterFragment> pagerAdapterProvider;
  private final Provider<IAlertHelper> alertHelperProvider;
  private final Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

  public DashboardActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DashboardContract.Presenter> presenterProvider,
      Provider<DashboardPagerAdapterFragment> pagerAdapterProvider,
      Provider<IAlertHelper> alertHelperProvider,
      Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.pagerAdapterProvider = pagerAdapterProvider;
    this.alertHelperProvider = alertHelperProvider;
    this.sharedPreferencesStorageProvider = sharedPreferencesStorageProvider;
  }

  /**
   * Does the same as the constructor. Every parameter has a distinct Provider type, so an argument
   * in the wrong position fails to compile rather than filling the wrong field.
   */
  public static MembersInjector<DashboardActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DashboardContract.Presenter> presenterProvider,
      Provider<DashboardPagerAdapterFragment> pagerAdapterProvider,
      Provider<IAlertHelper> alertHelperProvider,
      Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider) {
    return new DashboardActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider, pagerAdapterProvider, alertHelperProvider, sharedPreferencesStorageProvider);
  }

  /**
   * Inherited fields are filled before DashboardActivity's own three. A null provider, or a
   * provider that throws, stops injection partway and leaves the later fields unset.
   */
  @Override
  public void injectMembers(DashboardActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPagerAdapter(instance, pagerAdapterProvider.get());
    injectAlertHelper(instance, alertHelperProvider.get());
    injectSharedPreferencesStorage(instance, sharedPreferencesStorageProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null adapter is stored as it is.
   */
  public static void injectPagerAdapter(DashboardActivity instance,
      DashboardPagerAdapterFragment pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }

  /**
   * Accepts any IAlertHelper implementation, because the field is set from the interface-typed
   * provider.
   */
  public static void injectAlertHelper(DashboardActivity instance, IAlertHelper alertHelper) {
    instance.alertHelper = alertHelper;
  }

  /**
   * Stores the given SharedPreferencesStorage object in the activity without checking it.
   */
  public static void injectSharedPreferencesStorage(DashboardActivity instance,
      SharedPreferencesStorage sharedPreferencesStorage) {
    instance.sharedPreferencesStorage = sharedPreferencesStorage;
  }
}
