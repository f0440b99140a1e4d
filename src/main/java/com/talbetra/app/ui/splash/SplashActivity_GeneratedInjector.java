/*
 * Declares the one method through which Hilt's component injects a SplashActivity.
 */
package com.talbetra.app.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
