/*
 * Declares one entry point that takes a SearchFragment for member injection.
 */
package com.talbetra.app.ui.main.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
