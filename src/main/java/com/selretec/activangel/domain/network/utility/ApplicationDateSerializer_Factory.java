/*
 * Supplies ApplicationDateSerializer instances to Dagger. Because it has no dependencies, one
 * shared factory instance serves every caller of create(), while get() still builds a new
 * serializer each time.
 */
package com.selretec.activangel.domain.network.utility;

import dagger.internal.Factory;

public final class ApplicationDateSerializer_Factory implements Factory<ApplicationDateSerializer> {
  private static final ApplicationDateSerializer_Factory INSTANCE = new ApplicationDateSerializer_Factory();

  @Override
  public ApplicationDateSerializer get() {
    return new ApplicationDateSerializer();
  }

  public static Factory<ApplicationDateSerializer> create() {
    return INSTANCE;
  }
}
