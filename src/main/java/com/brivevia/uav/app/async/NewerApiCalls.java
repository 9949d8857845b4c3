/*
 * Gathers one-line static wrappers around platform calls of newer API levels: a permission check
 * and foreground start and stop on StreamService, foreground start on LegacyStreamService and
 * LegacyStreamActivity, and construction of a NotificationChannel, an ICU MessageFormat and the
 * display-cutout layout mode. Each wrapper passes its arguments straight through and returns the
 * platform's result unchanged. None of them checks the device's API level, so that check must
 * happen before the call.
 */
package com.brivevia.uav.app.async;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Intent;
import android.icu.text.MessageFormat;
import android.view.WindowManager;

import com.brivevia.uav.app.streaming.LegacyStreamActivity;
import com.brivevia.uav.app.streaming.LegacyStreamService;
import com.brivevia.uav.feature.streaming.StreamService;

import java.util.Locale;

public final /* synthetic */ class NewerApiCalls {
    /**
     * Both no-op methods have empty bodies; calling them has no effect.
     */
    public static /* synthetic */ void noOp() {
    }

    public static /* synthetic */ void noOpStatic() {
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as
     * Context.checkSelfPermission does.
     */
    public static /* synthetic */ int checkPermission(StreamService streamService, String permission) {
        return streamService.checkSelfPermission(permission);
    }

    /**
     * The channel is only built here; it takes effect once it is registered with
     * NotificationManager.createNotificationChannel.
     */
    public static /* synthetic */ NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * The result is the started service's ComponentName, or null when no such service exists.
     */
    public static /* synthetic */ ComponentName startActivityForegroundService(LegacyStreamActivity legacyStreamActivity, Intent intent) {
        return legacyStreamActivity.startForegroundService(intent);
    }

    public static /* synthetic */ MessageFormat createMessageFormat(String pattern, Locale locale) {
        return new MessageFormat(pattern, locale);
    }

    /**
     * mode takes a LAYOUT_IN_DISPLAY_CUTOUT_MODE_* constant and applies once the params are set on
     * the window.
     */
    public static /* synthetic */ void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    /**
     * foregroundServiceType is a mask of ServiceInfo.FOREGROUND_SERVICE_TYPE_* flags.
     */
    public static /* synthetic */ void startLegacyForeground(LegacyStreamService legacyStreamService, int id, Notification notification, int foregroundServiceType) {
        legacyStreamService.startForeground(id, notification, foregroundServiceType);
    }

    /**
     * notificationBehavior is Service.STOP_FOREGROUND_REMOVE or STOP_FOREGROUND_DETACH.
     */
    public static /* synthetic */ void stopStreamForeground(StreamService streamService, int notificationBehavior) {
        streamService.stopForeground(notificationBehavior);
    }

    public static /* synthetic */ void startStreamForeground(StreamService streamService, int id, Notification notification, int foregroundServiceType) {
        streamService.startForeground(id, notification, foregroundServiceType);
    }
}
