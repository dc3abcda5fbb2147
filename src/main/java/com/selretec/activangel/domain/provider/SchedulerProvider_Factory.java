/*
 * Supplies SchedulerProvider instances to Dagger. create() always returns the single shared
 * factory, and get() builds a new SchedulerProvider on every call.
 */
package com.selretec.activangel.domain.provider;

import dagger.internal.Factory;

public final class SchedulerProvider_Factory implements Factory<SchedulerProvider> {
  private static final SchedulerProvider_Factory INSTANCE = new SchedulerProvider_Factory();

  @Override
  public SchedulerProvider get() {
    return new SchedulerProvider();
  }

  public static Factory<SchedulerProvider> create() {
    return INSTANCE;
  }
}
