/*
 * Decides whether a newer app version exists and then steers the user to install it, either
 * through Google Play's in-app update API or through a direct download screen. The server version
 * check result arrives in a callback, is optionally handed to a persist hook, and has its version
 * number compared with the build's version code. Play builds with Play services go through
 * startPlayInAppUpdate, which asks Play for update info and picks the IMMEDIATE, FLEXIBLE or
 * store-redirect path. Other builds get a dialog that opens UpdateActivity. The resultCallback
 * reports whether a prompt was shown, and onContinue runs when the user declines or when a flow
 * hands control back.
 */
package com.brivevia.uav.app.update

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.ComponentActivity
import com.brivevia.uav.app.BuildConfig
import com.brivevia.uav.app.activity.UpdateActivity
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.VersionCheckAPI
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.models.VersionCheck
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateCoordinator {

    /**
     * The same request code is passed to startUpdateFlowForResult for both the IMMEDIATE and
     * FLEXIBLE launches, so a result handler cannot tell the two apart by this value alone.
     */
    private const val REQ_CODE_IMMEDIATE_UPDATE = 7001
    private const val TAG = "AppUpdateCoordinator"

    /**
     * Main entry point; the other two overloads delegate here, so all persistence, comparison and
     * dialog logic lives only in this method.
     */
    @JvmStatic
    fun checkForUpdate(
        activity: ComponentActivity,
        lastKnownLocation: Location?,
        resultCallback: ValueCallback<Boolean>,
        onContinue: Runnable?,
        persist: ((VersionCheck) -> Unit)? = null
    ) {
        // Each outcome of the request ends in exactly one resultCallback call: true when an update
        // prompt was shown, false otherwise.
        VersionCheckAPI.requestVersionCheck(activity, lastKnownLocation,
            object : APICallback<VersionCheck> {
                override fun onSuccess(versionInfo: VersionCheck) {

                    // Persist regardless of whether an update is needed
                    persist?.invoke(versionInfo)

                    // The comparison is strictly less-than: with build code 41 and server
                    // appVersion 42 a prompt is shown, while 42 against 42, or 43 against 42,
                    // reports false.
                    val current = BuildConfig.APP_VERSION_CODE.toInt()
                    val latest = versionInfo.appVersion

                    if (current < latest) {

                        // Play's update flow is only attempted when the app-store flag is set and
                        // Play services report SUCCESS; if either check fails, the direct APK path
                        // is used even for a store build.
                        val usePlay = AppSettings.isThisTheAppStoreVersion() &&
                                isGooglePlayAvailable(activity)

                        if (usePlay) {
                            startPlayInAppUpdate(activity, versionInfo, resultCallback, onContinue)
                        } else {
                            // Not a Play build or Play unavailable: offer the direct APK update
                            val message = versionInfo.updateText
                                ?: "An update is available."

                            // "Update Now" only launches UpdateActivity and does not run
                            // onContinue; only "Skip" hands control back to the caller.
                            ComposeUpdateDialog.show(
                                activity,
                                "A New Update is Available",
                                message,
                                "Update Now",
                                "Skip",
                                {
                                    launchNonPlayUpdate(activity, versionInfo)
                                },
                                {
                                    onContinue?.run()
                                }
                            )

                            // True is reported as soon as the dialog is shown, before the user
                            // picks a button, so callers should wait for onContinue rather than
                            // treat true as a decision.
                            resultCallback.callback(true)
                        }

                        // Without this return, the update branch would fall through and also
                        // report false, calling resultCallback twice.
                        return
                    }

                    // No update needed
                    resultCallback.callback(false)
                }

                // Failure and offline both report false with no dialog and without running
                // onContinue, so the caller's false branch must carry on by itself.
                override fun onFailure(errorMessage: String) {
                    Log.d(TAG, "Version check failed: $errorMessage")
                    resultCallback.callback(false)
                }

                override fun onOffline() {
                    Log.d(TAG, "Version check offline")
                    resultCallback.callback(false)
                }
            })
    }

    /**
     * Java-friendly overload with no persistence hook; it passes null so nothing is stored.
     */
    @JvmStatic
    fun checkForUpdate(
        activity: ComponentActivity,
        lastKnownLocation: Location?,
        resultCallback: ValueCallback<Boolean>,
        onContinue: Runnable?
    ) {
        checkForUpdate(activity, lastKnownLocation, resultCallback, onContinue, null)
    }

    /**
     * Adapts a Java ValueCallback into the Kotlin lambda form so Java callers can persist the
     * check result.
     */
    @JvmStatic
    fun checkForUpdate(
        activity: ComponentActivity,
        lastKnownLocation: Location?,
        resultCallback: ValueCallback<Boolean>,
        onContinue: Runnable?,
        persist: ValueCallback<VersionCheck>
    ) {
        checkForUpdate(activity, lastKnownLocation, resultCallback, onContinue) { versionInfo ->
            persist.callback(versionInfo)
        }
    }

    /**
     * Any status other than SUCCESS, including updating or disabled services, counts as
     * unavailable and sends the caller to the non-Play path.
     */
    private fun isGooglePlayAvailable(activity: Activity): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
    }

    /**
     * A new update manager is created on each call, and the install-state listener is tied to it.
     * The result is reported from inside the Play info task callbacks, so resultCallback fires
     * asynchronously after the Play request and is always true on this path.
     */
    private fun startPlayInAppUpdate(
        activity: ComponentActivity,
        versionInfo: VersionCheck,
        resultCallback: ValueCallback<Boolean>,
        onContinue: Runnable?
    ) {
        val mgr = AppUpdateManagerFactory.create(activity)

        // Register listener before launching the flow so DOWNLOADED is observed
        val listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                ComposeUpdateDialog.show(
                    activity,
                    "Update ready",
                    "Restart to finish installing the update.",
                    "Restart",
                    "Later",
                    { mgr.completeUpdate() },
                    { onContinue?.run() }
                )
            }
        }
        // The listener is registered before the info request, so a download that is already in
        // progress or finishes during a flexible update still shows the restart dialog.
        mgr.registerListener(listener)
        // Captured by the success and completion lambdas; only the FLEXIBLE branch sets it, and
        // that keeps the listener alive for the background download.
        var keepListener = false

        mgr.appUpdateInfo
            .addOnSuccessListener { info ->
                val dialogTitle = "A New Update is Available"
                // Debug signals for update eligibility
                Log.d(
                    TAG,
                    "updateAvailability=${info.updateAvailability()} " +
                            "immediateAllowed=${info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)} " +
                            "flexibleAllowed=${info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)}"
                )

                // Play says an update is available?
                val available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

                // Decide flow:
                // 1) If IMMEDIATE is allowed → show dialog, then IMMEDIATE.
                // 2) Else if FLEXIBLE is allowed → background update.
                // 3) Else → still prompt, then redirect to Play Store.
                val canImmediate = available && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                // If both update types are allowed, the if-chain below prefers IMMEDIATE; FLEXIBLE
                // is used only when IMMEDIATE is not allowed.
                val canFlexible  = available && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

                // When Play reports no update, for example because the server knows a version Play
                // has not yet served, both flags are false and the store-redirect fallback is
                // shown.
                if (canImmediate) {
                    // IMMEDIATE flow

                    val immediateMessage = versionInfo.updateText ?: "An update is available on Google Play."

                    ComposeUpdateDialog.show(
                        activity,
                        dialogTitle,
                        immediateMessage,
                        "Update Now",
                        "Later",
                        {
                            // The launch is posted to the main looper, so it runs as a later
                            // main-thread message after the dialog's click callback has returned.
                            Handler(Looper.getMainLooper()).post {
                                try {
                                    val ok = mgr.startUpdateFlowForResult(
                                        info,
                                        activity,  // ← must be an Activity
                                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                                        REQ_CODE_IMMEDIATE_UPDATE
                                    )
                                    // A false return means Play did not start the flow; the user
                                    // is sent to the store listing and control goes back through
                                    // onContinue.
                                    if (!ok) {
                                        Log.w(
                                            TAG,
                                            "startUpdateFlowForResult returned false; falling back to Play Store."
                                        )
                                        openOnPlayStore(activity)
                                        onContinue?.run()
                                    }
                                } catch (t: Throwable) {
                                    // Any throwable from the launch gets the same store-redirect
                                    // fallback, so the user is never left without a route to the
                                    // update.
                                    Log.w(TAG, "startUpdateFlow failed: ${t.javaClass.name}: ${t.message}", t)
                                    openOnPlayStore(activity)
                                    onContinue?.run()
                                }
                            }
                        },
                        { onContinue?.run() }
                    )

                    // Reported right after the prompt is shown, like the non-Play path; the
                    // listener is removed in the completion handler because IMMEDIATE does not
                    // rely on it.
                    resultCallback.callback(true)
                } else if (canFlexible) {
                    // FLEXIBLE flow
                    keepListener = true

                    val flexibleMessage = versionInfo.updateText ?: "An update is available on Google Play."

                    // Accepting starts a background download whose DOWNLOADED state triggers the
                    // restart dialog from the listener registered earlier.
                    ComposeUpdateDialog.show(
                        activity,
                        dialogTitle,
                        flexibleMessage,
                        "Download in Background",
                        "Later",
                        {
                            try {
                                val ok = mgr.startUpdateFlowForResult(
                                    info,
                                    activity,
                                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                                    REQ_CODE_IMMEDIATE_UPDATE
                                )
                                if (!ok) {
                                    Log.w(TAG, "FLEXIBLE startUpdateFlowForResult returned false; opening Play Store.")
                                    // No download will follow a flow that did not start, so the
                                    // listener is removed here rather than left registered.
                                    mgr.unregisterListener(listener)
                                    openOnPlayStore(activity)
                                }
                                // onContinue runs whether or not the flow started, because a
                                // flexible download lets the user keep using the app.
                                onContinue?.run()
                            } catch (t: Throwable) {
                                mgr.unregisterListener(listener)
                                openOnPlayStore(activity)
                                onContinue?.run()
                            }
                        },
                        {
                            // “Later”
                            mgr.unregisterListener(listener)
                            onContinue?.run()
                        }
                    )

                    resultCallback.callback(true)
                } else {
                    // Fallback

                    val fallbackMessage = versionInfo.updateText ?: "An update is available on Google Play."

                    // The button only opens the store listing and does not run onContinue; only
                    // "Later" returns control.
                    ComposeUpdateDialog.show(
                        activity,
                        dialogTitle,
                        fallbackMessage,
                        "Open Play Store",
                        "Later",
                        {
                            openOnPlayStore(activity)
                        },
                        {
                            // “Later”
                            onContinue?.run()
                        }
                    )

                    resultCallback.callback(true)
                }
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "appUpdateInfo failed: ${e.javaClass.name}: ${e.message}", e)

                // The info request failed, so there is no Play info to launch with; the user is
                // offered the store listing instead, and true is still reported because a prompt
                // is shown.
                val fallbackMessage = versionInfo.updateText ?: "An update is available on Google Play."

                ComposeUpdateDialog.show(
                    activity,
                    "A New Update is Available",
                    fallbackMessage,
                    "Open Play Store",
                    "Later",
                    { openOnPlayStore(activity) },
                    { onContinue?.run() }
                )

                resultCallback.callback(true)
            }.addOnCompleteListener {
                // Runs after either outcome of the info request and removes the install-state
                // listener registered above unless a background download was offered.
                if (!keepListener) mgr.unregisterListener(listener)
            }
    }

    /**
     * Tries the store app's market scheme for this package first; if no activity can handle it, a
     * browser URL is opened instead.
     */
    private fun openOnPlayStore(activity: Activity) {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${activity.packageName}")
                )
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://brivevia.com/ad/")
                )
            )
        }
    }

    private fun launchNonPlayUpdate(
        activity: Activity,
        versionCheck: VersionCheck
    ) {
        // The APK link is carried as the intent data URI and the update text and manual page link
        // as extras under the keys shown, for UpdateActivity to read.
        val intent = Intent(activity, UpdateActivity::class.java).apply {
            data = Uri.parse(versionCheck.apkDownloadLink)
            putExtra("updateText", versionCheck.updateText)
            putExtra("manualUpdateLink", versionCheck.manualDownloadPageLink)
        }
        activity.startActivity(intent)
    }
}
