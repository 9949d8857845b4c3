/*
 * Obtains one device location, hands it to every waiting caller, then shuts itself down. Each
 * getMyLocation request runs on a shared HandlerThread and registers GPS and network listeners
 * plus three Timers. The first result wins and goes to every queued LocationResult: a listener
 * fix, a fresh last-known fix at 5 or 10 seconds, the saved location at 10 seconds, or the newest
 * last-known fix at 5 minutes. Delivery is one-shot and calls stop, which quits the thread; the
 * next getInstance restarts it and rearms delivery.
 */
package com.brivevia.uav.core.common.location.legacy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.brivevia.uav.core.common.storage.Prefs;

import java.util.Timer;
import java.util.TimerTask;

@Deprecated
@SuppressLint("MissingPermission")
public class MyLocation {
    private static final String TAG = "MyLocation [Legacy]";
    /**
     * Created once, so the arguments of the first getInstance call stay in effect for later
     * callers.
     */
    private static MyLocation instance; // Singleton instance

    /**
     * Request work and listener callbacks all run on this thread's looper. stop quits the thread
     * and nulls the field, which tells getInstance to build a new one.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    LocationManager lm;
    /**
     * timer1 and timer2 check last-known fixes at 5 and 10 seconds, and timer3 runs
     * GetLastLocation after the maximum wait. Each runs on its own Timer thread, not the handler
     * thread.
     */
    Timer timer1, timer2, timer3;
    /**
     * Provider states are captured when a request starts; the timer tasks read them later to
     * choose which last-known fixes to query.
     */
    boolean gps_enabled = false;
    boolean network_enabled = false;
    /**
     * Starts true and is cleared only when the constructor gets debugThis false. It gates most,
     * but not all, log lines.
     */
    boolean debugEnabled = true;
    private static final int MAXIMUM_WAIT_TIME_FOR_GPS = 5 * 60; // Maximum wait of 5 minutes, in seconds
    private static final int PREFS_GOOD_FOR_SECONDS = 120 * 60;// Maximum of 2 hours

    /**
     * A last-known fix counts as fresh when its age is under 300 * 1000 = 300000 ms. For example,
     * a 4-minute-old fix (240000 ms) passes and a 6-minute-old one does not.
     */
    private static final int LOCATION_VALID_SECONDS = 5 * 60;// 5 minutes for network or gps position to be considered valid
    /** Every requester's callback waiting for the fix (several screens ask at once); each gets it once. */
    final java.util.List<LocationResult> locationResults = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * One-shot flag, set on delivery and cleared only by initHandler; callback_was_called_by
     * records who set it, for logging.
     */
    boolean callback_was_called = false;
    String callback_was_called_by = "";

    Prefs prefs;

