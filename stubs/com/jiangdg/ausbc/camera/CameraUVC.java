// Stand-in for the USB camera library com.jiangdg.ausbc (not served by the registries here); written
// from the app's callers. Opening needs the device's control block; an open camera delivers blank
// (black) NV21 frames of the asked size to the preview callbacks from its own thread, about 30 a second
// (real time).
package com.jiangdg.ausbc.camera;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.jiangdg.ausbc.MultiCameraClient;
import com.jiangdg.ausbc.callback.ICameraStateCallBack;
import com.jiangdg.ausbc.callback.IPreviewDataCallBack;
import com.jiangdg.ausbc.camera.bean.CameraRequest;
import com.jiangdg.ausbc.camera.bean.PreviewSize;
import com.jiangdg.usb.USBMonitor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraUVC extends MultiCameraClient.ICamera {
    private static final long FRAME_INTERVAL_MS = 33;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IPreviewDataCallBack> previewCallbacks = new CopyOnWriteArrayList<>();
    private USBMonitor.UsbControlBlock ctrlBlock;
    private ICameraStateCallBack stateCallBack;
    private Thread frameThread;
    private volatile boolean open;

    public CameraUVC(Context ctx, UsbDevice device) {
        super(ctx, device);
    }

    public void setUsbControlBlock(USBMonitor.UsbControlBlock ctrlBlock) {
        this.ctrlBlock = ctrlBlock;
    }

    public void setCameraStateCallBack(ICameraStateCallBack callBack) {
        this.stateCallBack = callBack;
    }

    public void addPreviewDataCallBack(IPreviewDataCallBack callBack) {
        if (!previewCallbacks.contains(callBack)) previewCallbacks.add(callBack);
    }

    public void removePreviewDataCallBack(IPreviewDataCallBack callBack) {
        previewCallbacks.remove(callBack);
    }

    /** Opens the camera; the view argument is unused (frames go to the preview callbacks). */
    public synchronized void openCamera(Object cameraView, CameraRequest request) {
        this.request = request;
        if (ctrlBlock == null || ctrlBlock.getDevice() == null
                || ctrlBlock.getDevice().getDeviceId() != getDevice().getDeviceId()) {
            postState(ICameraStateCallBack.State.ERROR, "no control block for this device");
            return;
        }
        if (open) return;
        open = true;
        postState(ICameraStateCallBack.State.OPENED, null);
        frameThread = new Thread(this::deliverFrames, "uvc-frames");
        frameThread.setDaemon(true);
        frameThread.start();
    }

    private void deliverFrames() {
        while (open) {
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            CameraRequest current = request;
            int width = current.getPreviewWidth();
            int height = current.getPreviewHeight();
            // Each frame is filled with fixed luma and chroma bytes, so every callback gets the
            // same uniform picture, where the library's camera delivers the pixels the USB device
            // captures.
            byte[] frame = new byte[width * height * 3 / 2];
            Arrays.fill(frame, 0, width * height, (byte) 16);
            Arrays.fill(frame, width * height, frame.length, (byte) 128);
            for (IPreviewDataCallBack callBack : previewCallbacks) {
                if (open) callBack.onPreviewData(frame, width, height, IPreviewDataCallBack.DataFormat.NV21);
            }
        }
    }

    public synchronized void closeCamera() {
        if (!open) return;
        open = false;
        if (frameThread != null) frameThread.interrupt();
        frameThread = null;
        postState(ICameraStateCallBack.State.CLOSED, null);
    }

    @Override
    public List<PreviewSize> getAllPreviewSizes() {
        CameraRequest current = request;
        if (current == null) return Collections.emptyList();
        return Collections.singletonList(new PreviewSize(current.getPreviewWidth(), current.getPreviewHeight()));
    }

    @Override
    public void updateResolution(int width, int height) {
        CameraRequest current = request;
        if (current != null) current.setPreviewSize(width, height);
    }

    private void postState(ICameraStateCallBack.State state, String msg) {
        ICameraStateCallBack callBack = stateCallBack;
        if (callBack != null) main.post(() -> callBack.onCameraState(this, state, msg));
    }
}
