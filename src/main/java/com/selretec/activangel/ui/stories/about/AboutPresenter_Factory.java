/*
 * Supplies AboutPresenter objects, which take no dependencies, through one shared factory whose
 * get() builds a new presenter on every call.
 */
package com.selretec.activangel.ui.stories.about;

import dagger.internal.Factory;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private static final AboutPresenter_Factory INSTANCE = new AboutPresenter_Factory();

  @Override
  public AboutPresenter get() {
    return new AboutPresenter();
  }

  public static Factory<AboutPresenter> create() {
    return INSTANCE;
  }
}
