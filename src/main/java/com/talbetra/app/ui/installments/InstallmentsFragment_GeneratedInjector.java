/*
 * Declares one entry point that takes an InstallmentsFragment for member injection.
 */
package com.talbetra.app.ui.installments;

public interface InstallmentsFragment_GeneratedInjector {
  void injectInstallmentsFragment(InstallmentsFragment installmentsFragment);
}
