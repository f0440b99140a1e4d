/*
 * Declares the injection entry the Hilt component implements for ProductListFragment.
 */
package com.talbetra.app.ui.product_list;

public interface ProductListFragment_GeneratedInjector {
  void injectProductListFragment(ProductListFragment productListFragment);
}
