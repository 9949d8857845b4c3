/*
 * Turns a sync result code into a localized completion message. Positive counts go to uploaded,
 * which joins two trimmed resource strings around the number; -1, -2 and -3 map to fixed strings;
 * zero, null and any other value fall back to the no-new-files message.
 */
package com.brivevia.uav.app.hdsync

import android.content.Context
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import kotlin.jvm.JvmStatic

/**
 * User-facing completion messages for a sync result code.
 */
object SyncResultMessages {

    @JvmStatic
    fun forResult(context: Context, result: Int?): String = when {
        result != null && result > 0 -> uploaded(context, result)
        result == -1 -> LocalizationHelper.get(context, R.string.sync_done_files_finalizing)
        result == -2 -> LocalizationHelper.get(context, R.string.sync_failed)
        // -3 — sync cancelled because there is no WiFi.
        result == -3 -> LocalizationHelper.get(context, R.string.sync_cancelled_no_wifi)
        else -> LocalizationHelper.get(context, R.string.sync_done_no_new_files)
    }

    @JvmStatic
    fun uploaded(context: Context, count: Int): String {
        val start = LocalizationHelper.get(context, R.string.sync_done_uploaded_files_start).trim()
        // Only a count of exactly 1 takes the singular ending; every other count, including 0,
        // takes the plural one.
        val end = LocalizationHelper.get(
            context,
            if (count == 1) R.string.sync_done_uploaded_file_end else R.string.sync_done_uploaded_files_end,
        ).trim()
        return "$start $count $end"
    }
}
