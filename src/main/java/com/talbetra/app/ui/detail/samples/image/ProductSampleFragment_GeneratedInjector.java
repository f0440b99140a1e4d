/*
 * Declares one entry point that takes a ProductSampleFragment for member injection.
 */
package com.talbetra.app.ui.detail.samples.image;

public interface ProductSampleFragment_GeneratedInjector {
  void injectProductSampleFragment(ProductSampleFragment productSampleFragment);
}
