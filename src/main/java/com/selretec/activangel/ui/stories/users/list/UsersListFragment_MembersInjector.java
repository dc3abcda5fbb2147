/*
 * Fills the injectable fields of a UsersListFragment. injectMembers fetches a child-fragment
 * injector, a presenter and a UsersAdapter from its providers and sets them in that order. The
 * child injector goes through DaggerFragment's injector, the presenter through BaseFragment's
 * injector, and the adapter straight into the fragment's own adapter field.
 */
package com.selretec.activangel.ui.stories.users.list;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseFragment_MembersInjector;
import com.selretec.activangel.ui.stories.users.list.adapter.UsersAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class UsersListFragment_MembersInjector implements MembersInjector<UsersListFragment> {
  /**
   * Supplies the injector for fragments hosted inside this fragment. It uses the support-library
   * Fragment type imported above.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<UsersFragmentContract.Presenter> presenterProvider;

  private final Provider<UsersAdapter> adapterProvider;

  public UsersListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<UsersFragmentContract.Presenter> presenterProvider,
      Provider<UsersAdapter> adapterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<UsersListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<UsersFragmentContract.Presenter> presenterProvider,
      Provider<UsersAdapter> adapterProvider) {
    return new UsersListFragment_MembersInjector(
        childFragmentInjectorProvider, presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(UsersListFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Public and static, so the adapter can be assigned without building a full injector. It writes
   * the field directly, which needs UsersListFragment.adapter to be reachable from this package,
   * not private.
   */
  public static void injectAdapter(UsersListFragment instance, UsersAdapter adapter) {
    instance.adapter = adapter;
  }
}
