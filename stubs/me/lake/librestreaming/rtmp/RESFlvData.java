// Stand-in for the RTMP publisher library me.lake.librestreaming (not served by the registries here);
// one FLV packet as the encoders hand it to the sender.
package me.lake.librestreaming.rtmp;

public class RESFlvData {
    public static final int FLV_RTMP_PACKET_TYPE_VIDEO = 9;
    public static final int FLV_RTMP_PACKET_TYPE_AUDIO = 8;
    public static final int FLV_RTMP_PACKET_TYPE_INFO = 18;
    public static final int NALU_TYPE_IDR = 5;

    public boolean droppable;
    public int dts;
    public byte[] byteBuffer;
    public int size;
    public int flvTagType;
    public int videoFrameType;

    public boolean isKeyframe() {
        return videoFrameType == NALU_TYPE_IDR;
    }
}
