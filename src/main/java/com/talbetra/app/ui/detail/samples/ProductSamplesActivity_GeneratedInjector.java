/*
 * Declares one entry point that takes a ProductSamplesActivity for member injection.
 */
package com.talbetra.app.ui.detail.samples;

public interface ProductSamplesActivity_GeneratedInjector {
  void injectProductSamplesActivity(ProductSamplesActivity productSamplesActivity);
}
