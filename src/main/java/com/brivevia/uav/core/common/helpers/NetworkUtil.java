/*
 * Static network helpers. isValidIP accepts only dotted-quad IPv4 text made of four numeric parts,
 * each in 0 to 255. getConnectivityStatus turns the ConnectivityManager's view of the active
 * network into an OnlineState and logs it. On API 23 and later it hands off to
 * verifyActiveNetwork, which judges by transport type; older releases use the connected flag of
 * the active NetworkInfo.
 */
package com.brivevia.uav.core.common.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.brivevia.uav.core.common.states.OnlineState;

public class NetworkUtil {
    public static final String TAG = "NetworkUtil";

    public static boolean isValidIP(String ip) {
        if (ip == null || ip.isEmpty()) return false;
        try {
            // split drops trailing empty strings, so "1.2.3.4." still gives four parts, and the
            // endsWith check below rejects it. A leading or doubled dot gives an empty part, which
            // parseInt rejects with the caught exception.
            String[] parts = ip.split("\\.");
            if (parts.length != 4) return false;
            for (String part : parts) {
                int i = Integer.parseInt(part);
                if (i < 0 || i > 255) return false;
            }
            return !ip.endsWith(".");
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static OnlineState verifyActiveNetwork(ConnectivityManager cm, Network activeNetwork) {
        // Check capabilities
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return OnlineState.OFFLINE;
        }
        // Only the transport decides: Wi-Fi, cellular or Bluetooth count as ONLINE, so a network
        // whose only transport is Ethernet reads as OFFLINE.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
        {
            return OnlineState.ONLINE;
        } else {
            return OnlineState.OFFLINE;
        }
    }

    /**
     * Get the network info
     */
    public static OnlineState getConnectivityStatus(Context context) {
        OnlineState state = null;
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetwork exists only from API 23 (M). Every branch assigns state, so the
        // returned value is never null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Network activeNetwork = cm.getActiveNetwork();
            state = verifyActiveNetwork(cm, activeNetwork);
        } else {
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (null != activeNetwork) {
                boolean isConnected = activeNetwork.isConnected();
                if (isConnected) {
                    state = OnlineState.ONLINE;
                } else {
                    state = OnlineState.OFFLINE;
                }
            } else{
                state = OnlineState.OFFLINE;
            }
        }
        Log.d(TAG, "getConnectivityStatus - state: " + state);
        return state;
    }
}
