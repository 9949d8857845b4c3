package com.brivevia.uav.app.helper;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen measures for the View-based checklist screens.
 */
public final class UnitUtils {

    private UnitUtils() {
    }

    /** Width of the display in pixels. */
    public static int getDisplayWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** sp to pixels at the device's density and font scale. */
    public static float spToPx(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
