/*
 * Hands out one shared, stateless factory whose get creates a new TutorialHostPresenter, which
 * needs no dependencies, on every call.
 */
package com.selretec.activangel.ui.stories.tutorial.host;

import dagger.internal.Factory;

public final class TutorialHostPresenter_Factory implements Factory<TutorialHostPresenter> {
  private static final TutorialHostPresenter_Factory INSTANCE = new TutorialHostPresenter_Factory();

  @Override
  public TutorialHostPresenter get() {
    return new TutorialHostPresenter();
  }

  public static Factory<TutorialHostPresenter> create() {
    return INSTANCE;
  }
}
