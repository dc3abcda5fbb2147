/*
 * Fills the injectable fields of an AlarmHostFragment from three providers: the child-fragment
 * injector, the presenter and the adapter. The providers are stored at construction and read only
 * in injectMembers, which pulls one value from each per call. The first two values go through the
 * base classes' injectors and the adapter is set directly.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.host;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseFragment_MembersInjector;
import com.selretec.activangel.ui.stories.devices.details.alarm.host.adapter.AlarmHostAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AlarmHostFragment_MembersInjector implements MembersInjector<AlarmHostFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AlarmHostFragmentContract.Presenter> presenterProvider;

  private final Provider<AlarmHostAdapter> adapterProvider;

  public AlarmHostFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AlarmHostFragmentContract.Presenter> presenterProvider,
      Provider<AlarmHostAdapter> adapterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AlarmHostFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AlarmHostFragmentContract.Presenter> presenterProvider,
      Provider<AlarmHostAdapter> adapterProvider) {
    return new AlarmHostFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(AlarmHostFragment instance) {
    // Values are applied from the library base type, through the project's BaseFragment, down to
    // this fragment's own field, and each provider is queried once per call.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Static so code that already holds an adapter can set it without a provider; it assigns the
   * field directly, so adapter cannot be private.
   */
  public static void injectAdapter(AlarmHostFragment instance, AlarmHostAdapter adapter) {
    instance.adapter = adapter;
  }
}
