/*
 * Populates a ChartFragment's injectable fields: the child-fragment injector, the chart presenter
 * and a DateFilterAdapter. injectMembers reads each provider once per call. It applies the values
 * from the library base class, through the project's BaseFragment, down to ChartFragment itself,
 * so supertype members are injected before the fragment's own field.
 */
package com.selretec.activangel.ui.stories.devices.details.charts;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseFragment_MembersInjector;
import com.selretec.activangel.ui.reusable.filter.scroll.DateFilterAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChartFragment_MembersInjector implements MembersInjector<ChartFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ChartFragmentContract.Presenter> presenterProvider;

  /**
   * Resolved on every injectMembers call, so injecting a second fragment asks the provider again;
   * whether fragments share one adapter depends on its binding.
   */
  private final Provider<DateFilterAdapter> dateFilterAdapterProvider;

  public ChartFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ChartFragmentContract.Presenter> presenterProvider,
      Provider<DateFilterAdapter> dateFilterAdapterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.dateFilterAdapterProvider = dateFilterAdapterProvider;
  }

  public static MembersInjector<ChartFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ChartFragmentContract.Presenter> presenterProvider,
      Provider<DateFilterAdapter> dateFilterAdapterProvider) {
    return new ChartFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider, dateFilterAdapterProvider);
  }

  @Override
  public void injectMembers(ChartFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectDateFilterAdapter(instance, dateFilterAdapterProvider.get());
  }

  /**
   * Writes dateFilterAdapter directly, so that field needs at least package access. It is static
   * so callers can set a chosen adapter without going through a provider.
   */
  public static void injectDateFilterAdapter(ChartFragment instance,
      DateFilterAdapter dateFilterAdapter) {
    instance.dateFilterAdapter = dateFilterAdapter;
  }
}
