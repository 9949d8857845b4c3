// Stand-in for the USB camera library com.jiangdg.ausbc (not served by the registries here): camera state events.
package com.jiangdg.ausbc.callback;

import com.jiangdg.ausbc.MultiCameraClient;

public interface ICameraStateCallBack {
    enum State { OPENED, CLOSED, ERROR }

    void onCameraState(MultiCameraClient.ICamera self, State code, String msg);
}
