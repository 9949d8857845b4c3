// Stand-in for the RTMP publisher library me.lake.librestreaming (not served by the registries here);
// written from the app's callers: only RESConfig.obtain() is called.
package me.lake.librestreaming.model;

public class RESConfig {
    public static RESConfig obtain() {
        return new RESConfig();
    }
}
