// Stand-in for the USB camera library com.jiangdg.ausbc (not served by the registries here): what the
// app asks a camera to open with, built through its Builder.
package com.jiangdg.ausbc.camera.bean;

public final class CameraRequest {
    public enum PreviewFormat { FORMAT_MJPEG, FORMAT_YUYV }

    public enum RenderMode { NORMAL, OPENGL }

    private int previewWidth = 640;
    private int previewHeight = 480;
    private PreviewFormat previewFormat = PreviewFormat.FORMAT_MJPEG;
    private RenderMode renderMode = RenderMode.OPENGL;
    private boolean rawPreviewData;
    private boolean aspectRatioShow = true;

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public PreviewFormat getPreviewFormat() {
        return previewFormat;
    }

    /** Changes the size; used by the camera when the app asks for another resolution. */
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    @Override
    public String toString() {
        return "CameraRequest{" + previewWidth + "x" + previewHeight + ", " + previewFormat + ", " + renderMode
                + ", raw=" + rawPreviewData + ", aspectRatioShow=" + aspectRatioShow + "}";
    }

    public static final class Builder {
        private final CameraRequest request = new CameraRequest();

        public Builder setPreviewWidth(int width) {
            request.previewWidth = width;
            return this;
        }

        public Builder setPreviewHeight(int height) {
            request.previewHeight = height;
            return this;
        }

        public Builder setPreviewFormat(PreviewFormat format) {
            request.previewFormat = format;
            return this;
        }

        public Builder setRenderMode(RenderMode mode) {
            request.renderMode = mode;
            return this;
        }

        public Builder setRawPreviewData(boolean raw) {
            request.rawPreviewData = raw;
            return this;
        }

        public Builder setAspectRatioShow(boolean show) {
            request.aspectRatioShow = show;
            return this;
        }

        public CameraRequest create() {
            return request;
        }
    }
}
