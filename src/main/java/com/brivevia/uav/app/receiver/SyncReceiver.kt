package com.brivevia.uav.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.brivevia.uav.app.hdsync.SizeObservationStore
import com.brivevia.uav.app.helper.FileAccessSupportUtils
import com.brivevia.uav.app.helper.FileSyncManager
import com.brivevia.uav.app.helper.LogTools
import com.brivevia.uav.app.user.UserManager

import java.io.File

/**
 * BroadcastReceiver invoked by FileObservationService with a batch of files.
 *
 * Responsibilities:
 * 1. Pre-seed the SizeObservationStore with current file sizes.
 * 2. Enqueue the files into FileSyncManager, grouped by the last logged-in user.
 * 3. Trigger a sync on the first batch of the session.
 */
class SyncReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "SyncReceiver"
        // Intent Action
        const val SYNC_ACTION = "com.brivevia.uav.SYNC_REQUEST"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SYNC_ACTION == intent.action) {
            LogTools.LogAD(TAG, "SYNC RECEIVER TRIGGERED - Received sync request from FileObservationService")
            val filePaths = intent.getStringArrayListExtra("file_list")
            // A null or empty list does nothing: no sizes are seeded, nothing is enqueued and no
            // sync starts.
            if (filePaths != null && filePaths.isNotEmpty()) {
                val files = filePaths.map { File(it) }.toMutableList()

                // Pre-seed SizeObservationStore with current file sizes.
                // Paths that need access support and directories are skipped; empty files are not recorded.
                val store = SizeObservationStore.getInstance(context.applicationContext)
                // One timestamp is taken for the whole batch, so every size recorded from this
                // broadcast carries the same time.
                val now   = System.currentTimeMillis()
                for (file in files) {
                    val absPath = file.absolutePath
                    val needsSAF = FileAccessSupportUtils.needsAccessSupportForPath(absPath)
                    // Only plain files on directly accessible paths are measured; directories and
                    // paths needing access support go straight to the skip log.
                    if (!needsSAF && !file.isDirectory) {
                        try {
                            val size = file.length()
                            // File.length() also returns 0 for a missing file, so a zero size is
                            // never recorded.
                            if (size > 0L) {
                                store.record(absPath, size, now)
                                LogTools.LogAD(TAG, "PROBE pre-seed: recorded size=$size [$absPath]")
                            } else {
                                LogTools.LogAD(TAG, "PROBE pre-seed: file.length()=0, not recorded [$absPath]")
                            }
                        } catch (e: Exception) {
                            LogTools.LogAD(TAG, "Size pre-seed failed for $absPath: ${e.message}")
                        }
                    } else {
                        LogTools.LogAD(TAG, "PROBE pre-seed: skipped (${if (needsSAF) "needsAccessSupport" else "dir"}) [$absPath]")
                    }
                }

                FileSyncManager.addFileBatchesByOwner(files, UserManager.getLastLoginUserUniqueId())

                // Trigger a sync once per session
                val accountName = UserManager.getLastLoginUserUniqueId()
                // The preference file name includes the account id, so each user has a separate
                // once-per-session flag.
                val sharePreferenceFileName = accountName + "_core_common_shared_pref_air_data_uav"
                val appContext = context.applicationContext
                val sp = appContext.getSharedPreferences(sharePreferenceFileName, Context.MODE_PRIVATE)
                if (!sp.getBoolean("has_triggered_sync_for_current_session", false)) {
                    // The flag is set before the sync starts, so later batches in the same session
                    // see true and do not start another sync.
                    sp.edit().putBoolean("has_triggered_sync_for_current_session", true).apply()
                    FileSyncManager.doSyncWithSuccessOnlyToast(appContext)
                }
            } else {
                LogTools.LogAD(TAG, "No files received in intent.")
            }
        }
    }
}
