// Stand-in for the RTMP publisher library me.lake.librestreaming (not served by the registries here);
// written from the app's callers. It sends nothing over the network: it takes the FLV packets the
// code feeds, queues them up to senderQueueLength while not started, counts what it "sends" once
// started, and reports the counts and state the callers read (feed's [bitrate, congestion], getStatParams()).
package me.lake.librestreaming.rtmp;

import java.util.ArrayDeque;

import me.lake.librestreaming.model.RESCoreParameters;

public class RESRtmpSender {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_STOPPED = 3;
    private static final int STATE_DESTROYED = 4;

    private final ArrayDeque<RESFlvData> queue = new ArrayDeque<>();
    private int queueLength = 150;
    private int state = STATE_IDLE;
    private String rtmpAddr;
    private long videoFrames;
    private long audioFrames;
    private long sentBytes;
    private long droppedFrames;

    public synchronized void prepare(RESCoreParameters parameters) {
        queueLength = parameters != null && parameters.senderQueueLength > 0 ? parameters.senderQueueLength : 150;
        state = STATE_PREPARED;
    }

    public synchronized void start(String rtmpAddr) {
        this.rtmpAddr = rtmpAddr;
        state = STATE_STARTED;
        while (!queue.isEmpty()) {
            send(queue.poll());
        }
    }

    /**
     * Takes one packet. Returns {bitrate the sender asks for, congestion level}: the bitrate is the
     * one passed in (no change asked), the congestion level is 1 when the queue was full and a
     * packet had to be dropped.
     */
    public synchronized int[] feed(RESFlvData flvData, int type, int currentBitrate) {
        int congestion = 0;
        if (flvData != null) {
            if (type == RESFlvData.FLV_RTMP_PACKET_TYPE_VIDEO) videoFrames++;
            else if (type == RESFlvData.FLV_RTMP_PACKET_TYPE_AUDIO) audioFrames++;
            if (state == STATE_STARTED) {
                send(flvData);
            } else if (state == STATE_PREPARED) {
                if (queue.size() >= queueLength) {
                    queue.poll();
                    droppedFrames++;
                    congestion = 1;
                }
                queue.add(flvData);
            } else {
                droppedFrames++;
            }
        }
        return new int[]{currentBitrate, congestion};
    }

    private void send(RESFlvData data) {
        sentBytes += data.size > 0 ? data.size : (data.byteBuffer != null ? data.byteBuffer.length : 0);
    }

    /** Query string appended to the stats URL. */
    public synchronized String getStatParams() {
        return "?state=" + state + "&video_frames=" + videoFrames + "&audio_frames=" + audioFrames
                + "&sent_bytes=" + sentBytes + "&dropped=" + droppedFrames + "&queued=" + queue.size();
    }

    public synchronized void terminate() {
        queue.clear();
        state = STATE_STOPPED;
    }

    public synchronized void destroy() {
        queue.clear();
        state = STATE_DESTROYED;
    }
}
