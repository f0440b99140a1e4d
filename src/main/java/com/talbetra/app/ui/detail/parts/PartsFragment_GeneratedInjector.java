/*
 * Declares the one method through which a PartsFragment receives its injected members.
 */
package com.talbetra.app.ui.detail.parts;

public interface PartsFragment_GeneratedInjector {
  void injectPartsFragment(PartsFragment partsFragment);
}
