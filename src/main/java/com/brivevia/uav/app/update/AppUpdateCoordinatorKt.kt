@file:JvmName("AppUpdateCoordinatorKt")

package com.brivevia.uav.app.update

import androidx.activity.ComponentActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * Creates an AppUpdateManager for the given activity.
 */
private fun createUpdateManager(activity: ComponentActivity): AppUpdateManager =
    AppUpdateManagerFactory.create(activity)
