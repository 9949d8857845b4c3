/*
 * Decides whether log watch folders need scanning on secondary storage volumes and, if so, lists
 * those volume roots. scansSecondaryVolumes gates on the watch-folder name: the Wispr telemetry
 * folder always qualifies, and FreeFlightLogs qualifies only with a non-null context and when
 * ParrotLogDirectoryInitializer reports the app installed. secondaryVolumeRootsFor applies that
 * gate across all folders, then secondaryVolumeRoots derives roots from getExternalFilesDirs,
 * dropping the primary root and any root whose canonical path matches a given primary root.
 * Failures yield empty results or are logged rather than thrown.
 */
package com.brivevia.uav.app.helper

import android.content.Context
import android.os.Environment
import com.brivevia.uav.core.common.helpers.FileUtils
import java.io.File

object ParrotSecondaryStorage {
    private const val TAG = "ParrotLogDir"
    private const val PRIMARY_EMULATED_ROOT = "/storage/emulated/0"
    const val FREEFLIGHT_LOGS_DIR = "FreeFlightLogs"
    const val WISPR_TELEMETRY_DIR = "WisprGroundControl/Telemetry"

    @JvmStatic
    fun isFreeFlightLogsWatchFolder(watchFolder: String?): Boolean =
        watchFolder?.trim()?.equals(FREEFLIGHT_LOGS_DIR, ignoreCase = true) == true

    @JvmStatic
    fun isWisprTelemetryWatchFolder(watchFolder: String?): Boolean =
        watchFolder?.trim()?.equals(WISPR_TELEMETRY_DIR, ignoreCase = true) == true

    @JvmStatic
    fun scansSecondaryVolumes(context: Context?, watchFolder: String?): Boolean =
        when {
            // The telemetry folder scans secondary volumes even when context is null.
            isWisprTelemetryWatchFolder(watchFolder) -> true
            isFreeFlightLogsWatchFolder(watchFolder) && context != null ->
                ParrotLogDirectoryInitializer.isFreeFlight8Installed(context)
            else -> false
        }

    @JvmStatic
    fun secondaryVolumeRootsFor(
        context: Context?,
        primaryRoots: List<String>,
        watchFolders: Collection<String?>,
    ): List<String> =
        if (watchFolders.any { scansSecondaryVolumes(context, it) }) {
            // One qualifying folder is enough; an empty collection gives an empty list.
            secondaryVolumeRoots(context, primaryRoots)
        } else {
            emptyList()
        }

    /**
     * Volume root derived from an `external-files-dir` path (`<root>/Android/data/<pkg>/...`).
     * Null when the path is empty, has no `/Android/` segment, or its root is the primary
     * emulated root or [primaryRoot].
     */
    @JvmStatic
    fun volumeRootFromExternalFilesDir(
        externalFilesDirPath: String?,
        primaryRoot: String?,
    ): String? {
        if (externalFilesDirPath.isNullOrEmpty()) return null
        val marker = externalFilesDirPath.indexOf("/Android/")
        // A result of 0 would mean an empty root, so it is rejected along with a missing segment;
        // for example "/storage/ABCD-1234/Android/data/pkg/files" gives "/storage/ABCD-1234".
        if (marker <= 0) return null
        val root = externalFilesDirPath.substring(0, marker)
        if (root == PRIMARY_EMULATED_ROOT) return null
        if (primaryRoot != null && root == primaryRoot) return null
        return root
    }

    @JvmStatic
    fun secondaryVolumeRoots(context: Context?, primaryRoots: List<String>): List<String> {
        if (context == null) {
            LogTools.LogAD(TAG, "secondaryVolumeRoots: null context -> no secondary volumes")
            return emptyList()
        }
        // LinkedHashSet keeps the first-seen order and drops duplicate roots.
        val result = LinkedHashSet<String>()
        val trace = StringBuilder()
        // Only used in the trace log; an exception records false.
        val afaGranted = try {
            FileUtils.isManageStoragePermissionGranted(context)
        } catch (_: Exception) {
            false
        }
        val primaryRootPath = try {
            Environment.getExternalStorageDirectory()?.absolutePath
        } catch (_: Exception) {
            null
        }
        try {
            // Roots whose canonical path matches a primary root are aliases of it and are skipped.
            val primaryRootCanonicals = primaryRoots
                .mapNotNull { canonicalPathOrNull(it) }
                .toHashSet()
            val dirs = context.getExternalFilesDirs(null)
            trace.append("afaGranted=").append(afaGranted)
                .append(" primaryRoots=").append(primaryRoots)
                .append(" externalFilesDirs=")
                .append(dirs?.map { it?.absolutePath ?: "null" })
            dirs?.forEach { f ->
                if (f == null) return@forEach
                // The primary root is matched by exact string here, while aliases via symlinks are
                // caught by the canonical comparison below.
                val root = volumeRootFromExternalFilesDir(f.absolutePath, primaryRootPath) ?: return@forEach
                val rootCanonical = canonicalPathOrNull(root)
                if (rootCanonical != null && rootCanonical in primaryRootCanonicals) {
                    trace.append(" [excluded ").append(root).append(": aliases a primary root]")
                } else {
                    result.add(root)
                }
            }
        } catch (e: Exception) {
            // Roots added before the exception are still returned.
            LogTools.LogADError(TAG, "secondaryVolumeRoots enumeration failed", e)
        }
        LogTools.LogAD(TAG, "secondaryVolumeRoots: $trace -> result=$result")
        return result.toList()
    }

    // Canonical (symlink-resolved) path, or null when it cannot be resolved.
    private fun canonicalPathOrNull(path: String): String? =
        try {
            // Resolving can throw IOException or SecurityException, which both map to null.
            File(path).canonicalPath
        } catch (_: Exception) {
            null
        }
}
