/*
 * Declares the one method through which a ChangeThemeActivity receives its injected members.
 */
package com.talbetra.app.ui.change_theme;

public interface ChangeThemeActivity_GeneratedInjector {
  void injectChangeThemeActivity(ChangeThemeActivity changeThemeActivity);
}
