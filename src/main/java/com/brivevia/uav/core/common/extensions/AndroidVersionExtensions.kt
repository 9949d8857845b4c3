package com.brivevia.uav.core.common.extensions

import android.os.Build

object AndroidVersionExtensions {

    @JvmStatic
    val isAndroid14Plus: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE // API 34

    /** Android 13 and above (Tiramisu or later) */
    @JvmStatic
    val isAndroid13Plus: Boolean
        get() = Build.VERSION.SDK_INT >= 33

    /** Android 12 and above (Snow Cone or later) */
    @JvmStatic
    val isAndroid12Plus: Boolean
        get() = Build.VERSION.SDK_INT >= 31

    /** Android 12 Snow Cone exactly */
    @JvmStatic
    val isAndroid12: Boolean
        get() = Build.VERSION.SDK_INT == 31

    /** Android 11 and above (R or later) */
    @JvmStatic
    val isAndroid11Plus: Boolean
        get() = Build.VERSION.SDK_INT >= 30

    /** Android 11 R exactly */
    @JvmStatic
    val isAndroid11: Boolean
        get() = Build.VERSION.SDK_INT == 30

    /** Android 10 and above (Q or later) */
    @JvmStatic
    val isAndroid10Plus: Boolean
        get() = Build.VERSION.SDK_INT >= 29

    /** Android 10 and below (Q or earlier) */
    @JvmStatic
    val isAndroid10Minus: Boolean
        get() = Build.VERSION.SDK_INT <= 29

    /** Android 9 Pie and above (P or later) */
    @JvmStatic
    val isAndroid9Plus: Boolean
        get() = Build.VERSION.SDK_INT >= 28

    /** Android 8 Oreo and above (O or later) */
    @JvmStatic
    val isAndroid8Plus: Boolean
        get() = Build.VERSION.SDK_INT >= 26

    /** Android 7 Nougat and above (N or later) */
    @JvmStatic
    val isAndroid7Plus: Boolean
        get() = Build.VERSION.SDK_INT >= 24

    /** Android 6 Marshmallow and above (M or later) */
    @JvmStatic
    val isAndroid6Plus: Boolean
        get() = Build.VERSION.SDK_INT >= 23

    /** Android 7.1 and below (N_MR1 or earlier) */
    @JvmStatic
    val isAndroid7_1OrLower: Boolean
        get() = Build.VERSION.SDK_INT <= 25
}
