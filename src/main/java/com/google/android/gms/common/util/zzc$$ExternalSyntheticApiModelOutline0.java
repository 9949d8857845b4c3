/*
 * Static helpers that each pass their arguments straight to one Android platform constructor or
 * method and return its result, covering codec performance points, notification channels,
 * MediaParser input reading and time bar gesture exclusion. All overloads share the name m, so the
 * argument types pick which call runs; no state is kept between calls.
 */
package com.google.android.gms.common.util;

import android.app.NotificationChannel;
import android.media.MediaCodecInfo;
import android.media.MediaParser;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.List;

public final /* synthetic */ class zzc$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ MediaCodecInfo.VideoCapabilities.PerformancePoint m(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static /* bridge */ /* synthetic */ int m(MediaParser.InputReader inputReader, byte[] bArr, int i, int i2) {
        // Returns how many bytes the reader put into bArr starting at offset i, reading at most i2
        // bytes.
        return inputReader.read(bArr, i, i2);
    }

    public static /* synthetic */ NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* bridge */ /* synthetic */ void m() {
    }

    public static /* bridge */ /* synthetic */ MediaParser.InputReader m(Object obj) {
        // The cast is unchecked, so passing an object that is not an InputReader throws
        // ClassCastException here.
        return (MediaParser.InputReader) obj;
    }

    public static /* bridge */ /* synthetic */ void m(DefaultTimeBar defaultTimeBar, List list) {
        defaultTimeBar.setSystemGestureExclusionRects(list);
    }

    public static /* bridge */ /* synthetic */ long m(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }

    public static /* bridge */ /* synthetic */ void m$1() {
    }

    public static /* bridge */ /* synthetic */ void m$2() {
    }
}
