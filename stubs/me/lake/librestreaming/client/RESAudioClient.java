// Stand-in for the RTMP publisher library me.lake.librestreaming (not served by the registries here);
// written from the app's callers. It records no audio: it keeps the collector the code hands it and
// its prepared/started state.
package me.lake.librestreaming.client;

import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.RESCoreParameters;
import me.lake.librestreaming.rtmp.RESFlvDataCollecter;

public class RESAudioClient {
    private final RESCoreParameters parameters;
    private boolean prepared;
    private RESFlvDataCollecter collecter;

    public RESAudioClient(RESCoreParameters parameters) {
        this.parameters = parameters;
    }

    public boolean prepare(RESConfig config) {
        prepared = config != null && parameters != null;
        return prepared;
    }

    public boolean start(RESFlvDataCollecter flvDataCollecter) {
        if (!prepared) return false;
        collecter = flvDataCollecter;
        return true;
    }

    public boolean stop() {
        collecter = null;
        return true;
    }

    public boolean destroy() {
        collecter = null;
        prepared = false;
        return true;
    }
}
