/*
 * Builds a DateFilterAdapter from a Context pulled from the injected provider, creating a new
 * adapter on every get().
 */
package com.selretec.activangel.ui.reusable.filter.scroll;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateFilterAdapter_Factory implements Factory<DateFilterAdapter> {
  private final Provider<Context> contextProvider;

  public DateFilterAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFilterAdapter get() {
    // The Context is looked up at call time, so each adapter receives whatever Context the
    // provider returns at that moment.
    return new DateFilterAdapter(contextProvider.get());
  }

  public static Factory<DateFilterAdapter> create(Provider<Context> contextProvider) {
    return new DateFilterAdapter_Factory(contextProvider);
  }
}
