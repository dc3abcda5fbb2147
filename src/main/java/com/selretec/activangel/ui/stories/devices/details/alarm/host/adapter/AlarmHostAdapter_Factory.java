/*
 * Builds AlarmHostAdapter instances around a FragmentManager taken from the injected provider.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.host.adapter;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmHostAdapter_Factory implements Factory<AlarmHostAdapter> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  public AlarmHostAdapter_Factory(
      Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public AlarmHostAdapter get() {
    // The provider is queried only here, not when the factory is built, so every get() asks it
    // again for the FragmentManager to pass in.
    return new AlarmHostAdapter(fragmentManagerProvider.get());
  }

  public static Factory<AlarmHostAdapter> create(
      Provider<FragmentManager> fragmentManagerProvider) {
    return new AlarmHostAdapter_Factory(fragmentManagerProvider);
  }
}
