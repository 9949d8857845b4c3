/*
 * Hilt entry point that lets code without constructor injection get Prefs and
 * ForegroundLocationRefresher from the singleton component's graph.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import com.brivevia.uav.core.common.location.ForegroundLocationRefresher
import com.brivevia.uav.core.common.storage.Prefs
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ChecklistPrefsEntryPoint {
    fun prefs(): Prefs

    fun foregroundLocationRefresher(): ForegroundLocationRefresher
}
