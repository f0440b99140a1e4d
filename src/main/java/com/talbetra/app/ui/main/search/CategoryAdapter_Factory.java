/*
 * Dagger factory for CategoryAdapter, which has no constructor arguments, so one lazily held
 * factory is reused.
 */
package com.talbetra.app.ui.main.search;

import dagger.internal.Factory;

public final class CategoryAdapter_Factory implements Factory<CategoryAdapter> {
  @Override
  public CategoryAdapter get() {
    // Builds a new adapter each time.
    return newInstance();
  }

  public static CategoryAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryAdapter newInstance() {
    return new CategoryAdapter();
  }

  /**
   * Created on first access through create(); class loading guarantees a single instance.
   */
  private static final class InstanceHolder {
    private static final CategoryAdapter_Factory INSTANCE = new CategoryAdapter_Factory();
  }
}
