/*
 * Declares one entry point that takes a HomeProductListFragment for member injection.
 */
package com.talbetra.app.ui.main.home.home_product_list;

public interface HomeProductListFragment_GeneratedInjector {
  void injectHomeProductListFragment(HomeProductListFragment homeProductListFragment);
}
