/*
 * Creates the log directory named by FREEFLIGHT_LOGS_DIR on primary shared storage and on each
 * secondary volume root. It first checks that the package in FREEFLIGHT8_PACKAGE is visible to the
 * package manager, then that the manage-storage permission is granted, and stops quietly if either
 * check fails. ensureDirectory handles each root on its own, so a failure on one volume does not
 * prevent attempts on the others, and errors during creation are logged rather than thrown.
 */
package com.brivevia.uav.app.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.brivevia.uav.core.common.helpers.FileUtils;

import java.io.File;

/**
 * Ensures the Parrot FreeFlight8 log directory `FreeFlightLogs/` exists on internal storage
 * and on secondary volumes when FreeFlight8 is installed.
 */
public final class ParrotLogDirectoryInitializer {

    private static final String TAG = "ParrotLogDir";
    /**
     * Package-private so other classes in this package can build the same directory path.
     */
    static final String FREEFLIGHT_LOGS_DIR = "FreeFlightLogs";
    public static final String FREEFLIGHT8_PACKAGE = "com.parrot.freeflight8";

    private ParrotLogDirectoryInitializer() {
        // Utility class
    }

    /**
     * Returns true when com.parrot.freeflight8 is installed and visible to this app
     * through the package manager.
     */
    public static boolean isFreeFlight8Installed(Context context) {
        // The log line adds a version description only when the package was found.
        boolean installed = isPackageInstalled(context, FREEFLIGHT8_PACKAGE);
        LogTools.LogAD(TAG, "Package detection: " + FREEFLIGHT8_PACKAGE + "=" + installed
                + (installed ? " " + SupportedAppVersions.describe(context, FREEFLIGHT8_PACKAGE) : ""));
        return installed;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic package info only; NameNotFoundException is the sole signal
            // treated as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Creates FreeFlightLogs on internal storage and on every secondary volume root when
     * freeflight8 is installed. Does nothing until the manage-storage permission has been granted.
     */
    public static void ensureFreeFlightLogsDirectory(Context context) {
        LogTools.LogAD(TAG, "ensureFreeFlightLogsDirectory() called.");

        // The package check runs before the permission check, so the permission is never queried
        // when the package is absent.
        if (!isFreeFlight8Installed(context)) {
            LogTools.LogAD(TAG, "No matching package installed (or not visible); skipping directory creation.");
            return;
        }

        try {
            boolean hasPermission = FileUtils.isManageStoragePermissionGranted(context);
            LogTools.LogAD(TAG, "isManageStoragePermissionGranted=" + hasPermission);
            if (!hasPermission) {
                LogTools.LogAD(TAG, "Storage permission not granted yet; deferring FreeFlightLogs directory creation.");
                return;
            }

            // Primary shared storage root; the directory goes directly under it.
            File internalRoot = Environment.getExternalStorageDirectory();
            File internalFreeFlight = new File(internalRoot, FREEFLIGHT_LOGS_DIR);
            ensureDirectory(internalFreeFlight, "internal");

            // Also create the directory on each secondary volume root.
            for (String volumeRoot : ParrotSecondaryStorage.secondaryVolumeRoots(
                    context, FileUtils.getDeviceRootFolderForDJI())) {
                // Each secondary volume gets its own attempt, and ensureDirectory catches its own
                // errors so the loop continues past a failing volume.
                ensureDirectory(new File(volumeRoot, FREEFLIGHT_LOGS_DIR), "secondary volume");
            }
        } catch (Exception e) {
            LogTools.LogADError(TAG, "Error ensuring FreeFlightLogs directory", e);
        }
    }

    private static void ensureDirectory(File flightLogsDirectory, String label) {
        try {
            // exists() is also true for a plain file at that path, in which case nothing is
            // created.
            if (flightLogsDirectory.exists()) {
                LogTools.LogAD(TAG, "FreeFlightLogs (" + label + ") already exists: " + flightLogsDirectory.getAbsolutePath());
                return;
            }

            // mkdirs also creates missing parents; on false the log rechecks exists() so a
            // directory that appeared meanwhile can be told apart from a real failure.
            boolean created = flightLogsDirectory.mkdirs();
            if (created) {
                LogTools.LogAD(TAG, "Created FreeFlightLogs (" + label + "): " + flightLogsDirectory.getAbsolutePath());
            } else {
                LogTools.LogADError(TAG, "Failed to create FreeFlightLogs (" + label + "): " + flightLogsDirectory.getAbsolutePath()
                        + " (exists=" + flightLogsDirectory.exists() + ")");
            }
        } catch (Exception e) {
            LogTools.LogADError(TAG, "Error creating FreeFlightLogs (" + label + ") at "
                    + flightLogsDirectory.getAbsolutePath(), e);
        }
    }
}
