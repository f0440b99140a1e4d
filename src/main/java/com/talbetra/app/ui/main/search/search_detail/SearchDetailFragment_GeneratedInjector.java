/*
 * Declares one entry point that takes a SearchDetailFragment for member injection.
 */
package com.talbetra.app.ui.main.search.search_detail;

public interface SearchDetailFragment_GeneratedInjector {
  void injectSearchDetailFragment(SearchDetailFragment searchDetailFragment);
}
