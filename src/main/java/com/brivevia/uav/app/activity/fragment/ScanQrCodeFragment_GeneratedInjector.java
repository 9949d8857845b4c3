/*
 * Declares the single injection method for a ScanQrCodeFragment instance.
 */
package com.brivevia.uav.app.activity.fragment;

public interface ScanQrCodeFragment_GeneratedInjector {
  void injectScanQrCodeFragment(ScanQrCodeFragment scanQrCodeFragment);
}
