/*
 * Supplies AlarmHostFragmentPresenter instances; it needs no dependencies, so one shared factory
 * object serves every caller and each get() builds a fresh presenter.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.host;

import dagger.internal.Factory;

public final class AlarmHostFragmentPresenter_Factory implements Factory<AlarmHostFragmentPresenter> {
  private static final AlarmHostFragmentPresenter_Factory INSTANCE = new AlarmHostFragmentPresenter_Factory();

  @Override
  public AlarmHostFragmentPresenter get() {
    return new AlarmHostFragmentPresenter();
  }

  public static Factory<AlarmHostFragmentPresenter> create() {
    return INSTANCE;
  }
}
