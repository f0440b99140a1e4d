/*
 * Declares the one method through which a LoginActivity receives its injected members.
 */
package com.talbetra.app.ui.auth.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
