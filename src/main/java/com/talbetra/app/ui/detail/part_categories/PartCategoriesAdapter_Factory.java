/*
 * Creates a new PartCategoriesAdapter on every get() via its no-argument constructor, with no
 * dependencies to supply. create() returns one shared factory held in a nested class.
 */
package com.talbetra.app.ui.detail.part_categories;

import dagger.internal.Factory;

public final class PartCategoriesAdapter_Factory implements Factory<PartCategoriesAdapter> {
  @Override
  public PartCategoriesAdapter get() {
    return newInstance();
  }

  public static PartCategoriesAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PartCategoriesAdapter newInstance() {
    return new PartCategoriesAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Java initializes this nested holder only on its first use, so the single factory is built
     * lazily and without explicit locking.
     */
    private static final PartCategoriesAdapter_Factory INSTANCE = new PartCategoriesAdapter_Factory();
  }
}
