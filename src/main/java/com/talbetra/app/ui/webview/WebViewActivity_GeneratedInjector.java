/*
 * Declares the one method through which Hilt's component injects a WebViewActivity.
 */
package com.talbetra.app.ui.webview;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
