/*
 * Keeps one JSON object per file path inside a single JSON blob under one SharedPreferences key,
 * and uses the stored samples to decide when a file's size has held still long enough to upload.
 * Every public method except clearAllForTest takes the instance lock, loads the whole blob,
 * changes one entry and writes the whole blob back, so calls on the shared instance don't
 * overwrite each other's updates. evaluate compares the caller's size with the stored one: a
 * change restarts the sampledAt clock, and an unchanged size is timed from sampledAt against the
 * required quiesce seconds. firstSeenAt caps the total deferral, and markUploaded restarts both
 * clocks. record and evaluate share the same entry helpers, and every timestamp comes from the
 * caller's nowMs.
 */
package com.brivevia.uav.app.hdsync;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On-device record of the size observed for each file, keyed by path, used to
 * decide whether a file has stopped growing long enough to be uploaded.
 *
 * <p>Persisted to SharedPreferences as a single JSON blob so the quiesce clock
 * survives process restarts.
 */
public class SizeObservationStore {

    /**
     * Renaming the prefs file or the blob key makes loadBlob find nothing, so all stored entries
     * start over empty.
     */
    private static final String PREFS_NAME = "airdata_size_observations";
    private static final String KEY_BLOB = "observations_v1";

    /**
     * Field names inside each per-path entry; if one changes, the old stored value is no longer
     * read and the opt* defaults are used instead.
     */
    private static final String K_SIZE = "size";
    private static final String K_SAMPLED_AT = "sampledAt";
    private static final String K_FIRST_SEEN_AT = "firstSeenAt";
    private static final String K_FAILURES = "failures";
    private static final String K_UPLOADED_SIZE = "uploadedSize";
    private static final String K_FIRST_SIZE = "firstSize";
    private static final String K_FIRST_SIZE_AT = "firstSizeAt";
    /**
     * These growth statistics change only in updateSize, and only when the size grows from a
     * positive previous size.
     */
    private static final String K_GROWTH_EVENTS = "growthEvents";
    private static final String K_LAST_STABLE_BEFORE_GROWTH = "lastStableBeforeGrowthSec";
    private static final String K_MAX_STABLE_BEFORE_GROWTH = "maxStableBeforeGrowthSec";
    /**
     * Holds the latest time the stored size was seen unchanged; it is removed on every size change
     * and by markUploaded, so it only ever measures the current size.
     */
    private static final String K_LAST_SAME_SIZE_SEEN_AT = "lastSameSizeSeenAt";

    public enum Decision {
        /** Size held unchanged for at least the required quiesce time. */
        STABLE,
        /** Size changed since the previous sample. Quiesce clock reset. */
        GROWING,
        /** Size unchanged but we haven't quiesced long enough yet. */
        NEEDS_MORE_TIME,
        /** Caller supplied no usable size (zero or negative). */
        UNREADABLE,
        /**
         * Upload forced because the file was first seen longer ago than the
         * force-upload cap, whatever its current size.
         */
        FORCED
    }

    /**
     * quiesceSeconds is 0 for FORCED, UNREADABLE and GROWING, and resumedAfterStableSec is nonzero
     * only on a GROWING result that follows measured stability.
     */
    public static final class Evaluation {
        public final Decision decision;
        public final long currentSize;
        public final long quiesceSeconds;
        public final int failureCount;
        public final long resumedAfterStableSec;

        Evaluation(Decision d, long size, long quiesce, int failures) {
            this(d, size, quiesce, failures, 0);
        }

        Evaluation(Decision d, long size, long quiesce, int failures, long resumedAfterStableSec) {
            this.decision = d;
            this.currentSize = size;
            this.quiesceSeconds = quiesce;
            this.failureCount = failures;
            this.resumedAfterStableSec = resumedAfterStableSec;
        }
    }

    /**
     * volatile makes the double-checked read in getInstance see a fully built instance.
     */
    private static volatile SizeObservationStore instance;

