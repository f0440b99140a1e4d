/*
 * Declares one entry point that takes a HomeFragment for member injection.
 */
package com.talbetra.app.ui.main.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
