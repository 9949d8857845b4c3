package com.brivevia.uav.app.hdsync;

import android.content.Context;

import com.brivevia.uav.app.helper.LogTools;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Records per-file write activity (event counts, distinct minutes, last event
 * time) plus a writer heartbeat, persisted as JSON in the app's files directory,
 * and answers whether a file's writer has gone idle.
 */
public class WriteActivityStore {
    private static final String TAG = "WriteActivityStore ";
    private static final String FILE_NAME = "eng691_write_activity.json";

    // Per-file entries with no event for this long are dropped on flush.
    static final long ENTRY_MAX_AGE_MS = 24L * 60 * 60 * 1000;

    /**
     * Lower bound between interval-driven flushes. Forced and new-minute events flush regardless.
     */
    private static final long MIN_FLUSH_INTERVAL_MS = 15_000;

    private static volatile WriteActivityStore instance;

    private final File storeFile;
    private final Gson gson = new Gson();
    private final Object lock = new Object();

    /** In-memory state of the current writer session. */
    private Blob writerState;
    private long lastFlushMs;

    public static WriteActivityStore getInstance(Context ctx) {
        WriteActivityStore local = instance;
        if (local == null) {
            synchronized (WriteActivityStore.class) {
                local = instance;
                if (local == null) {
                    local = new WriteActivityStore(new File(ctx.getApplicationContext().getFilesDir(), FILE_NAME));
                    instance = local;
                }
            }
        }
        return local;
    }

    WriteActivityStore(File storeFile) {
        this.storeFile = storeFile;
    }

    /** Start a new writer session, discarding any in-memory state. */
    public void startSession(long nowMs) {
        // Replaces the in-memory state, dropping all per-file stats, and writes it at once so
        // readers see the new session start.
        synchronized (lock) {
            writerState = new Blob();
            writerState.sessionStartMs = nowMs;
            writerState.heartbeatMs = nowMs;
            flushLocked(nowMs);
        }
    }

    /**
     * Record one write event. Flushes to disk when a file rolls over a minute
     * boundary, when forced, or when the flush interval has elapsed.
     */
    public void recordWriteEvent(String path, long nowMs, boolean forceFlush) {
        synchronized (lock) {
            if (writerState == null) {
                writerState = new Blob();
                writerState.sessionStartMs = nowMs;
            }
            FileStats stats = writerState.files.get(path);
            if (stats == null) {
                stats = new FileStats();
                stats.sessionStartMs = writerState.sessionStartMs;
                stats.firstEventMs = nowMs;
                writerState.files.put(path, stats);
            }
            // Minute buckets count from the epoch, e.g. 125 000 ms is bucket 2. lastMinuteBucket
            // starts at -1, so a file's first event always counts as a new minute.
            long minuteBucket = nowMs / 60_000L;
            boolean newMinute = false;
            if (minuteBucket != stats.lastMinuteBucket) {
                stats.lastMinuteBucket = minuteBucket;
                stats.distinctMinutes++;
                newMinute = true;
            }
            stats.eventCount++;
            stats.lastEventMs = nowMs;
            writerState.heartbeatMs = nowMs;

            // lastFlushMs starts at 0, so the first event always flushes. A failed flush leaves it
            // unchanged, so the next event tries again.
            if (forceFlush || newMinute || (nowMs - lastFlushMs) >= MIN_FLUSH_INTERVAL_MS) {
                flushLocked(nowMs);
            }
        }
    }

    /** Mark liveness without logging a file event. */
    public void heartbeat(long nowMs) {
        synchronized (lock) {
            if (writerState == null) {
                writerState = new Blob();
                writerState.sessionStartMs = nowMs;
            }
            writerState.heartbeatMs = nowMs;
            flushLocked(nowMs);
        }
    }

    /**
     * Callers must hold the lock. Entries are aged by their last event, not by when they were
     * first seen.
     */
    private void flushLocked(long nowMs) {
        Iterator<Map.Entry<String, FileStats>> entries = writerState.files.entrySet().iterator();
        while (entries.hasNext()) {
            if (nowMs - entries.next().getValue().lastEventMs > ENTRY_MAX_AGE_MS) {
                entries.remove();
            }
        }
        try {
            // Write to a temp file, then rename over the store.
            File tmp = new File(storeFile.getParentFile(), FILE_NAME + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(gson.toJson(writerState).getBytes(StandardCharsets.UTF_8));
                // The data is synced before the rename so the store file holds either the old or
                // the complete new contents.
                out.getFD().sync();
            }
            if (!tmp.renameTo(storeFile)) {
                LogTools.LogAD(TAG, "flush: atomic rename failed for "
                        + storeFile.getAbsolutePath() + " (usableSpace=" + storeFile.getUsableSpace()
                        + "B); skipping this flush, prior state retained");
                // Don't leave the unrenamed temp file behind.
                tmp.delete();
                return;
            }
            lastFlushMs = nowMs;
        } catch (Exception e) {
            LogTools.LogAD(TAG, "flush failed (" + e.getMessage() + ") for "
                    + storeFile.getAbsolutePath());
        }
    }

