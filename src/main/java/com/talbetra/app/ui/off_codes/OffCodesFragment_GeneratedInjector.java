/*
 * Lets the Hilt component inject dependencies into an OffCodesFragment.
 */
package com.talbetra.app.ui.off_codes;

public interface OffCodesFragment_GeneratedInjector {
  void injectOffCodesFragment(OffCodesFragment offCodesFragment);
}
