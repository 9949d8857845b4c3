// Stand-in for the RTMP publisher library me.lake.librestreaming (not served by the registries here);
// written from the app's callers: the session parameters they set and read.
package me.lake.librestreaming.model;

public class RESCoreParameters {
    public boolean printDetailMsg;
    public int senderQueueLength = 150;
    public String rtmpAddr;
    public String ipAddr;
    public long timeGapFromServer;
    public int videoWidth;
    public int videoHeight;
    public int mediacdoecAVCBitRate;
    public int mediacodecAVCIFrameInterval;
    public int mediacodecAVCFrameRate;
    public volatile boolean done;

    @Override
    public String toString() {
        return "RESCoreParameters{rtmpAddr=" + rtmpAddr + ", ipAddr=" + ipAddr
                + ", timeGapFromServer=" + timeGapFromServer + ", video=" + videoWidth + "x" + videoHeight
                + ", bitrate=" + mediacdoecAVCBitRate + ", fps=" + mediacodecAVCFrameRate
                + ", iFrameInterval=" + mediacodecAVCIFrameInterval + ", senderQueueLength=" + senderQueueLength
                + ", done=" + done + "}";
    }
}
