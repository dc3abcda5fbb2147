/*
 * Produces AlarmTemperatureSoundAdapter objects from an Android Context and a SoundHelper. Both
 * are resolved from their providers at each get() call rather than when the factory is created.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound;

import android.content.Context;

import com.selretec.activangel.utility.helper.SoundHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmTemperatureSoundAdapter_Factory implements Factory<AlarmTemperatureSoundAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<SoundHelper> soundHelperProvider;

  public AlarmTemperatureSoundAdapter_Factory(Provider<Context> contextProvider,
      Provider<SoundHelper> soundHelperProvider) {
    this.contextProvider = contextProvider;
    this.soundHelperProvider = soundHelperProvider;
  }

  @Override
  public AlarmTemperatureSoundAdapter get() {
    // Context comes first and SoundHelper second. Each call yields a newly constructed adapter
    // even when the two inputs are shared.
    return new AlarmTemperatureSoundAdapter(contextProvider.get(), soundHelperProvider.get());
  }

  public static Factory<AlarmTemperatureSoundAdapter> create(Provider<Context> contextProvider,
      Provider<SoundHelper> soundHelperProvider) {
    return new AlarmTemperatureSoundAdapter_Factory(contextProvider, soundHelperProvider);
  }
}
