/*
 * Fills the injected fields of a SettingsHostFragment after the fragment exists, because Android
 * instantiates fragments itself and they cannot take constructor arguments. injectMembers asks
 * each of three providers once. It sets the child fragment injector through the Dagger fragment
 * base, then the presenter through the BaseFragment helper, and last the alert helper.
 */
package com.selretec.activangel.ui.stories.devices.details.settings;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseFragment_MembersInjector;
import com.selretec.activangel.utility.helper.IAlertHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SettingsHostFragment_MembersInjector
    implements MembersInjector<SettingsHostFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SettingsFragmentContract.Presenter> presenterProvider;

  private final Provider<IAlertHelper> alertHelperProvider;

  public SettingsHostFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SettingsFragmentContract.Presenter> presenterProvider,
      Provider<IAlertHelper> alertHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.alertHelperProvider = alertHelperProvider;
  }

  public static MembersInjector<SettingsHostFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SettingsFragmentContract.Presenter> presenterProvider,
      Provider<IAlertHelper> alertHelperProvider) {
    return new SettingsHostFragment_MembersInjector(childFragmentInjectorProvider,
        presenterProvider,
        alertHelperProvider);
  }

  @Override
  public void injectMembers(SettingsHostFragment instance) {
    // Base-class members are set before this class's own field, in superclass-first order. Calling
    // injectMembers again on the same fragment overwrites all three values with fresh provider
    // results.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAlertHelper(instance, alertHelperProvider.get());
  }

  /**
   * Writes the field directly, so alertHelper must stay non-private and this class must stay in
   * the fragment's package. Being static, it can set this one value without touching the other
   * two.
   */
  public static void injectAlertHelper(SettingsHostFragment instance,
      IAlertHelper alertHelper) {
    instance.alertHelper = alertHelper;
  }
}
