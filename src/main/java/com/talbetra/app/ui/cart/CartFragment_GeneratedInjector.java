/*
 * Declares the one method through which a CartFragment receives its injected members.
 */
package com.talbetra.app.ui.cart;

public interface CartFragment_GeneratedInjector {
  void injectCartFragment(CartFragment cartFragment);
}
