/*
 * Finds one device location for a caller and hands it back through a LocationResult callback, at
 * most once. getMyLocation checks which of the GPS and network providers are enabled and
 * permitted, registers a listener on each, and schedules one-shot timers at 3 s, 6 s and
 * MAXIMUM_WAIT_TIME_FOR_GPS seconds. The first source to deliver wins: a listener update, a fresh
 * enough last known fix found by a timer, a location stored in the AIRDATA storage provider, or
 * null. This works because both delivery methods share the callback_was_called flag and ignore
 * later calls. Fixes found along the way are stored as six-decimal strings with a seconds
 * timestamp, so later runs can fall back to them.
 */
package com.brivevia.uav.app.listener.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.util.Pair;

import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * An instance serves one request: callback_was_called is only ever set to true, so a second
 * getMyLocation call on the same instance stores the new LocationResult but never invokes it.
 */
public class MyLocation {
    /**
     * Fetched lazily in getMyLocation and then reused; the timer tasks and
     * removeTimersAndCancelListeners call it without a null check.
     */
    LocationManager lm;
    LocationResult locationResult;
    /**
     * Only the 3-second check uses this limit; the 6-second check swaps in 999999, so a fix 400 s
     * old fails at 3 s but passes at 6 s.
     */
    private int LOCATION_VALID_SECONDS = 300;  //seconds = 5min, how old a last known location may be on the 3 second check
    /**
     * Multiplied by 1000 for the Timer delay, so 300 schedules GetLastLocation after 300000 ms.
     */
    private int MAXIMUM_WAIT_TIME_FOR_GPS = 300;    //seconds = 5min, the last attempt before giving up on a fix
    /**
     * Compared with now minus location_lastsaved, both in seconds: a fix saved 10800 s ago is over
     * 7200, so the 6-second check delivers null instead.
     */
    private int PREFS_GOOD_FOR_SECONDS = 7200;     //seconds -> how recent a location in preferences is useable?
    /**
     * Each java.util.Timer runs its tasks on its own background thread, so timer-driven callbacks
     * do not arrive on the caller's thread.
     */
    Timer timer1, timer2, timer3;

    /**
     * Can only be switched off, by the constructor when debugThis is false; several Log calls
     * ignore it and always log.
     */
    boolean debugEnabled = true;
    /**
     * Set by getMyLocation from isProviderEnabled and kept at their earlier value if lm is null or
     * the check throws; the timer tasks read them to decide which last known fixes to query.
     */
    boolean gps_enabled = false;
    boolean network_enabled = false;

    /**
     * Shared by both delivery methods; their synchronized bodies stop listener and timer threads
     * from delivering twice.
     */
    boolean callback_was_called = false;
    /**
     * Records which path delivered, and is used only in log lines when a later path is turned
     * away.
     */
    String callback_was_called_by = "";

    public MyLocation(boolean debugThis) {
        if (debugEnabled && !debugThis) {
            debugEnabled = false;
        }
        Log.d("GPS", ("Location constructor, debugThis:" + debugThis + " debugEnabled:" + debugEnabled));
    }

    /**
     * Timer tasks and storage calls get their Context here, not from the context passed to
     * getMyLocation.
     */
    private Context getContext() {
        return AppContext.get();
    }

    //LocationResult callback class passes the location value from MyLocation to the caller.
    public static abstract class LocationResult {
        /**
         * May receive null, and runs on whichever listener or timer thread won the race.
         */
        public abstract void gotLocation(Location location);
    }

