/*
 * Fills the injectable fields of a BaseActivity: the support and framework fragment injectors that
 * come from DaggerAppCompatActivity, and the presenter of type P. injectMembers resolves all three
 * providers at call time and assigns them in turn. The fragment injectors go through
 * DaggerAppCompatActivity_MembersInjector, and the presenter goes through the static
 * injectPresenter, which code for subclasses can call without building this object.
 */
package com.selretec.activangel.ui.base;

import android.support.v4.app.Fragment;

import com.selretec.activangel.architecture.IBasePresenter;
import com.selretec.activangel.architecture.IBaseView;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<V extends IBaseView, P extends IBasePresenter<? super V>> implements MembersInjector<BaseActivity<V, P>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Source of the presenter. The bound IBasePresenter<? super V> means the presenter accepts the
   * activity's view type V or a supertype of it.
   */
  private final Provider<P> presenterProvider;

  public BaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<P> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <V extends IBaseView, P extends IBasePresenter<? super V>> MembersInjector<BaseActivity<V, P>> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<P> presenterProvider) {
    return new BaseActivity_MembersInjector<V, P>(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<V, P> instance) {
    // The superclass's two fragment injectors are filled first, then the presenter declared on
    // BaseActivity; each provider's get() runs only here, once per injection.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <V extends IBaseView, P extends IBasePresenter<? super V>> void injectPresenter(BaseActivity<V, P> instance, P presenter) {
    // Assigns the field directly, so presenter must stay visible to this package in BaseActivity;
    // no null check is made on the value.
    instance.presenter = presenter;
  }
}