    /**
     * gotLocation can receive null: GetLastLocation passes null when permission is gone or neither
     * provider has a last-known fix.
     */
    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }

    private MyLocation(boolean debugThis, Prefs prefsParam){
        if (debugEnabled && debugThis == false)
            debugEnabled = false;
        prefs = prefsParam;
        Log.d(TAG, "Location constructor, debugThis:" + debugThis + " debugEnabled:" + debugEnabled);
        initHandler();
    }

    /**
     * The one-shot flag is cleared together with starting the thread, so each fresh thread can
     * deliver one new result.
     */
    private void initHandler() {
        callback_was_called = false;
        // Create and start HandlerThread
        handlerThread = new HandlerThread("LocationHandlerThread");
        handlerThread.start();
        // Create a Handler linked to the HandlerThread
        handler = new Handler(handlerThread.getLooper());
    }

    public static synchronized MyLocation getInstance(boolean debugThis, Prefs prefsParam) {
        if (instance == null) {
            instance = new MyLocation(debugThis, prefsParam);
        } else if (instance.handlerThread == null || !instance.handlerThread.isAlive()) {
            instance.initHandler();
        }
        return instance;
    }

    public void getMyLocation(Context context, LocationResult result) {
        // The whole request runs on the handler thread; the caller returns at once and the result
        // arrives later through the callback.
        handler.post(() -> {
            if (debugEnabled)
                Log.d(TAG, "MyLocation getLocation started");

            //I use LocationResult callback class to pass location value from MyLocation to user code.
            locationResults.add(result);
            if (lm == null)
                lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            //exceptions will be thrown if provider is not permitted.
            try {
                if (lm != null) {
                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                }
            } catch (Exception ex) {
                if (debugEnabled)
                    Log.d(TAG, "Exception: " + ex.getMessage());
            }

            // Both disabled - call callback with last saved position
            if (!gps_enabled && !network_enabled) {
                if (debugEnabled)
                    Log.d(TAG, "Both GPS and NETWORK are not enabled");
                // With neither provider on, the saved Prefs location is delivered at once and no
                // listeners or timers are started.
                getLocationIfNotCalledYet(getLocationFromPreferences(), "getMyLocation() NO_GPS_AND_NETWORK");
                removeTimersAndCancelListeners(0);
                return;
            }

            // Either fine or coarse permission is enough to continue; with neither, the saved
            // location is delivered the same way.
            boolean has_permissions_fine = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean has_permissions_coarse = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            // No permissions - call callback with last saved position
            if (has_permissions_fine == false && has_permissions_coarse == false) {
                getLocationIfNotCalledYet(getLocationFromPreferences(), "getMyLocation() NO_PERMISSIONS");
                removeTimersAndCancelListeners(0);
                return;
            }

            if (gps_enabled && lm != null) {
                Log.d(TAG, "Requesting location updates for GPS");
                // minTime and minDistance of 0 ask for every update. Callbacks arrive on the
                // handler's looper, and the first one ends the request.
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps, handler.getLooper());
            }
            if (network_enabled && lm != null) {
                Log.d(TAG, "Requesting location updates for NETWORK");
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork, handler.getLooper());
            }

            // Check for position after 5 seconds
            if (timer1 != null)
                timer1.cancel();
            // Each timer is cancelled and recreated, so a request made while another is pending
            // restarts the schedule. Its callback joins the list and receives the same result.
            timer1 = new Timer();
            // 3 marks the 5-second check, which only looks for a fresh last-known fix; 6 marks the
            // 10-second check, which can also fall back to Prefs.
            timer1.schedule(new GetCurrentStatusLocation(3), 1000 * 5);

            // Check for position after 10 seconds
            if (timer2 != null)
                timer2.cancel();
            timer2 = new Timer();
            timer2.schedule(new GetCurrentStatusLocation(6), 1000 * 10);

            // Wait at max for 5 minutes for gps/network
            if (timer3 != null)
                timer3.cancel();
            timer3 = new Timer();
            timer3.schedule(new GetLastLocation(), MAXIMUM_WAIT_TIME_FOR_GPS * 1000L);
        });
    }

    /**
     * Synchronized on the instance like getLocationIfNotCalledYet, which calls it while holding
     * the lock. A repeated call finds handlerThread null and only repeats the cancellation.
     */
    public synchronized void stop() {
        removeTimersAndCancelListeners(0);
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }

    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            // Saved before delivery, so later requests with providers off or without permission
            // fall back to this fix.
            saveLocationInPreferences(location);
            if (debugEnabled)
                Log.d(TAG, "GPS provided a new location: " + location);
            removeTimersAndCancelListeners(0);
            getLocationIfNotCalledYet(location, "locationListenerGps");
            stop();
        }
        public void onProviderDisabled(String provider) {}
        public void onProviderEnabled(String provider) {}
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            saveLocationInPreferences(location);
            if (debugEnabled)
                Log.d(TAG, "NETWORK provided a new location: " + location);
            removeTimersAndCancelListeners(0);
            getLocationIfNotCalledYet(location, "locationListenerNetwork");
            stop();
        }
        public void onProviderDisabled(String provider) {}
        public void onProviderEnabled(String provider) {}
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

    /**
     * waitPeriodToRemove picks how much to cancel: 0 cancels all timers and removes both
     * listeners, 6 cancels timer1 and timer2, and any other value cancels only timer1. The
     * 10-second check passes 6, leaving timer3 and the listeners for the stop call that follows
     * delivery.
     */
    public void removeTimersAndCancelListeners(int waitPeriodToRemove) {
        if (debugEnabled)
            Log.d(TAG, "Removing timers and canceling listeners. waitPeriodToRemove: " + waitPeriodToRemove);
        if (timer1 != null)
            timer1.cancel();
        if (waitPeriodToRemove == 6 || waitPeriodToRemove == 0) {
            if (timer2 != null)
                timer2.cancel();
        }
        if (waitPeriodToRemove == 0) {
            if (timer3 != null)
                timer3.cancel();
            // lm is only set once an earlier getMyLocation() has run on the handler thread.
            if (lm != null) {
                lm.removeUpdates(locationListenerGps);
                lm.removeUpdates(locationListenerNetwork);
            }
            Log.d(TAG, "Removed location updates");
        }
    }
    // Only calls getLocation one time
    private synchronized void getLocationIfNotCalledYet(Location loc, String calledBy) {
        // Synchronized because timer tasks call it from Timer threads while listeners call it from
        // the handler thread; only the first caller delivers.
        if (!callback_was_called){
            if (debugEnabled)
                Log.d(TAG, "Callback init from " + calledBy + ". Calling getLocation with location: " + loc);
            callback_was_called = true;
            callback_was_called_by = calledBy;
            // An empty list is only logged and the flag stays set, so a callback added later gets
            // nothing until initHandler runs again.
            if (locationResults.isEmpty())
                Log.e(TAG, "locationResult is null, callback cannot be invoked.");
            // The list is copy-on-write, so the loop walks a snapshot and removing each entry
            // before calling it does not disturb iteration. Each callback runs once, on the
            // calling thread.
            for (LocationResult locationResult : locationResults) {
                locationResults.remove(locationResult);
                locationResult.gotLocation(loc);
                Log.d(TAG, "locationResult.gotLocation() was called with location: " + loc);
            }
            stop();
        } else {
            if (debugEnabled)
                Log.d(TAG, "Callback init from " + calledBy + " was previously called by " + callback_was_called_by + ", not calling again");
        }
    }

    // Uses a recent GPS or network last-known location; on the last check falls back to the saved location
    class GetCurrentStatusLocation extends TimerTask {
        private final int waitPeriod;
        public GetCurrentStatusLocation(int waitPeriodParam) {
            this.waitPeriod = waitPeriodParam;
            if (debugEnabled)
                Log.d(TAG, "GetCurrentStatusLocation(" + waitPeriodParam+ ") constructor called");
        }
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            if (debugEnabled)
                Log.d(TAG, "GetCurrentStatusLocation(" + waitPeriod+ ") timer called");
            Location net_loc = null, gps_loc = null;
            boolean handled = false;

            if (gps_enabled)
                gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (network_enabled) {
                net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // Prefer a recent GPS location, then a recent network location
            if (gps_loc != null && System.currentTimeMillis() - gps_loc.getTime() < LOCATION_VALID_SECONDS * 1000) {
                if (debugEnabled)
                    Log.d(TAG, "GetCurrentStatusLocation(" + waitPeriod+ ") Got GPS location");
                handled = true;
                getLocationIfNotCalledYet(gps_loc, "GetCurrentStatusLocation" + waitPeriod);
            } else if (net_loc != null && System.currentTimeMillis() - net_loc.getTime() < LOCATION_VALID_SECONDS * 1000) {
                if (debugEnabled)
                    Log.d(TAG, "GetCurrentStatusLocation(" + waitPeriod+ ") Got Network location");
                handled = true;
                getLocationIfNotCalledYet(net_loc, "GetCurrentStatusLocation" + waitPeriod);
            }
            // Only the 10-second check gives up waiting and delivers the saved Prefs location; the
            // 5-second check leaves the request pending.
            if (!handled && waitPeriod == 6) {
                if (debugEnabled)
                    Log.d(TAG, "GetCurrentStatusLocation(" + waitPeriod+ ") Not handled yet, removing listeners and trying last known location");
                removeTimersAndCancelListeners(6);
                getLocationIfNotCalledYet(getLocationFromPreferences(),"GetCurrentStatusLocation/Using last known location");
            } else if (!handled && debugEnabled)
                Log.d(TAG, "GetCurrentStatusLocation(" + waitPeriod+ ") Not handled yet, waiting for next period");
        }
    }

    // After the maximum wait, use the newest last-known location from GPS or network
    class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            // A timer task has no Context of its own, so the permission check uses the Application
            // from Prefs. If both permissions are lost during the wait, null is delivered.
            boolean has_permissions_fine = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean has_permissions_coarse = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (has_permissions_fine == false && has_permissions_coarse == false) {
                getLocationIfNotCalledYet(null, "GetLastLocation NO_PERMISSIONS");
                stop();
                return;
            }
            if (debugEnabled)
                Log.d(TAG, "GetLastLocation() 60 seconds passed, clearing timers");
            removeTimersAndCancelListeners(0);
            Location net_loc = null, gps_loc = null;
            // Only providers that were on at request time are queried. With no fix from either,
            // null is delivered rather than the Prefs location.
            if (gps_enabled) {
                gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (network_enabled) {
                net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            //if there are both values use the latest one.
            if (gps_loc != null && net_loc != null) {
                // Equal timestamps pick the network fix. For example, GPS at 1000 ms and network
                // at 2000 ms also picks network.
                if (gps_loc.getTime() > net_loc.getTime())
                    getLocationIfNotCalledYet(gps_loc, "GetLastLocation");
                else
                    getLocationIfNotCalledYet(net_loc, "GetLastLocation");
            } else if (gps_loc != null) {
                getLocationIfNotCalledYet(gps_loc, "GetLastLocation");
            } else if (net_loc != null) {
                getLocationIfNotCalledYet(net_loc, "GetLastLocation");
            } else
                getLocationIfNotCalledYet(null, "GetLastLocation");
            stop();
        }
    }

    /**
     * Prefs holds the single saved fallback location. The listeners write it; the
     * disabled-provider, no-permission and 10-second paths read it.
     */
    private void saveLocationInPreferences(Location loc) {
        prefs.setSavedDeviceLocation(loc);
    }

    private Location getLocationFromPreferences(){
        return prefs.getSavedDeviceLocation();
    }

    private Context getContext(){
        return prefs.getApplication();
    }
}
