/*
 * Fills a BaseFragment's child fragment injector, which comes from DaggerFragment, and its
 * presenter of type P. injectMembers resolves both providers when it is called, so repeated
 * injections can receive different objects if the providers return new ones. The static
 * injectPresenter is exposed separately so that injectors for subclasses can set the presenter
 * without creating this object.
 */
package com.selretec.activangel.ui.base;

import android.support.v4.app.Fragment;

import com.selretec.activangel.architecture.IBasePresenter;
import com.selretec.activangel.architecture.IBaseView;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<V extends IBaseView, P extends IBasePresenter<? super V>> implements MembersInjector<BaseFragment<V, P>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<P> presenterProvider;

  public BaseFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<P> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <V extends IBaseView, P extends IBasePresenter<? super V>> MembersInjector<BaseFragment<V, P>> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<P> presenterProvider) {
    return new BaseFragment_MembersInjector<V, P>(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<V, P> instance) {
    // The superclass field goes first and the presenter second, matching the order used for
    // activities.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <V extends IBaseView, P extends IBasePresenter<? super V>> void injectPresenter(BaseFragment<V, P> instance, P presenter) {
    // Writes the field directly with no null check; BaseListFragment's injector also calls this
    // method for its inherited presenter.
    instance.presenter = presenter;
  }
}
