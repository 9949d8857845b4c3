/*
 * Stand-in for the device's back camera behind CameraX (a device this host lacks; see ProcessCameraProvider).
 * It sees what show() put in front of its lens (a grey picture until then) and delivers it as YUV_420_888 frames,
 * about ten a second, to the analyzers of the ImageAnalysis use cases bound to it, on the executor the app gave
 * each, while their lifecycle owner is started. As with STRATEGY_KEEP_ONLY_LATEST, an analyzer gets its next frame
 * only once it has closed the last one.
 */
package androidx.camera.lifecycle;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class StandInCamera {
    private static final int FRAME_INTERVAL_MS = 100;

    private static volatile byte[] sceneLuma;
    private static volatile int sceneWidth;
    private static volatile int sceneHeight;

    private static final Map<ImageAnalysis, Binding> bindings = new ConcurrentHashMap<>();
    private static Thread feed;

    private StandInCamera() {}

    /** Puts a picture in front of the lens: its luminance, one byte a pixel, row by row. */
    public static void show(byte[] luma, int width, int height) {
        sceneLuma = luma.clone();
        sceneWidth = width;
        sceneHeight = height;
    }

    /** Takes the picture away: the lens sees grey again. */
    public static void clear() {
        sceneLuma = null;
    }

    private static final class Binding {
        final LifecycleOwner owner;
        volatile boolean frameOut;

        Binding(LifecycleOwner owner) {
            this.owner = owner;
        }
    }

    static synchronized void attach(LifecycleOwner owner, ImageAnalysis analysis) {
        bindings.put(analysis, new Binding(owner));
        if (feed == null) {
            feed = new Thread(StandInCamera::run, "StandInCamera");
            feed.setDaemon(true);
            feed.start();
        }
    }

    static void detach(UseCase useCase) {
        bindings.remove(useCase);
    }

    private static void run() {
        while (true) {
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            for (Map.Entry<ImageAnalysis, Binding> e : bindings.entrySet()) {
                Binding b = e.getValue();
                Lifecycle.State state = b.owner.getLifecycle().getCurrentState();
                if (state == Lifecycle.State.DESTROYED) {
                    bindings.remove(e.getKey());
                    continue;
                }
                if (!state.isAtLeast(Lifecycle.State.STARTED) || b.frameOut) continue;
                deliver(e.getKey(), b);
            }
        }
    }

    private static void deliver(ImageAnalysis analysis, Binding binding) {
        Executor executor = (Executor) field(analysis, "mSubscribedAnalyzerExecutor");
        ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) field(analysis, "mSubscribedAnalyzer");
        if (executor == null || analyzer == null) return;
        byte[] luma = sceneLuma;
        int w = luma == null ? 640 : sceneWidth;
        int h = luma == null ? 480 : sceneHeight;
        if (luma == null) {
            luma = new byte[w * h];
            Arrays.fill(luma, (byte) 128);
        }
        Frame frame = new Frame(luma, w, h, System.nanoTime(), () -> binding.frameOut = false);
        binding.frameOut = true;
        try {
            executor.execute(() -> analyzer.analyze(frame));
        } catch (RuntimeException rejected) { // the app shut its executor down
            binding.frameOut = false;
        }
    }

    private static Object field(Object target, String name) {
        try {
            Field f = ImageAnalysis.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One YUV_420_888 frame: the luminance given, neutral chroma. */
    private static final class Frame implements ImageProxy {
        private final FrameImage image;
        private final Runnable onClose;
        private final long timestamp;
        private Rect crop;
        private boolean closed;

        Frame(byte[] luma, int width, int height, long timestamp, Runnable onClose) {
            this.image = new FrameImage(luma, width, height, timestamp);
            this.onClose = onClose;
            this.timestamp = timestamp;
            this.crop = new Rect(0, 0, width, height);
        }

        /**
         * Closing a frame here only clears the binding's frame-out flag, so the feed thread can
         * deliver the next frame. It never closes the wrapped FrameImage, whereas CameraX's
         * ImageProxy wrappers close the underlying Image.
         */
        @Override public synchronized void close() {
            if (closed) return;
            closed = true;
            onClose.run();
        }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, getWidth(), getHeight()) : rect; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return image.getHeight(); }
        @Override public int getWidth() { return image.getWidth(); }
        @Override public PlaneProxy[] getPlanes() {
            Image.Plane[] planes = image.getPlanes();
            PlaneProxy[] out = new PlaneProxy[planes.length];
            for (int i = 0; i < planes.length; i++) {
                Image.Plane p = planes[i];
                out[i] = new PlaneProxy() {
                    @Override public int getRowStride() { return p.getRowStride(); }
                    @Override public int getPixelStride() { return p.getPixelStride(); }
                    @Override public ByteBuffer getBuffer() { return p.getBuffer(); }
                };
            }
            return out;
        }
        @Override public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
                @Override public long getTimestamp() { return timestamp; }
                // The rotation is always 0 in this stub, whereas CameraX reports the rotation
                // derived from the sensor orientation and the use case's target rotation. The tag
                // bundle is always empty and no Exif data is added.
                @Override public int getRotationDegrees() { return 0; }
                @Override public void populateExifData(ExifData.Builder exifBuilder) {}
            };
        }
        @Override public Image getImage() { return image; }
    }

    private static final class FrameImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp;
        private final Plane[] planes;

        FrameImage(byte[] luma, int width, int height, long timestamp) {
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
            byte[] chroma = new byte[(width / 2) * (height / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[] {plane(luma, width), plane(chroma, width / 2), plane(chroma.clone(), width / 2)};
        }

        private static Plane plane(byte[] data, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return timestamp; }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        /**
         * This close is empty, unlike android.media.Image, whose methods throw
         * IllegalStateException once it is closed. The plane buffers here stay readable after
         * close.
         */
        @Override public void close() {}
    }
}
