/*
 * Injects an AlarmTemperatureFragment with its child-fragment injector, its presenter and an
 * AlarmTemperatureSoundAdapter. The providers are kept from construction and read only in
 * injectMembers, which resolves one value from each on every call. The first two fields are set
 * through the injectors of the library fragment base and the project's BaseFragment. The sound
 * adapter is set through this class's own static setter.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature;

import android.support.v4.app.Fragment;

import com.selretec.activangel.ui.base.BaseFragment_MembersInjector;
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound.AlarmTemperatureSoundAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AlarmTemperatureFragment_MembersInjector implements MembersInjector<AlarmTemperatureFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Typed as the contract interface, so the fragment gets whatever binding the component supplies
   * for AlarmTemperatureFragmentContract.Presenter.
   */
  private final Provider<AlarmTemperatureFragmentContract.Presenter> presenterProvider;

  private final Provider<AlarmTemperatureSoundAdapter> soundAdapterProvider;

  public AlarmTemperatureFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AlarmTemperatureFragmentContract.Presenter> presenterProvider,
      Provider<AlarmTemperatureSoundAdapter> soundAdapterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.soundAdapterProvider = soundAdapterProvider;
  }

  public static MembersInjector<AlarmTemperatureFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AlarmTemperatureFragmentContract.Presenter> presenterProvider,
      Provider<AlarmTemperatureSoundAdapter> soundAdapterProvider) {
    return new AlarmTemperatureFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider, soundAdapterProvider);
  }

  @Override
  public void injectMembers(AlarmTemperatureFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectSoundAdapter(instance, soundAdapterProvider.get());
  }

  /**
   * Can be used on its own to set a chosen adapter; it assigns soundAdapter directly, so that
   * field must stay non-private.
   */
  public static void injectSoundAdapter(AlarmTemperatureFragment instance,
      AlarmTemperatureSoundAdapter soundAdapter) {
    instance.soundAdapter = soundAdapter;
  }
}
