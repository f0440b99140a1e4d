/*
 * Declares the one method through which a DetailFragment receives its injected members.
 */
package com.talbetra.app.ui.detail;

public interface DetailFragment_GeneratedInjector {
  void injectDetailFragment(DetailFragment detailFragment);
}
