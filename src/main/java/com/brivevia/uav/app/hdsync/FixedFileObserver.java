package com.brivevia.uav.app.hdsync;

import android.os.FileObserver;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * A FileObserver on one folder that stays alive while it watches: the platform's observer stops
 * delivering events once nothing references it, so every watching observer is kept in a static set
 * until stopWatching. Subclasses get every event of the folder in onEvent (path relative to the
 * folder, null for the folder itself).
 */
public abstract class FixedFileObserver {
    private static final Set<FixedFileObserver> WATCHING = new HashSet<>();

    private final String watchedPath;
    private final FileObserver observer;

    public FixedFileObserver(String path) {
        this(path, FileObserver.ALL_EVENTS);
    }

    public FixedFileObserver(String path, int mask) {
        this.watchedPath = path;
        this.observer = new FileObserver(new File(path), mask) {
            @Override
            public void onEvent(int event, String eventPath) {
                FixedFileObserver.this.onEvent(event, eventPath);
            }
        };
    }

    public abstract void onEvent(int event, String path);

    public String getWatchedPath() {
        return watchedPath;
    }

    public void startWatching() {
        synchronized (WATCHING) {
            WATCHING.add(this);
        }
        observer.startWatching();
    }

    public void stopWatching() {
        observer.stopWatching();
        synchronized (WATCHING) {
            WATCHING.remove(this);
        }
    }
}
