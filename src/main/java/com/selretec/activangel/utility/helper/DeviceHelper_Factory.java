/*
 * Supplies DeviceHelper instances to Dagger. get asks the stored provider for a Context at call
 * time and constructs a new DeviceHelper with it, so repeated calls never return the same object.
 */
package com.selretec.activangel.utility.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelper_Factory implements Factory<DeviceHelper> {
  private final Provider<Context> contextProvider;

  public DeviceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelper get() {
    return new DeviceHelper(contextProvider.get());
  }

  public static Factory<DeviceHelper> create(Provider<Context> contextProvider) {
    return new DeviceHelper_Factory(contextProvider);
  }
}
