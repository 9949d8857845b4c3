/*
 * Hilt module in the singleton component. It builds the streaming API service from the shared
 * Retrofit instance and hands that service, with the Application, to StreamingRepository, so both
 * exist once per application graph.
 */
package com.brivevia.uav.feature.streaming

import android.app.Application
import com.brivevia.uav.feature.streaming.api.StreamingApiService
import com.brivevia.uav.feature.streaming.repository.StreamingRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object StreamingModule {

    @Provides
    @Singleton
    fun provideStreamingApiService(retrofit: Retrofit): StreamingApiService {
        return retrofit.create(StreamingApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideStreamingRepository(
        application: Application,
        apiService: StreamingApiService
    ): StreamingRepository {
        // Receives the same singleton service instance that the provider above creates.
        return StreamingRepository(application, apiService)
    }

}
