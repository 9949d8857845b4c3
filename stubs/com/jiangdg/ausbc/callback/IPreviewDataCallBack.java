// Stand-in for the USB camera library com.jiangdg.ausbc (not served by the registries here): preview frames.
package com.jiangdg.ausbc.callback;

public interface IPreviewDataCallBack {
    enum DataFormat { NV21, RGBA }

    void onPreviewData(byte[] data, int width, int height, DataFormat format);
}
