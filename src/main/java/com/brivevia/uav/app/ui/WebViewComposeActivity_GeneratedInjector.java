/*
 * Declares the one method a Dagger component uses to inject a WebViewComposeActivity.
 */
package com.brivevia.uav.app.ui;

public interface WebViewComposeActivity_GeneratedInjector {
  void injectWebViewComposeActivity(WebViewComposeActivity webViewComposeActivity);
}