    /**
     * The first caller's context builds the singleton and later contexts are ignored; only the
     * application context is kept.
     */
    public static SizeObservationStore getInstance(Context ctx) {
        SizeObservationStore local = instance;
        if (local == null) {
            synchronized (SizeObservationStore.class) {
                local = instance;
                if (local == null) {
                    local = new SizeObservationStore(ctx.getApplicationContext());
                    instance = local;
                }
            }
        }
        return local;
    }

    private final SharedPreferences prefs;
    /**
     * The lock guards each load-modify-save cycle; it belongs to the instance, so two instances
     * over the same prefs would not exclude each other.
     */
    private final Object lock = new Object();

    SizeObservationStore(Context appCtx) {
        this(appCtx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    /**
     * Accepts the prefs directly, so a test can supply its own SharedPreferences.
     */
    SizeObservationStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Record the current size for the given path so the next pass can detect
     * quiescence.
     */
    public void record(String path, long currentSize, long nowMs) {
        // Unlike evaluate, this skips the force cap, keeps the failure count on an unchanged size,
        // and stores zero or negative sizes as ordinary sizes.
        synchronized (lock) {
            JSONObject all = loadBlob();
            JSONObject entry = all.optJSONObject(path);
            if (entry == null) {
                entry = newEntry(currentSize, nowMs);
            } else {
                // A missing size reads as -1, so any real size counts as a change.
                long prevSize = entry.optLong(K_SIZE, -1);
                if (prevSize != currentSize) {
                    entry = updateSize(entry, currentSize, nowMs);
                } else {
                    noteSameSizeSeen(entry, nowMs);
                }
            }
            try {
                all.put(path, entry);
            } catch (JSONException ignored) {
                return;
            }
            saveBlob(all);
        }
    }

    /**
     * Evaluate quiescence for the given path against the caller-supplied
     * current size and update stored state. Returns the decision plus
     * bookkeeping the caller uses to log + persist a deferral record.
     *
     * <p>The {@code forceAfterMs} argument bounds the longest any file may
     * defer: once the first observation of the path is older than this
     * cap, the evaluation returns {@link Decision#FORCED} regardless of
     * whether the size is growing, zero, or quiescent.
     */
    public Evaluation evaluate(String path,
                               long currentSize,
                               long minQuiesceSeconds,
                               long forceAfterMs,
                               long nowMs) {
        return evaluate(path, currentSize, minQuiesceSeconds, forceAfterMs, nowMs, 0L);
    }

    /**
     * Same as {@link #evaluate(String, long, long, long, long)}, with an optional
     * timestamp used to seed the quiescence clock on first observation.
     */
    public Evaluation evaluate(String path,
                               long currentSize,
                               long minQuiesceSeconds,
                               long forceAfterMs,
                               long nowMs,
                               long firstObservationSampledAtMs) {
        synchronized (lock) {
            JSONObject all = loadBlob();
            JSONObject entry = all.optJSONObject(path);

            // This check runs before the size check, so FORCED wins even for an unreadable size,
            // and it writes nothing. A new path is never forced, a missing firstSeenAt defaults to
            // now (elapsed 0), and a forceAfterMs of 0 or less turns the cap off. Example:
            // firstSeenAt 1,000,000 with now 1,600,000 and a cap of 600,000 gives 600,000 >=
            // 600,000, so the result is FORCED.
            if (entry != null
                    && forceAfterMs > 0
                    && (nowMs - entry.optLong(K_FIRST_SEEN_AT, nowMs)) >= forceAfterMs) {
                return new Evaluation(Decision.FORCED, currentSize, 0, entry.optInt(K_FAILURES, 0));
            }

            // An existing entry keeps its stored size here and only its failure count rises.
            // Example: stored size 500, then three zero reads give failures 3; a later read of 500
            // counts as unchanged, resets failures and times the quiesce from the original
            // sampledAt.
            if (currentSize <= 0) {
                int failures = 1;
                if (entry == null) {
                    entry = newEntry(0, nowMs);
                } else {
                    failures = entry.optInt(K_FAILURES, 0) + 1;
                }
                try {
                    entry.put(K_FAILURES, failures);
                } catch (JSONException ignored) {
                }
                writeEntry(all, path, entry);
                return new Evaluation(Decision.UNREADABLE, 0, 0, failures);
            }

            // Without a seed, a first sighting always returns GROWING with quiesce 0. With a seed
            // strictly between 0 and now, sampledAt is backdated to it while firstSeenAt stays at
            // now. Example: a seed 90 s before now with a 60 s minimum gives STABLE on the first
            // pass.
            if (entry == null) {
                entry = newEntry(currentSize, nowMs);
                if (firstObservationSampledAtMs > 0 && firstObservationSampledAtMs < nowMs) {
                    try {
                        entry.put(K_SAMPLED_AT, firstObservationSampledAtMs);
                    } catch (JSONException ignored) {
                    }
                    writeEntry(all, path, entry);
                    // Integer division truncates, so 59,999 ms counts as 59 s.
                    long quiesce = (nowMs - firstObservationSampledAtMs) / 1000L;
                    return quiesce >= minQuiesceSeconds
                            ? new Evaluation(Decision.STABLE, currentSize, quiesce, 0)
                            : new Evaluation(Decision.NEEDS_MORE_TIME, currentSize, quiesce, 0);
                }
                writeEntry(all, path, entry);
                return new Evaluation(Decision.GROWING, currentSize, 0, 0);
            }

            // Both growth and shrinkage land here; resumed is the stable stretch updateSize
            // measured before this growth, and it is 0 after a shrink.
            long prevSize = entry.optLong(K_SIZE, -1);
            if (prevSize != currentSize) {
                entry = updateSize(entry, currentSize, nowMs);
                long resumed = entry.optLong(K_LAST_STABLE_BEFORE_GROWTH, 0);
                writeEntry(all, path, entry);
                return new Evaluation(Decision.GROWING, currentSize, 0, 0, resumed);
            }

            // unchanged — clear failure streak, check quiesce window
            try {
                entry.put(K_FAILURES, 0);
            } catch (JSONException ignored) {
            }
            // No-op once firstSize is set; it fills the field only while it is still unset.
            noteFirstSize(entry, currentSize, nowMs);
            noteSameSizeSeen(entry, nowMs);
            // A missing sampledAt defaults to now, which gives quiesce 0 and NEEDS_MORE_TIME
            // unless the minimum is 0 or less.
            long sampledAt = entry.optLong(K_SAMPLED_AT, nowMs);
            writeEntry(all, path, entry);

            // Example: sampledAt 100,000 and now 190,500 give 90 s, which meets a 90 s minimum, so
            // the result is STABLE.
            long quiesce = (nowMs - sampledAt) / 1000L;
            return quiesce >= minQuiesceSeconds
                    ? new Evaluation(Decision.STABLE, currentSize, quiesce, 0)
                    : new Evaluation(Decision.NEEDS_MORE_TIME, currentSize, quiesce, 0);
        }
    }

    /**
     * The last size recorded as uploaded for {@code path}, or {@code 0} if
     * none was recorded.
     */
    public long getLastUploadedSize(String path) {
        synchronized (lock) {
            JSONObject entry = loadBlob().optJSONObject(path);
            // Returns 0 both for an unknown path and for an entry that was never marked uploaded.
            return entry != null ? entry.optLong(K_UPLOADED_SIZE, 0) : 0;
        }
    }

    /**
     * Record that the file was uploaded at the given size. Resets the quiesce
     * clock so a subsequent growth cycle can re-trigger upload.
     */
    public void markUploaded(String path, long size, long nowMs) {
        // Resets sampledAt and firstSeenAt to now, so the force cap restarts and the next
        // unchanged sample times its quiesce from the upload. Growth statistics and firstSize are
        // kept.
        synchronized (lock) {
            JSONObject all = loadBlob();
            JSONObject entry = all.optJSONObject(path);
            if (entry == null) entry = newEntry(size, nowMs);
            try {
                entry.put(K_SIZE, size);
                entry.put(K_SAMPLED_AT, nowMs);
                entry.put(K_FIRST_SEEN_AT, nowMs);
                entry.put(K_FAILURES, 0);
                entry.put(K_UPLOADED_SIZE, size);
                entry.remove(K_LAST_SAME_SIZE_SEEN_AT);
            } catch (JSONException ignored) {
                return;
            }
            writeEntry(all, path, entry);
        }
    }

    /** Drop the observation entry for a path. */
    public void forget(String path) {
        // Writes the blob back even when the path was not present.
        synchronized (lock) {
            JSONObject all = loadBlob();
            all.remove(path);
            saveBlob(all);
        }
    }

    /** Drop entries whose firstSeenAt is older than {@code maxAgeMs}, and malformed entries. */
    public void pruneStale(long maxAgeMs, long nowMs) {
        // A missing firstSeenAt counts as age 0, and non-object values are always removed. With
        // maxAgeMs 0 or less, every entry whose firstSeenAt is not after now is dropped.
        synchronized (lock) {
            JSONObject all = loadBlob();
            Iterator<String> keys = all.keys();
            List<String> toRemove = new ArrayList<>();
            while (keys.hasNext()) {
                String k = keys.next();
                JSONObject e = all.optJSONObject(k);
                if (e == null) {
                    toRemove.add(k);
                    continue;
                }
                long firstSeen = e.optLong(K_FIRST_SEEN_AT, nowMs);
                if (nowMs - firstSeen >= maxAgeMs) {
                    toRemove.add(k);
                }
            }
            // Keys are collected first and removed after the loop, so the object is not changed
            // while its key iterator is live; nothing is saved when no key was collected.
            if (!toRemove.isEmpty()) {
                for (String k : toRemove) {
                    all.remove(k);
                }
                saveBlob(all);
            }
        }
    }

    /**
     * Both clocks start at nowMs and uploadedSize starts at 0. If a put throws, an empty object is
     * returned, and its fields then read back as opt* defaults.
     */
    private JSONObject newEntry(long size, long nowMs) {
        try {
            JSONObject e = new JSONObject();
            e.put(K_SIZE, size);
            e.put(K_SAMPLED_AT, nowMs);
            e.put(K_FIRST_SEEN_AT, nowMs);
            e.put(K_FAILURES, 0);
            e.put(K_UPLOADED_SIZE, 0L);
            noteFirstSize(e, size, nowMs);
            return e;
        } catch (JSONException ex) {
            return new JSONObject();
        }
    }

    /**
     * firstSize is written once, and sizes of 0 or less are skipped, so a placeholder entry
     * created at size 0 takes its first real size later.
     */
    private static void noteFirstSize(JSONObject entry, long size, long nowMs) {
        if (size <= 0 || entry.optLong(K_FIRST_SIZE, 0) > 0) return;
        try {
            entry.put(K_FIRST_SIZE, size);
            entry.put(K_FIRST_SIZE_AT, nowMs);
        } catch (JSONException ignored) {
        }
    }

    private static void noteSameSizeSeen(JSONObject entry, long nowMs) {
        try {
            entry.put(K_LAST_SAME_SIZE_SEEN_AT, nowMs);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The stable stretch is computed before lastSameSizeSeenAt is removed and sampledAt is
     * overwritten. Example: sampledAt 10,000 and lastSameSizeSeenAt 70,000 with growth from 1,000
     * to 1,500 give 60 s, add one growth event and raise the max to at least 60. A shrink, or
     * growth from 0 or -1, records 0 and counts no event. The entry is changed in place and the
     * same object is returned.
     */
    private JSONObject updateSize(JSONObject entry, long size, long nowMs) {
        try {
            long prevSize = entry.optLong(K_SIZE, -1);
            long stableBeforeGrowthSec = 0;
            if (prevSize > 0 && size > prevSize) {
                long prevSampledAt = entry.optLong(K_SAMPLED_AT, nowMs);
                long lastSameSizeSeenAt = entry.optLong(K_LAST_SAME_SIZE_SEEN_AT, 0);
                if (lastSameSizeSeenAt > prevSampledAt) {
                    stableBeforeGrowthSec = (lastSameSizeSeenAt - prevSampledAt) / 1000L;
                }
                entry.put(K_GROWTH_EVENTS, entry.optInt(K_GROWTH_EVENTS, 0) + 1);
                entry.put(K_MAX_STABLE_BEFORE_GROWTH,
                        Math.max(entry.optLong(K_MAX_STABLE_BEFORE_GROWTH, 0), stableBeforeGrowthSec));
            }
            entry.put(K_LAST_STABLE_BEFORE_GROWTH, stableBeforeGrowthSec);
            entry.remove(K_LAST_SAME_SIZE_SEEN_AT);
            noteFirstSize(entry, size, nowMs);
            entry.put(K_SIZE, size);
            entry.put(K_SAMPLED_AT, nowMs);
            entry.put(K_FAILURES, 0);
        } catch (JSONException ignored) {
        }
        return entry;
    }

    /**
     * Saves the whole blob, not just this entry.
     */
    private void writeEntry(JSONObject all, String path, JSONObject entry) {
        try {
            all.put(path, entry);
        } catch (JSONException ignored) {
            return;
        }
        saveBlob(all);
    }

    /**
     * A missing, empty or unparsable blob reads as empty, so the next save replaces whatever
     * unparsable text was stored.
     */
    private JSONObject loadBlob() {
        String raw = prefs.getString(KEY_BLOB, null);
        if (raw == null || raw.isEmpty()) return new JSONObject();
        try {
            return new JSONObject(raw);
        } catch (JSONException ex) {
            return new JSONObject();
        }
    }

    private void saveBlob(JSONObject all) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next loadBlob in the process sees the change.
        prefs.edit().putString(KEY_BLOB, all.toString()).apply();
    }

    /** Test hook. Do not call from production paths. */
    void clearAllForTest() {
        // Runs without the lock, unlike every other method here.
        prefs.edit().remove(KEY_BLOB).apply();
    }

    /** Read-only snapshot for diagnostics / UI. Null if path not known. */
    public Snapshot peek(String path) {
        // Builds the snapshot fresh from the stored blob with missing fields as 0;
        // lastStableBeforeGrowthSec and lastSameSizeSeenAt are not included.
        synchronized (lock) {
            JSONObject all = loadBlob();
            JSONObject entry = all.optJSONObject(path);
            if (entry == null) return null;
            return new Snapshot(
                    entry.optLong(K_SIZE, 0),
                    entry.optLong(K_SAMPLED_AT, 0),
                    entry.optLong(K_FIRST_SEEN_AT, 0),
                    entry.optInt(K_FAILURES, 0),
                    entry.optLong(K_UPLOADED_SIZE, 0),
                    entry.optLong(K_FIRST_SIZE, 0),
                    entry.optLong(K_FIRST_SIZE_AT, 0),
                    entry.optInt(K_GROWTH_EVENTS, 0),
                    entry.optLong(K_MAX_STABLE_BEFORE_GROWTH, 0));
        }
    }

    public static final class Snapshot {
        public final long size;
        public final long sampledAt;
        public final long firstSeenAt;
        public final int failureCount;
        public final long uploadedSize;
        public final long firstSize;
        public final long firstSizeAt;
        public final int growthEvents;
        public final long maxStableBeforeGrowthSec;

        /**
         * The five-argument form sets all four growth fields to 0.
         */
        Snapshot(long size, long sampledAt, long firstSeenAt, int failureCount, long uploadedSize) {
            this(size, sampledAt, firstSeenAt, failureCount, uploadedSize, 0, 0, 0, 0);
        }

        Snapshot(long size, long sampledAt, long firstSeenAt, int failureCount, long uploadedSize,
                 long firstSize, long firstSizeAt, int growthEvents, long maxStableBeforeGrowthSec) {
            this.size = size;
            this.sampledAt = sampledAt;
            this.firstSeenAt = firstSeenAt;
            this.failureCount = failureCount;
            this.uploadedSize = uploadedSize;
            this.firstSize = firstSize;
            this.firstSizeAt = firstSizeAt;
            this.growthEvents = growthEvents;
            this.maxStableBeforeGrowthSec = maxStableBeforeGrowthSec;
        }
    }
}
