/*
 * Dagger module that builds the airspace API service from the injected Retrofit instance, scoped
 * as a singleton.
 */
package com.brivevia.uav.feature.airspace

import com.brivevia.uav.feature.airspace.api.AirspaceApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object AirspaceModule {
    @Singleton
    @Provides
    fun provideAirspaceApiService(
        retrofit: Retrofit
    ): AirspaceApiService {
        return retrofit.create(AirspaceApiService::class.java)
    }
}
