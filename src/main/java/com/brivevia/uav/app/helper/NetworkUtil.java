/*
 * Checks dotted IPv4 address text and reports whether the device currently has a usable network.
 * getConnectivityStatus chooses its path by API level. On Marshmallow and later it passes the
 * active network to verifyActiveNetwork, which treats only Wi-Fi, cellular or Bluetooth transport
 * as online. Earlier versions rely on NetworkInfo.isConnected instead. The result is logged and
 * returned, and no state is kept between calls.
 */
package com.brivevia.uav.app.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.brivevia.uav.core.common.states.OnlineState;

public class NetworkUtil {

    public static final String TAG = "NetworkUtil";

    public static boolean isValidIP(String ip) {
        try {
            if (ip == null || ip.isEmpty()) {
                return false;
            }

            String[] parts = ip.split("\\.");
            if (parts.length != 4) {
                return false;
            }

            for (String s : parts) {
                int i = Integer.parseInt(s);
                if ((i < 0) || (i > 255)) {
                    return false;
                }
            }
            // split drops trailing empty strings, so "10.0.0.1." still yields four valid parts and
            // passes the loop; this check rejects it.
            return !ip.endsWith(".");

        } catch (NumberFormatException nfe) {
            // An empty or non-numeric part, as in "1..2.3" or "a.b.c.d", makes parseInt throw,
            // which means the input is invalid.
            return false;
        }
    }

    /**
     * Null capabilities, for example when no network is active, yield OFFLINE. Any transport
     * outside the three listed, such as Ethernet, also yields OFFLINE.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static OnlineState verifyActiveNetwork(ConnectivityManager connectivityManager, Network network) {
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            return OnlineState.OFFLINE;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        ) {
            return OnlineState.ONLINE;
        }
        return OnlineState.OFFLINE;
    }


    public static OnlineState getConnectivityStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        OnlineState onlineState;

        // Older versions lack getActiveNetwork, so they fall back to the active NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onlineState = verifyActiveNetwork(connectivityManager, connectivityManager.getActiveNetwork());
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                onlineState = OnlineState.ONLINE;
            } else {
                onlineState = OnlineState.OFFLINE;
            }
        }

        Log.d(TAG, "getConnectivityStatus - state: " + onlineState);

        return onlineState;
    }
}
