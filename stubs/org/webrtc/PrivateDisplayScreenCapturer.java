// Stand-in at the native boundary of WebRTC (org.webrtc): the screen capturer the WHIP engine builds from
// the MediaProjection permission result. No display can be captured on the JVM, so it delivers blank
// (black) NV21 frames of the asked size at the asked rate to the capturer observer until stopped;
// written from the app's callers (constructor with the permission Intent and projection callback, and
// the VideoCapturer calls).
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

import java.util.Arrays;

public class PrivateDisplayScreenCapturer implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private CapturerObserver capturerObserver;
    private Thread thread;
    private volatile int width;
    private volatile int height;
    private volatile int framerate;
    private volatile boolean capturing;
    private boolean disposed;

    public PrivateDisplayScreenCapturer(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        if (disposed) throw new RuntimeException("capturer is disposed.");
        if (capturerObserver == null) throw new RuntimeException("capturerObserver not set.");
        this.capturerObserver = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (disposed) throw new RuntimeException("capturer is disposed.");
        this.width = width;
        this.height = height;
        this.framerate = framerate > 0 ? framerate : 15;
        capturing = true;
        capturerObserver.onCapturerStarted(true);
        thread = new Thread(this::deliverFrames, "standin-screen-capturer");
        thread.setDaemon(true);
        thread.start();
    }

    private void deliverFrames() {
        while (capturing) {
            int w = width & ~1;
            int h = height & ~1;
            byte[] data = new byte[w * h * 3 / 2];
            Arrays.fill(data, 0, w * h, (byte) 16);
            Arrays.fill(data, w * h, data.length, (byte) 128);
            VideoFrame frame = new VideoFrame(new NV21Buffer(data, w, h, null), 0, System.nanoTime());
            capturerObserver.onFrameCaptured(frame);
            frame.release();
            try {
                Thread.sleep(1000L / framerate);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public synchronized void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (thread != null) thread.interrupt();
        thread = null;
        capturerObserver.onCapturerStopped();
    }

    @Override
    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate > 0 ? framerate : this.framerate;
    }

    @Override
    public synchronized void dispose() {
        stopCapture();
        disposed = true;
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}
