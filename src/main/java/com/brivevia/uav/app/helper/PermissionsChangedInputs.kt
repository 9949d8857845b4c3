package com.brivevia.uav.app.helper

/**
 * Boolean inputs describing the current file-access state. All Android lookups are
 * resolved by the caller, so the derived checks here stay pure.
 */
data class PermissionsChangedInputs(
    /** Read probe succeeded. */
    val readOk: Boolean,
    /** Create probe succeeded. */
    val createOk: Boolean,
    /** Shizuku is installed. */
    val shizukuInstalled: Boolean,
    /** Shizuku permission has not been granted yet. */
    val shizukuPermissionNeeded: Boolean,
    /** The SAF tree grant covers the relevant folders. */
    val safGrantCoversRelevantFolders: Boolean,
    /** Android/data is relevant for the current setup. */
    val androidDataRelevant: Boolean,
    /** Whether Android/data access was available before. */
    val hadAndroidDataAccess: Boolean,
    /** Whether the checklist card was already shown during the current episode. */
    val shownThisEpisode: Boolean,
) {
    /** Both read and create access are gone. */
    val fullLoss: Boolean
        get() = !readOk && !createOk

    /**
     * Access is operational: read and create both work, or Shizuku is usable,
     * or the SAF grant covers the relevant folders.
     */
    val accessWorking: Boolean
        get() = (readOk && createOk) ||
            (shizukuInstalled && !shizukuPermissionNeeded) ||
            safGrantCoversRelevantFolders
}
