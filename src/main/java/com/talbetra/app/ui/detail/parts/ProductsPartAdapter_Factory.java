/*
 * Creates a new ProductsPartAdapter on every get() through its no-argument constructor. create()
 * returns one shared factory held in a nested class.
 */
package com.talbetra.app.ui.detail.parts;

import dagger.internal.Factory;

public final class ProductsPartAdapter_Factory implements Factory<ProductsPartAdapter> {
  @Override
  public ProductsPartAdapter get() {
    return newInstance();
  }

  public static ProductsPartAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductsPartAdapter newInstance() {
    return new ProductsPartAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Java initializes this nested holder only on its first use, so the factory is built lazily
     * and only once.
     */
    private static final ProductsPartAdapter_Factory INSTANCE = new ProductsPartAdapter_Factory();
  }
}
