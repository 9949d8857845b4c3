// Stand-in at the native boundary of WebRTC (org.webrtc, served as io.github.webrtc-sdk:android; its native engine
// can't load on the JVM): sources and tracks that subclass the served ones and override every method the
// app calls, so none reaches a native method. A video source takes the capturer's frames and hands them
// to its tracks' sinks (local preview) and counts them for the stats; nothing is encoded or sent.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class StandInHandles {
    private static final AtomicLong next = new AtomicLong(1);

    static long next() {
        return next.getAndIncrement();
    }

    private StandInHandles() {
    }
}

class StandInVideoSource extends VideoSource {
    private final CopyOnWriteArrayList<StandInVideoTrack> tracks = new CopyOnWriteArrayList<>();
    private volatile MediaSource.State state = MediaSource.State.INITIALIZING;
    final AtomicLong framesCaptured = new AtomicLong();
    volatile int lastWidth;
    volatile int lastHeight;

    private final CapturerObserver observer = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            state = success ? MediaSource.State.LIVE : MediaSource.State.ENDED;
        }

        @Override
        public void onCapturerStopped() {
            state = MediaSource.State.ENDED;
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            framesCaptured.incrementAndGet();
            lastWidth = frame.getRotatedWidth();
            lastHeight = frame.getRotatedHeight();
            for (StandInVideoTrack track : tracks) track.deliver(frame);
        }
    };

    /**
     * isScreencast is ignored in this stub, whereas WebRTC uses it to set up the native source for
     * screen content.
     */
    StandInVideoSource(boolean isScreencast) {
        super(StandInHandles.next());
    }

    void attach(StandInVideoTrack track) {
        tracks.add(track);
    }

    void detach(StandInVideoTrack track) {
        tracks.remove(track);
    }

    @Override
    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    /**
     * Does nothing in this stub, so frames reach the sinks at the capturer's own size and rate.
     * WebRTC's VideoSource scales and drops frames to match the requested format.
     */
    @Override
    public void adaptOutputFormat(int width, int height, int fps) {
    }

    @Override
    public MediaSource.State state() {
        return state;
    }

    @Override
    public void dispose() {
        state = MediaSource.State.ENDED;
        tracks.clear();
    }
}

class StandInAudioSource extends AudioSource {
    private volatile MediaSource.State state = MediaSource.State.LIVE;

    StandInAudioSource() {
        super(StandInHandles.next());
    }

    @Override
    public MediaSource.State state() {
        return state;
    }

    @Override
    public void dispose() {
        state = MediaSource.State.ENDED;
    }
}

class StandInVideoTrack extends VideoTrack {
    private final String id;
    private final StandInVideoSource source;
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private volatile boolean enabled = true;
    private volatile boolean disposed;

    /** A local track on [source], or a remote one (null source) that receives nothing. */
    StandInVideoTrack(String id, StandInVideoSource source) {
        super(StandInHandles.next());
        this.id = id;
        this.source = source;
        if (source != null) source.attach(this);
    }

    StandInVideoSource source() {
        return source;
    }

    void deliver(VideoFrame frame) {
        if (!enabled || disposed) return;
        for (VideoSink sink : sinks) sink.onFrame(frame);
    }

    @Override public String id() { return id; }
    @Override public String kind() { return VIDEO_TRACK_KIND; }
    @Override public boolean enabled() { return enabled; }

    @Override
    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    @Override
    public MediaStreamTrack.State state() {
        return disposed ? MediaStreamTrack.State.ENDED : MediaStreamTrack.State.LIVE;
    }

    @Override
    public void addSink(VideoSink sink) {
        if (sink == null) throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    @Override
    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        disposed = true;
        sinks.clear();
        if (source != null) source.detach(this);
    }
}

class StandInAudioTrack extends AudioTrack {
    private final String id;
    private volatile boolean enabled = true;
    private volatile boolean disposed;

    StandInAudioTrack(String id) {
        super(StandInHandles.next());
        this.id = id;
    }

    @Override public String id() { return id; }
    @Override public String kind() { return AUDIO_TRACK_KIND; }
    @Override public boolean enabled() { return enabled; }

    @Override
    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    @Override
    public MediaStreamTrack.State state() {
        return disposed ? MediaStreamTrack.State.ENDED : MediaStreamTrack.State.LIVE;
    }

    /**
     * Ignored in this stub, unlike WebRTC, where it changes the volume of the track's audio.
     */
    @Override
    public void setVolume(double volume) {
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
