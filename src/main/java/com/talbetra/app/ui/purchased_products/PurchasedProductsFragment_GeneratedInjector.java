/*
 * Declares the one method through which Hilt's component injects a PurchasedProductsFragment.
 */
package com.talbetra.app.ui.purchased_products;

public interface PurchasedProductsFragment_GeneratedInjector {
  void injectPurchasedProductsFragment(PurchasedProductsFragment purchasedProductsFragment);
}
