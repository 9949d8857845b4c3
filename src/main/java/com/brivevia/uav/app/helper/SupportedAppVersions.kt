package com.brivevia.uav.app.helper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

/**
 * Collects installed supported apps and their versions for diagnostics.
 * Uses [FileAccessSupportUtils.getInstalledSupportedApps] as the source
 * for which packages are reported on.
 */
object SupportedAppVersions {

    /** "versionName (versionCode)" or "not installed" / a descriptive error. */
    @JvmStatic
    fun describe(context: Context, packageName: String): String = try {
        val info = context.packageManager.getPackageInfo(packageName, 0)
        "${info.versionName ?: "?"} (${PackageInfoCompat.getLongVersionCode(info)})"
    } catch (e: PackageManager.NameNotFoundException) {
        "not installed"
    } catch (e: Throwable) {
        "version unavailable: ${e.message}"
    }

    /**
     * One sorted line per supported app: "pkg.name: App Name 1.2.3 (456)".
     * Wrapped so a failure is captured, never thrown.
     */
    @JvmStatic
    fun report(context: Context): List<String> {
        // Below M, the scan is skipped and a single explanatory line is returned instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return listOf("supported app scan unavailable on SDK ${Build.VERSION.SDK_INT}")
        }
        return try {
            val apps = FileAccessSupportUtils.getInstalledSupportedApps()
            // Each line starts with the package name, so sorting the whole string orders lines by
            // package.
            apps.map { (pkg, entry) -> "$pkg: ${entry.appName} ${describe(context, pkg)}" }.sorted()
        } catch (e: Throwable) {
            listOf("supported app scan failed: ${e.message}")
        }
    }
}