    /**
     * Returns false when no provider is enabled or neither location permission is granted; in
     * those cases it has already delivered the stored location, which may be null, before
     * returning. Returns true once listeners and timers are running; the result then arrives
     * later.
     */
    public boolean getMyLocation(Context context, LocationResult result) {
        if (debugEnabled) {
            Log.d("SGPS", ("MyLocation getLocation started"));
        }

        locationResult = result;
        if (lm == null) {
            try {
                // A failure is swallowed and lm stays null, so the provider flags below keep their
                // earlier values, false on a first call, and the stored-location fallback is
                // taken.
                lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            } catch (Exception ex) {

            }
        }

        //exceptions will be thrown if provider is not permitted.
        try {
            if (lm != null) {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception ex) {
        }
        try {
            if (lm != null) {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception ex) {
        }

        //don't start listeners if no provider is enabled
        if (!gps_enabled && !network_enabled) {
            if (debugEnabled) {
                Log.d("SGPS", ("MyLocation My) both GPS and NETWORK are not enabled"));
            }
            // getLocationFromPreferences returns null when nothing is stored, and no age limit
            // applies on this path, unlike the 6-second check.
            getLocationIfNotCalledYet(getLocationFromPreferences(), "getMyLocation() NO_GPS_AND_NETWORK");
            return false;
        }

        // Either fine or coarse permission is enough. This runs after the provider test, so with
        // both providers off the stored location is returned even without permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //no location permission, fall back to the location saved in preferences
            getLocationIfNotCalledYet(getLocationFromPreferences(), "getMyLocation() NO_PERMISSIONS");
            return false;
        }

        if (gps_enabled) {
            Log.d("LOC", "Requesting location updates MyLocation line #81");
            if (lm != null) {
                // A minimum time and distance of 0 ask for every update; the listener removes
                // itself on the first one. The platform delivers these callbacks on the calling
                // thread's Looper.
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
            }
        }
        if (network_enabled) {
            Log.d("LOC", "Requesting location updates MyLocation line #84");
            if (lm != null) {
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
            }
        }

        // Delays are in milliseconds: 3000, 6000 and MAXIMUM_WAIT_TIME_FOR_GPS * 1000.
        // removeTimersAndCancelListeners later cancels these through the timer fields.
        timer1 = new Timer();
        timer1.schedule(new GetCurrentStatusLocation(3), 3000);
        timer2 = new Timer();
        timer2.schedule(new GetCurrentStatusLocation(6), 6 * 1000);     //sec
        timer3 = new Timer();
        timer3.schedule(new GetLastLocation(), MAXIMUM_WAIT_TIME_FOR_GPS * 1000);
        return true;
    }

    /**
     * The first GPS update stops all timers and both listeners, then saves and delivers the fix;
     * the save still happens if a timer task already delivered.
     */
    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            if (debugEnabled) {
                Log.d("SGPS", ("GPS Location service talked to us with a new location! removing timers, location is:" + location.toString()));
            }
            removeTimersAndCancelListeners(0);
            saveLocationInPreferences(location);
            getLocationIfNotCalledYet(location, "locationListenerGps");
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Same handling as the GPS listener; whichever listener fires first also unregisters the
     * other.
     */
    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            if (debugEnabled) {
                Log.d("SGPS", ("NETWORK Location service talked to us with a new location! removing timers, location is:" + location.toString()));
            }
            removeTimersAndCancelListeners(0);
            saveLocationInPreferences(location);
            getLocationIfNotCalledYet(location, "locationListenerNetwork");
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * waitPeriodToRemove chooses how much to stop: any value cancels timer1, 6 or 0 also cancel
     * timer2, and only 0 cancels timer3 and unregisters both listeners. Timer.cancel has no effect
     * on an already cancelled timer, so repeated calls only repeat the logging.
     */
    public void removeTimersAndCancelListeners(int waitPeriodToRemove) {
        if (debugEnabled) {
            Log.d("GPS", ("removeTimersAndCancelListeners() Location() Removing Timer1, waitPeriodToRemove:" + waitPeriodToRemove));
        }
        timer1.cancel();

        if (waitPeriodToRemove == 6 || waitPeriodToRemove == 0) {
            timer2.cancel();

            if (debugEnabled) {
                Log.d("GPS", ("removeTimersAndCancelListeners() Location() Removing Timer2, waitPeriodToRemove:" + waitPeriodToRemove));
            }
        }
        if (waitPeriodToRemove == 0) {
            if (debugEnabled) {
                Log.d("GPS", ("removeTimersAndCancelListeners() Location() Removing Timer3 and location listeners, waitPeriodToRemove:" + waitPeriodToRemove));
            }
            timer3.cancel();
            lm.removeUpdates(locationListenerGps);
            lm.removeUpdates(locationListenerNetwork);
            Log.d("LOC", "Removed location updates MyLocation line #147");
        }
    }

    /**
     * The first caller runs the callback while holding this object's monitor, so a slow
     * gotLocation blocks other deliveries until it returns; later callers only log.
     */
    private synchronized void getLocationIfNotCalledYet(Location theLocationToReturn, String callback_was_called_by) {
        if (callback_was_called == false) {

            if (debugEnabled) {
                Log.d("SGPS", ("Callback init from " + callback_was_called_by + " getLocation was NOT previously called yet, calling"));
            }
            // Set before the callback runs, so a call back into this method from inside
            // gotLocation sees the flag set and does not deliver again.
            callback_was_called = true;
            this.callback_was_called_by = callback_was_called_by;
            locationResult.gotLocation(theLocationToReturn);
        } else {
            if (debugEnabled) {
                Log.d("SGPS", ("Callback init from " + callback_was_called_by + " getLocation was previously called by " + this.callback_was_called_by + ", not calling again"));
            }
        }
    }

    /**
     * Same first-caller rule as getLocationIfNotCalledYet, but always delivers null; the 6-second
     * check uses it when the stored fix is too old.
     */
    private synchronized void getLocationForNOLOCATIONIfNotCalledYet(String callback_was_called_by) {
        if (callback_was_called == false) {

            if (debugEnabled) {
                Log.d("SGPS", ("Callback init from " + callback_was_called_by + " getLocation was NOT previously called yet, calling"));
            }
            callback_was_called = true;
            this.callback_was_called_by = callback_was_called_by;
            locationResult.gotLocation(null);
        } else {
            if (debugEnabled) {
                Log.d("SGPS", ("Callback init NOLOC from " + callback_was_called_by + " getLocation was previously called by " + this.callback_was_called_by + ", not calling again"));
            }
        }
    }

    /**
     * Skips any fix with either coordinate exactly 0. Locale.US keeps a dot as the decimal
     * separator, so 48.12345678 is stored as "48.123457" and can be read back by
     * Double.parseDouble. Any exception, including one from a null location, is swallowed.
     */
    private void saveLocationInPreferences(Location saveThisLocation) {
        try {
            if (saveThisLocation.getLatitude() == 0 || saveThisLocation.getLongitude() == 0) {
                //a zero lat/lng is not saved
            } else {
                String lat = String.format(Locale.US, "%.6f", saveThisLocation.getLatitude());
                String lng = String.format(Locale.US, "%.6f", saveThisLocation.getLongitude());
                if (debugEnabled) {
                    Log.d("GPS", "Saving location #168 in preferences:" + saveThisLocation.toString());
                }
                ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_latitude", lat);
                ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_longitude", lng);
                // Seconds, not milliseconds, to match the 6-second check, which divides
                // currentTimeMillis by 1000 before subtracting.
                ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_lastsaved", String.valueOf(System.currentTimeMillis() / 1000));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A stored value that fails to parse leaves its coordinate at 0, and either coordinate being 0
     * yields null. The returned Location has an empty provider name and only latitude and
     * longitude set; its age is not checked here.
     */
    private Location getLocationFromPreferences() {
        double currentLatitude = 0;
        double currentLongitude = 0;
        try {
            currentLatitude = Double.parseDouble(ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).read("location_latitude", "0"));
            currentLongitude = Double.parseDouble(ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).read("location_longitude", "0"));
        } catch (Exception ex) {
        }
        if (currentLatitude == 0 || currentLongitude == 0) {
            if (debugEnabled) {
                Log.d("GPS", ("getLocationFromPreferences() Did not find location in preferences"));
            }
            return null;
        } else {
            Location location = new Location("");
            location.setLatitude(currentLatitude);
            location.setLongitude(currentLongitude);
            if (debugEnabled) {
                Log.d("GPS", ("getLocationFromPreferences() Found location in preferences:" + currentLatitude + "," + currentLongitude));
            }
            return location;
        }
    }

    /**
     * Backs both early checks; waitPeriod (3 or 6) sets the freshness limit, labels the delivery
     * source, and is passed to removeTimersAndCancelListeners to choose which timers stop.
     */
    class GetCurrentStatusLocation extends TimerTask {
        private int waitPeriod;

        public GetCurrentStatusLocation(int waitPeriod) {
            this.waitPeriod = waitPeriod;
            if (debugEnabled) {
                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") constructor was just called"));
            }
        }

        public void run() {
            if (debugEnabled) {
                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") timer was just called"));
            }
            // 999999999 means no age was measured; the storage step below compares these gaps, so
            // a measured gap always beats an unmeasured one.
            long gap_gps = 999999999;
            long gap_net = 999999999;
            boolean handled = false;

