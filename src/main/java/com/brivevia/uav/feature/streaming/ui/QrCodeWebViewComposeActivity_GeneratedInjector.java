/*
 * Declares the hook through which Dagger injects fields into a QrCodeWebViewComposeActivity.
 */
package com.brivevia.uav.feature.streaming.ui;

public interface QrCodeWebViewComposeActivity_GeneratedInjector {
  void injectQrCodeWebViewComposeActivity(QrCodeWebViewComposeActivity activity);
}
