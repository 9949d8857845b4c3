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

public final /* synthetic */ class APICallback$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void noOp() {
    }

    public static /* synthetic */ void noOpStatic() {
    }

    public static /* synthetic */ int checkPermission(StreamService streamService, String str) {
        return streamService.checkSelfPermission(str);
    }

    public static /* synthetic */ NotificationChannel createNotificationChannel(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* synthetic */ ComponentName startActivityForegroundService(LegacyStreamActivity legacyStreamActivity, Intent intent) {
        return legacyStreamActivity.startForegroundService(intent);
    }

    public static /* synthetic */ MessageFormat createMessageFormat(String str, Locale locale) {
        return new MessageFormat(str, locale);
    }

    public static /* synthetic */ void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static /* synthetic */ void startLegacyForeground(LegacyStreamService legacyStreamService, int i, Notification notification, int i2) {
        legacyStreamService.startForeground(i, notification, i2);
    }

    public static /* synthetic */ void stopStreamForeground(StreamService streamService, int i) {
        streamService.stopForeground(i);
    }

    public static /* synthetic */ void startStreamForeground(StreamService streamService, int i, Notification notification, int i2) {
        streamService.startForeground(i, notification, i2);
    }
}
