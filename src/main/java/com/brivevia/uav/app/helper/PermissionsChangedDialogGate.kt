package com.brivevia.uav.app.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions

/**
 * Decides whether the permissions-changed dialog should be shown, and keeps the
 * related flags in [AppSettings] up to date.
 */
object PermissionsChangedDialogGate {
    private const val TAG = "PermissionsChangedGate"

    /**
     * Records a probe observation. An access-working observation clears
     * `shownThisEpisode` (re-arms the dialog for a future episode) and sets `hadAndroidDataAccess`.
     */
    @JvmStatic
    fun observeProbe(readOk: Boolean, createOk: Boolean) {
        if (readOk && createOk) applyFlagUpdate(flagUpdateFor(PermissionsChangedDecision.SKIP_ACCESS_OK))
    }

    /**
     * Decides whether to show. Side effect: applies any [PermissionsChangedFlagUpdate].
     *
     * @param readOk probe outcome for read access.
     * @param createOk probe outcome for create/write access.
     */
    @JvmStatic
    fun shouldShow(
        context: Context,
        readOk: Boolean,
        createOk: Boolean,
        shizukuInstalled: Boolean,
        shizukuPermissionNeeded: Boolean,
        needDataAccessSupportOrShizuku: () -> Boolean,
    ): Boolean {
        val folders = installedAndroidDataAppFolders(context)
        val androidDataRelevant = folders == null || folders.isNotEmpty()
        val safGrantCoversRelevantFolders = folders != null && folders.isNotEmpty() &&
            safGrantsCover(context, folders)

        val inputs = PermissionsChangedInputs(
            readOk = readOk,
            createOk = createOk,
            shizukuInstalled = shizukuInstalled,
            shizukuPermissionNeeded = shizukuPermissionNeeded,
            safGrantCoversRelevantFolders = safGrantCoversRelevantFolders,
            androidDataRelevant = androidDataRelevant,
            hadAndroidDataAccess = AppSettings.getHadAndroidDataAccess(),
            shownThisEpisode = AppSettings.getPermissionsChangedDialogShown(),
        )
        val decision = decidePermissionsChangedDialog(inputs, needDataAccessSupportOrShizuku)
        applyFlagUpdate(flagUpdateFor(decision))
        LogTools.LogAD(
            TAG,
            "PERMISSION CHANGED dialog decision: $decision " +
                "(readOk=$readOk, createOk=$createOk" +
                ", shizukuInstalled=$shizukuInstalled, shizukuPermissionNeeded=$shizukuPermissionNeeded" +
                ", safCovers=$safGrantCoversRelevantFolders, relevant=$androidDataRelevant" +
                ", androidDataApps=${folders?.size ?: ""}" +
                ", hadAccess=${inputs.hadAndroidDataAccess}" +
                ", shownThisEpisode=${inputs.shownThisEpisode})",
        )
        return decision == PermissionsChangedDecision.SHOW
    }

    @JvmStatic
    fun markShown() {
        if (!AppSettings.getPermissionsChangedDialogShown()) {
            AppSettings.setPermissionsChangedDialogShown(true)
        }
    }

    private fun applyFlagUpdate(update: PermissionsChangedFlagUpdate) {
        update.hadAndroidDataAccess?.let {
            if (AppSettings.getHadAndroidDataAccess() != it) AppSettings.setHadAndroidDataAccess(it)
        }
        update.shownThisEpisode?.let {
            if (AppSettings.getPermissionsChangedDialogShown() != it) AppSettings.setPermissionsChangedDialogShown(it)
        }
    }

    // Android/data folders of installed launcher apps that are supported. Returns null below
    // API 23 or when the lookup fails, empty when no supported app is installed.
    private fun installedAndroidDataAppFolders(context: Context): List<String>? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null
        return runCatching {
            val supportedPackages = ManufacturerSupport.getSupportedAndroidDataPackageNames()
            val pm = context.applicationContext.packageManager
            val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val resolved = pm.queryIntentActivities(launcherIntent, PackageManager.MATCH_ALL)
            resolved.mapNotNull { supportedPackages[it.activityInfo.packageName] }.distinct()
        }.getOrNull()
    }

    // True when the Android folder grant or per-folder grants cover all given folders;
    // always false before Android 11 or on failure.
    private fun safGrantsCover(context: Context, folders: List<String>): Boolean {
        if (!AndroidVersionExtensions.isAndroid11Plus) return false
        return runCatching {
            val supportUtils = FileAccessSupportUtils(context)
            supportUtils.gotAndroidFolderPermission() ||
                folders.all { FileAccessSupportUtils.hasPermissionForFolder(it) }
        }.getOrDefault(false)
    }
}
