/*
 * Declares the one method a Dagger component uses to inject a SignUpWebViewActivity.
 */
package com.brivevia.uav.app.ui;

public interface SignUpWebViewActivity_GeneratedInjector {
  void injectSignUpWebViewActivity(SignUpWebViewActivity signUpWebViewActivity);
}
