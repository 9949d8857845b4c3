// Stand-in for the RTMP publisher library me.lake.librestreaming (not served by the registries here);
// the sink that encoders deliver FLV packets to.
package me.lake.librestreaming.rtmp;

public interface RESFlvDataCollecter {
    void collect(RESFlvData flvData, int type);
}
