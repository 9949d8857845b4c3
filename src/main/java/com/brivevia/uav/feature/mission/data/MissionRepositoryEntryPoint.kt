/*
 * Hilt entry point through which code that Hilt does not inject can fetch the MissionRepository
 * from the singleton component.
 */
package com.brivevia.uav.feature.mission.data

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface MissionRepositoryEntryPoint {
    fun missionRepository(): MissionRepository
}
