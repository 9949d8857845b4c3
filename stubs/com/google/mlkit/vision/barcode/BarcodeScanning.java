/*
 * Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning 17.3.0 is served; the compiled stand-in
 * overwrites its class file in target/classes). ML Kit's decoder is native (libbarhopper) and its client needs the
 * MlKitContext that its own content provider sets up on a device: neither runs on this host. The client it gives
 * decodes in Java instead (StandInBarcodeScanner, with ZXing). Only the member the app calls.
 */
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    private BarcodeScanning() {}

    /** A scanner for every barcode format, as ML Kit's default options give. */
    public static BarcodeScanner getClient() {
        return new StandInBarcodeScanner();
    }
}
