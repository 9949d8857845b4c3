/*
 * Supplies shared singletons to the Dagger graph: the session provider and the preferences built
 * on it, a layered HTTP stack, and camera access. Moshi and OkHttpClient are combined into one
 * Retrofit instance, whose base URL is read from a string resource. The ProcessCameraProvider
 * future is handed to a single CameraHelper.
 */
package com.brivevia.uav.core.common

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.helpers.CameraHelper
import com.brivevia.uav.core.common.helpers.LocationAdapter
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.storage.Prefs
import com.google.common.util.concurrent.ListenableFuture
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object CommonModule {

    @Singleton
    @Provides
    fun provideSessionProvider(): SessionProvider {
        // Dagger keeps whatever FeatureInitializer holds at the first request for the component's
        // lifetime, so it must be set before anything injects a SessionProvider or Prefs.
        return FeatureInitializer.sessionProvider
    }

    @Singleton
    @Provides
    fun providePrefs(application: Application, sessionProvider: SessionProvider): Prefs =
        Prefs(application, sessionProvider)

    @Singleton
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)

    @Singleton
    @Provides
    fun provideRequestInterceptor() =
        RequestInterceptor()

    @Singleton
    @Provides
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        requestInterceptor: RequestInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(requestInterceptor)
            .build()

    @Singleton
    @Provides
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(LocationAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()

    @Singleton
    @Provides
    fun provideRetrofit(
        context: Application,
        moshi: Moshi,
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(ContextCompat.getString(context, R.string.api_home))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        .client(okHttpClient).build()

    /**
     * Unscoped, so each injection point gets its own getInstance call, while the singleton
     * CameraHelper keeps the one future it received.
     */
    @Provides
    fun provideProcessCameraProvider(context: Application): ListenableFuture<ProcessCameraProvider> =
        ProcessCameraProvider.getInstance(context)

    @Singleton
    @Provides
    fun provideCameraHelper(processCameraProviderFuture: ListenableFuture<ProcessCameraProvider>) =
        CameraHelper(processCameraProviderFuture)
}
