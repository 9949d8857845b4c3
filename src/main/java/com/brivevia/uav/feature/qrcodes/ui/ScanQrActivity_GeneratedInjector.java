/*
 * Declares the hook that fills a ScanQrActivity's injected fields.
 */
package com.brivevia.uav.feature.qrcodes.ui;

public interface ScanQrActivity_GeneratedInjector {
  void injectScanQrActivity(ScanQrActivity scanQrActivity);
}
