/*
 * Declares the Hilt component entry that injects fields into a SpecialFragment instance.
 */
package com.talbetra.app.ui.main.special;

public interface SpecialFragment_GeneratedInjector {
  void injectSpecialFragment(SpecialFragment specialFragment);
}
