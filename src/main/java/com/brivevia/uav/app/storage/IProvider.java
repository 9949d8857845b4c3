/*
 * Contract shared by the app-wide and per-user stores: typed save and read by key, each read
 * taking a default except the string-set read, plus remove and clear.
 */
package com.brivevia.uav.app.storage;

import java.util.Set;

public interface IProvider {
    void save(String key, String vale);
    void save(String key, int vale);
    void save(String key, long vale);
    void save(String key, boolean vale);
    void save(String key, Set<String> vale);
    void remove(String key);
    String read(String key, String def);
    int read(String key, int def);
    long read(String key, long def);
    boolean read(String key, boolean def);
    Set<String> read(String key);
    void clear();
}
