/*
 * Declares one entry point that takes a HomeDetailFragment for member injection.
 */
package com.talbetra.app.ui.main.home.home_detail;

public interface HomeDetailFragment_GeneratedInjector {
  void injectHomeDetailFragment(HomeDetailFragment homeDetailFragment);
}
