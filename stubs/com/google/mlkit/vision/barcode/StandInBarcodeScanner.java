/*
 * Stand-in for ML Kit's barcode scanner client (see BarcodeScanning: ML Kit's own decoder is native and doesn't run
 * on this host). It decodes the image it is given in Java with ZXing (com.google.zxing:core, served): the bitmap,
 * the media image's luminance plane or the NV21/YV12 buffer, every code in the picture, and reports each as ML Kit
 * does: format, raw and display value, corners and bounds, and the URL value type with its bookmark for web
 * addresses (any other text is TYPE_TEXT). Results come back as an already completed Task, so listeners added
 * without an executor run on the main thread as with ML Kit.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import android.util.Patterns;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

final class StandInBarcodeScanner implements BarcodeScanner {

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        LuminanceSource source = luminance(image);
        if (source == null) return Tasks.forResult(Collections.emptyList());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            for (Result r : results) barcodes.add(new Barcode(new Decoded(r)));
        } catch (NotFoundException none) {
            // nothing in the picture
        }
        return Tasks.forResult(barcodes);
    }

    private static LuminanceSource luminance(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return new RGBLuminanceSource(w, h, pixels);
        }
        Image media = image.getMediaImage();
        if (media != null) {
            Image.Plane y = media.getPlanes()[0];
            ByteBuffer buffer = y.getBuffer().duplicate();
            buffer.clear();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            int rows = Math.min(media.getHeight(), data.length / y.getRowStride());
            return new PlanarYUVLuminanceSource(data, y.getRowStride(), rows, 0, 0, media.getWidth(), rows, false);
        }
        ByteBuffer buffer = image.getByteBuffer();
        if (buffer != null) { // NV21 and YV12 both start with the full luminance plane
            ByteBuffer b = buffer.duplicate();
            b.clear();
            byte[] data = new byte[b.remaining()];
            b.get(data);
            return new PlanarYUVLuminanceSource(data, image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        }
        return null;
    }

    @Override
    public Task<List<Barcode>> process(MlImage image) {
        // This stub fails every MlImage call, while ML Kit decodes MlImage input as it does its
        // other image inputs.
        return Tasks.forException(new UnsupportedOperationException("MlImage input is not read by this stand-in"));
    }

    @Override
    public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
        return process(InputImage.fromBitmap(bitmap, rotationDegrees));
    }

    @Override
    public Task<List<Barcode>> process(Image image, int rotationDegrees) {
        return process(InputImage.fromMediaImage(image, rotationDegrees));
    }

    @Override
    public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix coordinatesMatrix) {
        return process(InputImage.fromMediaImage(image, rotationDegrees, coordinatesMatrix));
    }

    @Override
    public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format));
    }

    @Override
    public int getDetectorType() {
        return TYPE_BARCODE_SCANNING;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    /**
     * Closing does nothing in this stub, so later process calls still decode, whereas ML Kit's
     * scanner fails any process call made after close.
     */
    @Override
    public void close() {}

    /** One decoded code as ML Kit's Barcode reads it. */
    private static final class Decoded implements BarcodeSource {
        private final Result result;
        private final boolean isUrl;

        Decoded(Result result) {
            this.result = result;
            // Only web addresses get a value type of their own here. ML Kit also parses Wi-Fi,
            // contact, email, phone, SMS, geo, driver licence and calendar payloads, which the
            // getters below always leave null.
            this.isUrl = Patterns.WEB_URL.matcher(result.getText()).matches();
        }

        @Override public int getFormat() {
            switch (result.getBarcodeFormat()) {
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case AZTEC: return Barcode.FORMAT_AZTEC;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case ITF: return Barcode.FORMAT_ITF;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }
        @Override public int getValueType() { return isUrl ? Barcode.TYPE_URL : Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() {
            Point[] corners = getCornerPoints();
            if (corners.length == 0) return null;
            Rect box = new Rect(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
            for (Point p : corners) box.union(p.x, p.y);
            return box;
        }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return isUrl ? new Barcode.UrlBookmark("", result.getText()) : null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return result.getText(); }
        @Override public String getRawValue() { return result.getText(); }
        @Override public byte[] getRawBytes() {
            return result.getRawBytes() != null ? result.getRawBytes() : result.getText().getBytes(StandardCharsets.UTF_8);
        }
        @Override public Point[] getCornerPoints() {
            // ZXing's result points are not ML Kit's four corners in clockwise order from the top
            // left. For a QR code they are the centres of its finder and alignment patterns, and
            // for a 1D code they are the two ends of the scan line. The corners and the bounding
            // box built from them therefore differ from ML Kit's.
            ResultPoint[] points = result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints();
            Point[] out = new Point[points.length];
            for (int i = 0; i < points.length; i++) out[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            return out;
        }
    }
}
