/*
 * Dagger factory for ProductHorizontalAdapter. The adapter has no dependencies, so a single shared
 * factory serves all callers.
 */
package com.talbetra.app.ui.main.home;

import dagger.internal.Factory;

public final class ProductHorizontalAdapter_Factory implements Factory<ProductHorizontalAdapter> {
  @Override
  public ProductHorizontalAdapter get() {
    // Returns a new adapter per call; the factory itself holds no state.
    return newInstance();
  }

  public static ProductHorizontalAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductHorizontalAdapter newInstance() {
    return new ProductHorizontalAdapter();
  }

  /**
   * The INSTANCE holder is loaded lazily and thread-safely on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ProductHorizontalAdapter_Factory INSTANCE = new ProductHorizontalAdapter_Factory();
  }
}
