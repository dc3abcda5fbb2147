/*
 * Fills an AboutActivity's dependency fields under Dagger's MembersInjector contract. Four
 * providers are captured at construction, and nothing is resolved until injectMembers runs. Each
 * injectMembers call pulls one value from every provider and writes the fields in a fixed order:
 * first the two fragment injectors declared for DaggerAppCompatActivity, then the presenter
 * through BaseActivity's injector, then the device helper field that AboutActivity declares
 * itself.
 */
package com.selretec.activangel.ui.stories.about;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseActivity_MembersInjector;
import com.selretec.activangel.utility.helper.DeviceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
  private final Provider<AboutContract.Presenter> presenterProvider;
  private final Provider<DeviceHelper> deviceHelperProvider;

  public AboutActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AboutContract.Presenter> presenterProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  /**
   * Does the same as the constructor, with the same argument order: the support-library fragment
   * injector provider comes first.
   */
  public static MembersInjector<AboutActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AboutContract.Presenter> presenterProvider,
      Provider<DeviceHelper> deviceHelperProvider) {
    return new AboutActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider, deviceHelperProvider);
  }

  /**
   * Provider.get() runs here, not at construction, so a null provider shows up only now, as a
   * NullPointerException.
   */
  @Override
  public void injectMembers(AboutActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectDeviceHelper(instance, deviceHelperProvider.get());
  }

  /**
   * This is public and static so the one field can be set without a provider, the same way
   * BaseActivity_MembersInjector.injectPresenter is reused above.
   */
  public static void injectDeviceHelper(AboutActivity instance, DeviceHelper deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }
}
