/*
 * Hilt module that supplies two app-wide singletons for mission-plan networking. One is a
 * MissionPlanApiService that Retrofit generates from whichever Retrofit instance the graph
 * provides. The other is a MissionPlanEndpoints holding two strings read from resources. Both are
 * created once and shared.
 */
package com.brivevia.uav.feature.mission_planning.di

import android.content.Context
import com.brivevia.uav.feature.mission_planning.R
import com.brivevia.uav.feature.mission_planning.api.MissionPlanApiService
import com.brivevia.uav.feature.mission_planning.data.MissionPlanEndpoints
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object MissionPlanningApiModule {

    @Provides
    @Singleton
    fun provideMissionPlanApiService(retrofit: Retrofit): MissionPlanApiService {
        return retrofit.create(MissionPlanApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideMissionPlanEndpoints(
        @ApplicationContext context: Context
    ): MissionPlanEndpoints {
        // The strings are read from the application context when this is first injected, and the
        // singleton scope keeps those values afterwards.
        return MissionPlanEndpoints(
            context.getString(R.string.endpointMissions),
            context.getString(R.string.endpointPilots)
        )
    }
}