            Context context = getContext();

            // With no Context this run does nothing, not even the stored-location fallback on the
            // 6-second run; timer3 still fires later.
            if (context == null) {
                Log.d("SGPS", ("CTX is null, skipping GetCurrentStatusLocation() and permission check"));
            } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (debugEnabled) {
                    Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") No permissions"));
                }
            } else {
                // getLastKnownLocation returns null when the provider has no cached fix, and a
                // disabled provider is not queried.
                Location net_loc = null, gps_loc = null;
                if (gps_enabled) {
                    gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (network_enabled) {
                    net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                int timer1_location_valid_period = LOCATION_VALID_SECONDS;
                if (waitPeriod == 6) timer1_location_valid_period = 999999;

                // With both fixes present, the one with the later getTime wins, and a tie goes to
                // network. Only the winner's gap is measured; the other keeps the 999999999
                // sentinel.
                if ((gps_loc != null) && (net_loc != null)) {
                    //both are not null, go with the more recent one
                    if (gps_loc.getTime() > net_loc.getTime()) {
                        long seconds = (System.currentTimeMillis() - gps_loc.getTime()) / 1000;
                        if (debugEnabled) {
                            Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") GOT_BOTH but GPS_TIME is newer, gap is:" + seconds));
                        }
                        gap_gps = seconds;
                        if (seconds < timer1_location_valid_period) {
                            if (debugEnabled) {
                                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") Returning GPS and cancelling timers"));
                            }
                            // Passing 6 stops timers 1 and 2 but leaves timer3 and both listeners
                            // running, so a later listener fix is still saved to storage even
                            // though its delivery is turned away.
                            removeTimersAndCancelListeners(6);
                            getLocationIfNotCalledYet(gps_loc, "GetCurrentStatusLocation" + this.waitPeriod);
                            handled = true;
                        } else {
                            if (debugEnabled) {
                                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") gap_gps#1 is too large:" + gap_gps));
                            }
                            //too old, handled by the not-handled path below
                        }
                    } else {
                        long seconds = (System.currentTimeMillis() - net_loc.getTime()) / 1000;
                        if (debugEnabled) {
                            Log.d("SGPS", ("MyLocation GOT_BOTH but NETWORK_TIME is newer, gap is:" + seconds));
                        }
                        gap_net = seconds;
                        if (seconds < timer1_location_valid_period) {
                            if (debugEnabled) {
                                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") Returning NETWORK and cancelling timers"));
                            }
                            removeTimersAndCancelListeners(6);
                            getLocationIfNotCalledYet(net_loc, "GetCurrentStatusLocation" + this.waitPeriod);
                            handled = true;
                        } else {
                            if (debugEnabled) {
                                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") gap_net is too large:" + gap_net));
                            }
                            //too old, handled by the not-handled path below
                        }
                    }

                } else {
                    // A lone fix is judged by its own age against the same limit; a 6-second run
                    // accepts it at any age.
                    if (gps_loc == null) {
                        if (net_loc == null) {
                            if (debugEnabled) {
                                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") Got nothing"));
                            }
                            //Both are null, lets wait for the next run
                        } else {
                            //net_loc wasnt null
                            long seconds = (System.currentTimeMillis() - net_loc.getTime()) / 1000;   //based on NETWORK TIME
                            gap_net = seconds;
                            if (seconds < timer1_location_valid_period) {
                                if (debugEnabled) {
                                    Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") GOT_NET only, from seconds ago:" + seconds));
                                }
                                removeTimersAndCancelListeners(6);
                                getLocationIfNotCalledYet(net_loc, "GetCurrentStatusLocation" + this.waitPeriod);
                                handled = true;
                            } else {
                                if (debugEnabled) {
                                    Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") gap_net is too large:" + gap_net));
                                }
                            }
                        }
                    } else {
                        //gps_loc wasnt null
                        long seconds = (System.currentTimeMillis() - gps_loc.getTime()) / 1000;
                        gap_gps = seconds;
                        if (seconds < timer1_location_valid_period) {
                            if (debugEnabled) {
                                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") - MyLocation GOT_GPS only, from seconds ago:" + seconds));
                            }
                            removeTimersAndCancelListeners(6);
                            getLocationIfNotCalledYet(gps_loc, "GetCurrentStatusLocation" + this.waitPeriod);
                            handled = true;
                        } else {
                            if (debugEnabled) {
                                Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") gap_gps#2 is too large:" + gap_gps));
                            }
                            //too old, handled by the not-handled path below
                        }
                    }

                }

                // Reached when no fix passed the age limit, including when there was no fix at
                // all.
                if (handled == false) {
                    if (debugEnabled) {
                        Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") Not handled yet... remove timers"));
                    }

                    // Passing 3 cancels only timer1, so the 6-second run still happens; passing 6
                    // cancels timers 1 and 2, leaving timer3 as the last chance for a live fix.
                    removeTimersAndCancelListeners(this.waitPeriod);

                    //////////////////////
                    //
                    //SAVE A PAST LOCATION FOR THE APP TO LOAD UP NEXT RUN
                    Pair<Double, Double> prefs = AppSettings.getLastSavedLocation();
                    // Stores a fallback only when AppSettings reports nothing saved (both
                    // coordinates exactly 0); an existing stored location is not overwritten here.
                    if (prefs.first == 0 && prefs.second == 0) {
                        try {
                            //no location in prefs, save one if we can from any of this, if its newer
                            if ((gps_loc != null) && (gap_gps != 999999999) && (gap_gps < gap_net)) {
                                if (gps_loc.getLatitude() == 0 || gps_loc.getLongitude() == 0) {
                                    //a zero lat/lng is not saved
                                } else {
                                    //format all the lat/lng to max 6 decimals
                                    String lat = String.format(Locale.US, "%.6f", gps_loc.getLatitude());
                                    String lng = String.format(Locale.US, "%.6f", gps_loc.getLongitude());
                                    Log.d("SGPS", "Nothing in settings yet, saving gps_loc " + lat + "," + lng);
                                    Log.d("GPS", "Saving location #287 in preferences:" + gps_loc.toString());
                                    ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_latitude", lat);
                                    ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_longitude", lng);
                                    ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_lastsaved", String.valueOf(System.currentTimeMillis() / 1000));
                                }
                            } else if ((net_loc != null) && (gap_net != 999999999) && (gap_net < gap_gps)) {
                                if (net_loc.getLatitude() == 0 || net_loc.getLongitude() == 0) {
                                    //a zero lat/lng is not saved
                                } else {
                                    //format all the lat/lng to max 6 decimals
                                    String lat = String.format(Locale.US, "%.6f", net_loc.getLatitude());
                                    String lng = String.format(Locale.US, "%.6f", net_loc.getLongitude());
                                    Log.d("SGPS", "Nothing in settings yet, saving net_loc " + lat + "," + lng);
                                    Log.d("GPS", "Saving location #298 in preferences:" + net_loc.toString());
                                    ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_latitude", lat);
                                    ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_longitude", lng);
                                    ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).save("location_lastsaved", String.valueOf(System.currentTimeMillis() / 1000));
                                }
                            } else {
                                Log.d("SGPS", "Nothing in settings yet, and also no past gps_loc or net_loc");
                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        Log.d("SGPS", "Not saving past location because already have prefs of " + prefs.first + "," + prefs.second);
                    }
                    //
                    //END SAVE A PAST LOCATION FOR THE APP TO LOAD UP NEXT RUN
                    //////////////////////


                    /////////////////////
                    //
                    // do this only on the 6th second
                    if (waitPeriod == 6) {
                        //this was the last run, go with whats in prefs if less than 2 hours old (otherwise report no location)
                        if (debugEnabled) {
                            Log.d("SGPS", ("GetCurrentStatusLocation(" + this.waitPeriod + ") Try location from preferences"));
                        }
                        //check preferences saved in the past
                        long location_lastsaved = Long.parseLong(ProviderFactory.getProvider(getContext(), ProviderKeys.Provider.AIRDATA).read("location_lastsaved", "0"));
                        // A missing location_lastsaved reads as "0", giving an age of about the
                        // whole epoch in seconds, so the null callback is chosen. Saved 1000 s ago
                        // gives 1000, under the limit, so the stored location is delivered.
                        long seconds = (System.currentTimeMillis() / 1000) - location_lastsaved;
                        // Strictly greater, so a value saved exactly 7200 s ago is still used.
                        if (seconds > PREFS_GOOD_FOR_SECONDS) {
                            //2 hours old
                            Log.d("SGPS", "Last saved prefs:" + seconds + " so using NotAvailable keyword for IP based location");
                            // Null tells the caller that no usable location was found within 6
                            // seconds.
                            getLocationForNOLOCATIONIfNotCalledYet("GetCurrentStatusLocation/Not found after 6 sec" + this.waitPeriod);
                        } else {
                            Log.d("SGPS", "Last saved prefs:" + seconds + " so using those");
                            getLocationIfNotCalledYet(getLocationFromPreferences(), "GetCurrentStatusLocation/getLocationFromPreferences" + this.waitPeriod);
                        }
                    }
                    //
                    //
                    // END - do this only on the 6th second
                    /////////////////////

                }
            }
        }
    }

    /**
     * Last fallback after MAXIMUM_WAIT_TIME_FOR_GPS seconds. It applies no age limit and does not
     * consult storage. Without either permission it does nothing, so no delivery comes from this
     * task.
     */
    class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            Context context = getContext();

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //no location permission, nothing to do
            } else {
                if (debugEnabled) {
                    Log.d("GPS", ("GetLastLocation() 60 seconds passed, clearing timers"));
                }
                // Stops every timer and both listeners before choosing, so no listener fix can
                // arrive after this point.
                removeTimersAndCancelListeners(0);
                Location net_loc = null, gps_loc = null;
                //determine ultimately which location to return
                if (gps_enabled) {
                    gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (network_enabled) {
                    net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                //if there are both values use the latest
                if ((gps_loc != null) && (net_loc != null)) {
                    // Strict comparison, so equal timestamps favour the network fix, as in the 3-
                    // and 6-second checks.
                    if (gps_loc.getTime() > net_loc.getTime()) {
                        if (debugEnabled) {
                            Log.d("SGPS", ("GetLastLocation()  GOT_BOTH but GPS_TIME is newer"));
                        }
                        getLocationIfNotCalledYet(gps_loc, "GetLastLocation");
                    } else {
                        if (debugEnabled) {
                            Log.d("SGPS", ("GetLastLocation()  GOT_BOTH but NETWORK_TIME is newer"));
                        }
                        getLocationIfNotCalledYet(net_loc, "GetLastLocation");
                    }
                    return;
                }
                if (gps_loc != null) {
                    // The age is computed only for the log line; any age is accepted here.
                    long seconds = (System.currentTimeMillis() - gps_loc.getTime()) / 1000;
                    if (debugEnabled) {
                        Log.d("SGPS", ("GetLastLocation() - MyLocation GOT_GPS only, from seconds ago:" + seconds));
                    }
                    getLocationIfNotCalledYet(gps_loc, "GetLastLocation");
                    return;
                }
                if (net_loc != null) {
                    long seconds = (System.currentTimeMillis() - net_loc.getTime()) / 1000;
                    if (debugEnabled) {
                        Log.d("SGPS", ("GetLastLocation()  GOT_LOC only, from seconds ago:" + seconds));
                    }
                    getLocationIfNotCalledYet(net_loc, "GetLastLocation");
                    return;
                }
                if (debugEnabled) {
                    Log.d("SGPS", ("GetLastLocation() GOT_NADA, return null"));
                }
                // Null reaches the caller only if no earlier path has delivered.
                getLocationIfNotCalledYet(null, "GetLastLocation");
            }
        }
    }
}
