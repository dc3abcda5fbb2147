/*
 * Creates a UsersAdapter for Dagger. Each get call reads a Context from the stored provider and
 * passes it to the adapter's constructor, so every call returns a new adapter.
 */
package com.selretec.activangel.ui.stories.users.list.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersAdapter_Factory implements Factory<UsersAdapter> {
  private final Provider<Context> contextProvider;

  public UsersAdapter_Factory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public UsersAdapter get() {
    return new UsersAdapter(contextProvider.get());
  }

  public static Factory<UsersAdapter> create(Provider<Context> contextProvider) {
    return new UsersAdapter_Factory(contextProvider);
  }
}
