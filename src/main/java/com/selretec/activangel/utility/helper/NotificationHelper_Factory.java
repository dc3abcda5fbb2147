/*
 * Builds a NotificationHelper for Dagger: each get() asks the provider for a Context and
 * constructs a new helper with it, so this factory keeps no instance between calls.
 */
package com.selretec.activangel.utility.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  public NotificationHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationHelper get() {
    return new NotificationHelper(contextProvider.get());
  }

  public static Factory<NotificationHelper> create(Provider<Context> contextProvider) {
    return new NotificationHelper_Factory(contextProvider);
  }
}
