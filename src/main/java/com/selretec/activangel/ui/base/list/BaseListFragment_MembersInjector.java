/*
 * Fills a BaseListFragment's injectable fields, which all come from its superclasses: the child
 * fragment injector from DaggerFragment and the presenter from BaseFragment. The list item type T
 * plays no part in injection and only keeps the generic signature aligned with BaseListFragment<T,
 * V, P>. Both providers are resolved on each injectMembers call, and the work is delegated to the
 * static helpers of the superclass injectors.
 */
package com.selretec.activangel.ui.base.list;

import android.support.v4.app.Fragment;

import com.selretec.activangel.architecture.IBasePresenter;
import com.selretec.activangel.architecture.IBaseView;
import com.selretec.activangel.ui.base.BaseFragment_MembersInjector;
import com.selretec.activangel.ui.base.model.IBaseListType;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseListFragment_MembersInjector<T extends IBaseListType, V extends IBaseView, P extends IBasePresenter<? super V>> implements MembersInjector<BaseListFragment<T, V, P>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Presenter source. P must match the BaseFragment<V, P> supertype so that
   * BaseFragment_MembersInjector.injectPresenter accepts this instance.
   */
  private final Provider<P> presenterProvider;

  public BaseListFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<P> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends IBaseListType, V extends IBaseView, P extends IBasePresenter<? super V>> MembersInjector<BaseListFragment<T, V, P>> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<P> presenterProvider) {
    return new BaseListFragment_MembersInjector<T, V, P>(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseListFragment<T, V, P> instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Reusing BaseFragment's helper keeps a single place that writes the presenter field, so a
    // change to that field only needs updating there.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
