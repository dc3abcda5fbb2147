/*
 * Injects a DeviceDetailsHostActivity's dependencies from four providers. injectMembers fills the
 * support and framework fragment injectors through DaggerAppCompatActivity's injector and the
 * presenter through BaseActivity's. It then sets two fields of the activity itself: a
 * framework-fragment dispatching injector and the alert helper. One provider backs both the
 * inherited framework fragment injector and the activity's own dispatchingFragmentInjector field.
 */
package com.selretec.activangel.ui.stories.devices.details;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseActivity_MembersInjector;
import com.selretec.activangel.utility.helper.IAlertHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailsHostActivity_MembersInjector implements MembersInjector<DeviceDetailsHostActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
  /**
   * This provider feeds two fields of the activity, so it is read twice in every injectMembers
   * call.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> dispatchingFragmentInjectorAndFrameworkFragmentInjectorProvider;
  private final Provider<DeviceDetailsHostContract.Presenter> presenterProvider;
  private final Provider<IAlertHelper> alertHelperProvider;

  public DeviceDetailsHostActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> dispatchingFragmentInjectorAndFrameworkFragmentInjectorProvider,
      Provider<DeviceDetailsHostContract.Presenter> presenterProvider,
      Provider<IAlertHelper> alertHelperProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.dispatchingFragmentInjectorAndFrameworkFragmentInjectorProvider = dispatchingFragmentInjectorAndFrameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.alertHelperProvider = alertHelperProvider;
  }

  public static MembersInjector<DeviceDetailsHostActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> dispatchingFragmentInjectorAndFrameworkFragmentInjectorProvider,
      Provider<DeviceDetailsHostContract.Presenter> presenterProvider,
      Provider<IAlertHelper> alertHelperProvider) {
    return new DeviceDetailsHostActivity_MembersInjector(supportFragmentInjectorProvider, dispatchingFragmentInjectorAndFrameworkFragmentInjectorProvider, presenterProvider, alertHelperProvider);
  }

  /**
   * The order is inherited fields, then the presenter, then the activity's own fields. A failure
   * in any get() leaves the fields after it unset.
   */
  @Override
  public void injectMembers(DeviceDetailsHostActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, dispatchingFragmentInjectorAndFrameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // This calls get() a second time instead of reusing the value fetched above. Both fields hold
    // one object only if the provider returns the same instance on each call.
    injectDispatchingFragmentInjector(instance, dispatchingFragmentInjectorAndFrameworkFragmentInjectorProvider.get());
    injectAlertHelper(instance, alertHelperProvider.get());
  }

  /**
   * Public and static so this one field can be assigned without building the injector; no null
   * check is done.
   */
  public static void injectDispatchingFragmentInjector(DeviceDetailsHostActivity instance,
      DispatchingAndroidInjector<android.app.Fragment> dispatchingFragmentInjector) {
    instance.dispatchingFragmentInjector = dispatchingFragmentInjector;
  }

  public static void injectAlertHelper(DeviceDetailsHostActivity instance,
      IAlertHelper alertHelper) {
    instance.alertHelper = alertHelper;
  }
}
