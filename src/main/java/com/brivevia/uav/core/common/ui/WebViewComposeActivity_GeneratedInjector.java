/*
 * Declares one method through which a component injects a WebViewComposeActivity's members.
 */
package com.brivevia.uav.core.common.ui;

public interface WebViewComposeActivity_GeneratedInjector {
  void injectWebViewComposeActivity(WebViewComposeActivity webViewComposeActivity);
}