    /**
     * Checks from the persisted store whether the writer of {@code path} has gone
     * idle for at least {@code idleMinutes} in the current, non-stale session.
     * The file must have shown at least {@code minEvents} write events spread
     * across {@code minDistinctMinutes} distinct minutes, and then at least
     * {@code idleMinutes} of silence.
     */
    public IdleVerdict checkWriteIdle(String path, long nowMs, long idleMinutes,
                                      int minEvents, int minDistinctMinutes,
                                      long heartbeatStaleMs) {
        // Reads the persisted file rather than in-memory state, so events after the last
        // successful flush are not seen. The checks run in order and return the first failing
        // reason.
        Blob blob = readBlob();
        if (blob == null) {
            return IdleVerdict.no(IdleVerdict.Reason.NO_STORE);
        }
        if (nowMs - blob.heartbeatMs > heartbeatStaleMs) {
            return IdleVerdict.no(IdleVerdict.Reason.STALE_HEARTBEAT);
        }
        FileStats stats = blob.files.get(path);
        if (stats == null) {
            return IdleVerdict.no(IdleVerdict.Reason.NO_SIGNATURE);
        }
        if (stats.sessionStartMs != blob.sessionStartMs) {
            return IdleVerdict.no(IdleVerdict.Reason.SESSION_MISMATCH);
        }
        long silenceSec = (nowMs - stats.lastEventMs) / 1000L;
        // For example, minEvents 5 and minDistinctMinutes 3 need at least 5 events in at least 3
        // minute buckets, with first and last events at least 180 000 ms apart. Three buckets
        // alone can span just over two minutes.
        long coveredMs = stats.lastEventMs - stats.firstEventMs;
        boolean sawBurstAndSilence = stats.eventCount >= minEvents
                && stats.distinctMinutes >= minDistinctMinutes
                && coveredMs >= (long) minDistinctMinutes * 60_000L;
        if (!sawBurstAndSilence) {
            return new IdleVerdict(false, silenceSec, stats.eventCount, stats.distinctMinutes,
                    IdleVerdict.Reason.NO_SIGNATURE);
        }
        // idleMinutes 10 needs at least 600 s since the last flushed event.
        boolean released = silenceSec >= idleMinutes * 60L;
        return new IdleVerdict(released, silenceSec, stats.eventCount, stats.distinctMinutes,
                released ? IdleVerdict.Reason.RELEASED : IdleVerdict.Reason.STILL_ACTIVE);
    }

    /** File-backed read: returns null if the store is missing or on any read/parse error. */
    private Blob readBlob() {
        try {
            if (!storeFile.exists()) return null;
            StringBuilder sb = new StringBuilder();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    new FileInputStream(storeFile), StandardCharsets.UTF_8))) {
                char[] buf = new char[4096];
                int n;
                // read returns -1 at end of stream. It can return 0 only for an empty buffer.
                while ((n = r.read(buf)) > 0) {
                    sb.append(buf, 0, n);
                }
            }
            Blob blob = gson.fromJson(sb.toString(), Blob.class);
            // A store without a files map counts as missing and yields NO_STORE.
            return (blob != null && blob.files != null) ? blob : null;
        } catch (Exception e) {
            LogTools.LogAD(TAG, "read failed (" + e.getMessage()
                    + "); treating as no write-idle: " + storeFile.getAbsolutePath());
            return null;
        }
    }

    /** Result of a write-idle check; {@link #released} true only when idleness was shown. */
    public static final class IdleVerdict {
        public enum Reason { RELEASED, NO_STORE, STALE_HEARTBEAT, SESSION_MISMATCH, NO_SIGNATURE, STILL_ACTIVE }

        public final boolean released;
        public final long silenceSeconds;
        public final int eventCount;
        public final int distinctMinutes;
        public final Reason reason;

        IdleVerdict(boolean released, long silenceSeconds, int eventCount,
                    int distinctMinutes, Reason reason) {
            this.released = released;
            this.silenceSeconds = silenceSeconds;
            this.eventCount = eventCount;
            this.distinctMinutes = distinctMinutes;
            this.reason = reason;
        }

        /**
         * Negative verdicts from the early checks carry zeroed counts, not the file's real stats.
         */
        static IdleVerdict no(Reason reason) {
            return new IdleVerdict(false, 0, 0, 0, reason);
        }
    }

    // --- on-disk schema ---

    private static final class Blob {
        @SerializedName("sessionStartMs") long sessionStartMs;
        @SerializedName("heartbeatMs") long heartbeatMs;
        @SerializedName("files") Map<String, FileStats> files = new HashMap<>();
    }

    private static final class FileStats {
        @SerializedName("eventCount") int eventCount;
        @SerializedName("sessionStartMs") long sessionStartMs;
        @SerializedName("firstEventMs") long firstEventMs;
        @SerializedName("lastEventMs") long lastEventMs;
        @SerializedName("lastMinuteBucket") long lastMinuteBucket = -1;
        @SerializedName("distinctMinutes") int distinctMinutes;
    }
}
