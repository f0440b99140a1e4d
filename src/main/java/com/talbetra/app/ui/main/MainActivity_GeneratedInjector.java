/*
 * Declares one entry point that takes a MainActivity for member injection.
 */
package com.talbetra.app.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
