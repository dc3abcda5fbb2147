/*
 * Sets the dependencies of a DevicesListFragment into its fields once the fragment exists.
 * injectMembers takes one value from each of three providers. It sets, in order, the child
 * fragment injector through the Dagger fragment base, the presenter through the BaseFragment
 * helper, and the list adapter.
 */
package com.selretec.activangel.ui.stories.devices.list;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseFragment_MembersInjector;
import com.selretec.activangel.ui.stories.devices.list.adapter.DevicesAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DevicesListFragment_MembersInjector implements MembersInjector<DevicesListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DevicesFragmentContract.Presenter> presenterProvider;

  private final Provider<DevicesAdapter> adapterProvider;

  public DevicesListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DevicesFragmentContract.Presenter> presenterProvider, Provider<DevicesAdapter> adapterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DevicesListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DevicesFragmentContract.Presenter> presenterProvider, Provider<DevicesAdapter> adapterProvider) {
    return new DevicesListFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DevicesListFragment instance) {
    // Superclass fields go first, so the base classes are filled before the subclass's own adapter
    // field is set.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * This is a plain field write, so adapter must remain visible within this package. It can also
   * be called alone to replace only the adapter.
   */
  public static void injectAdapter(DevicesListFragment instance, DevicesAdapter adapter) {
    instance.adapter = adapter;
  }
}
