package com.brivevia.uav.feature.mission_planning

import android.location.Location
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.feature.mission.app
import com.brivevia.uav.feature.mission.setOnline
import com.brivevia.uav.feature.mission.signIn
import com.brivevia.uav.feature.mission_planning.di.MissionPlanningModule
import dagger.hilt.android.EntryPointAccessors

/** The app's preferences (its singleton). */
val prefs get() = EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).prefs

/** The wizard's local drafts on the device (a second handle on the app's Room file; each test has its own app and files). */
private var planDaoOf: Pair<android.app.Application, com.brivevia.uav.feature.mission_planning.data.MissionPlanDao>? = null
val planDao get() = planDaoOf?.takeIf { it.first === app }?.second
    ?: MissionPlanningModule.provideMissionPlanDao(MissionPlanningModule.provideMissionPlanDatabase(app)).also { planDaoOf = app to it }

/** pilot@example.com (user 1001, organisation org1) signed in on the enterprise plan, online, with a fresh fix in San Francisco. */
fun signInPilot() {
    signIn("pilot@example.com", "Flight#2024")
    setOnline(true)
    prefs.savedDeviceLocation = Location("gps").apply { latitude = 37.7749; longitude = -122.4194 }
}
