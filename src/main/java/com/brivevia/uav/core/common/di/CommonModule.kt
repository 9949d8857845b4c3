/*
 * Builds the app-wide Hilt graph: session and settings providers, checklist providers, Prefs, the
 * HTTP stack, camera access, the Coil image loader and ConnectivityManager. Data flows from Moshi
 * and the OkHttpClient into Retrofit, which creates the API services, while the same OkHttpClient
 * instance also backs the ImageLoader. Every provider binding ends at FeatureInitializer, either
 * directly or through a private proxy that reads it later. The providers must be installed there
 * before a proxy is first used, or session reads throw and checklist calls fall back to empty or
 * failed results.
 */
package com.brivevia.uav.core.common.di

import android.app.Application
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.adapters.ApiErrorJsonAdapter
import com.brivevia.uav.core.common.adapters.LenientBooleanAdapter
import com.brivevia.uav.core.common.adapters.LenientDegradationPreferenceAdapter
import com.brivevia.uav.core.common.adapters.LenientNullableBooleanAdapter
import com.brivevia.uav.core.common.adapters.LenientNullableStringAdapter
import com.brivevia.uav.core.common.adapters.LocationJsonAdapter
import com.brivevia.uav.core.common.adapters.ResultValueAdapter
import com.brivevia.uav.core.common.api.FileUploadApiService
import com.brivevia.uav.core.common.api.LanguagesApiService
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.helpers.CameraHelper
import com.brivevia.uav.core.common.interfaces.ChecklistFieldAnswer
import com.brivevia.uav.core.common.interfaces.ChecklistFormProvider
import com.brivevia.uav.core.common.interfaces.ChecklistListProvider
import com.brivevia.uav.core.common.interfaces.ChecklistMissionSummary
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider
import com.brivevia.uav.core.common.interfaces.PreflightFormSelection
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider
import com.brivevia.uav.core.common.network.LegacyTrustAnchors
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.google.common.util.concurrent.ListenableFuture
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object CommonModule {

    // ──────────────────── Session / Settings ────────────────────

    @Provides
    @Singleton
    fun provideSessionProvider(): SessionProvider = try {
        FeatureInitializer.sessionProvider
    } catch (e: UninitializedPropertyAccessException) {
        // Reading the property throws when it has not been set yet, so the binding falls back to a
        // proxy that repeats the read at first use rather than failing graph creation.
        LazySessionProvider()
    }

    /**
     * Unlike the session and settings bindings, the checklist bindings are always proxies, even
     * when a provider is already installed, because the proxies look the provider up again on
     * every call.
     */
    @Provides
    @Singleton
    fun provideChecklistListProvider(): ChecklistListProvider = LazyChecklistListProvider()

    @Provides
    @Singleton
    fun provideChecklistSubmitProvider(): ChecklistSubmitProvider = LazyChecklistSubmitProvider()

    @Provides
    @Singleton
    fun provideChecklistFormProvider(): ChecklistFormProvider = LazyChecklistFormProvider()

    @Provides
    @Singleton
    fun provideSettingsProvider(): SettingsProvider = try {
        FeatureInitializer.settingsProvider
    } catch (e: UninitializedPropertyAccessException) {
        LazySettingsProvider()
    }

    /**
     * Prefs gets the same singleton session and settings instances, possibly proxies, that the
     * HTTP client uses.
     */
    @Provides
    @Singleton
    fun providePrefs(
        application: Application,
        sessionProvider: SessionProvider,
        settingsProvider: SettingsProvider
    ): Prefs = Prefs(application, sessionProvider, settingsProvider)

    // ──────────────────── Network ────────────────────

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    /**
     * Dagger's Lazy defers building LocalizationRepository until the interceptor first calls
     * get(), so creating the interceptor does not create the repository.
     */
    @Provides
    @Singleton
    fun provideRequestInterceptor(
        application: Application,
        localizationRepository: Lazy<LocalizationRepository>
    ): RequestInterceptor = RequestInterceptor(application, localizationRepository)

    /**
     * This single client is injected into both Retrofit and the Coil ImageLoader, so image
     * downloads pass through the same interceptors, session hash included.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        sessionProvider: SessionProvider,
        requestInterceptor: RequestInterceptor
    ): OkHttpClient {
        val bootstrap = LegacyTrustAnchors.applyIfNeeded(OkHttpClient.Builder())

        val responseLogger = Interceptor { chain ->
            val req = chain.request()
            val res = chain.proceed(req)

            val peek = res.peekBody(4096)
            val bodyPreview = peek.string()
            val contentType = res.header("Content-Type").orEmpty()
            val rid = res.header("X-Request-Id") ?: res.header("Request-Id") ?: ""

            if (!res.isSuccessful) {
                Log.w("API", "HTTP ${res.code} ${req.method} ${req.url} ct=$contentType rid=$rid bodyPreview='$bodyPreview'")
            }
            res
        }

        // Each request hands the interceptor the session's current hash: the client is built once,
        // often before the log-in that gives the hash. With the lazy proxy, the first read resolves
        // FeatureInitializer.sessionProvider, so the provider must be installed before the first request.
        val sessionHash = Interceptor { chain ->
            requestInterceptor.userHash = sessionProvider.sharedUserHash
            chain.proceed(chain.request())
        }
        // Application interceptors run in the order added: the timeout override goes first, then
        // logging (level NONE, so it logs nothing), then sessionHash, which sets userHash just
        // before requestInterceptor reads it on the same request.
        return bootstrap
            .retryOnConnectionFailure(true)
            .addInterceptor(TimeoutOverrideInterceptor())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(sessionHash)
            .addInterceptor(requestInterceptor)
            .build()
    }

    /**
     * Adapters added with add() are consulted before the addLast reflection factory, so the custom
     * adapters win for the types they handle, and KotlinJsonAdapterFactory only covers classes
     * none of them claim.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(LocationJsonAdapter())
        .add(ApiErrorJsonAdapter())
        .add(ResultValueAdapter())
        .add(LenientBooleanAdapter())
        .add(LenientDegradationPreferenceAdapter())
        .add(LenientNullableBooleanAdapter())
        .add(LenientNullableStringAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * The base URL comes from a string resource, so it can differ per resource configuration;
     * Retrofit rejects it at build time if it is malformed or lacks a trailing slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        context: Application,
        moshi: Moshi,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(context.resources.getString(R.string.api_home))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideFileUploadApiService(retrofit: Retrofit): FileUploadApiService =
        retrofit.create(FileUploadApiService::class.java)

    @Provides
    @Singleton
    fun provideLanguagesApiService(retrofit: Retrofit): LanguagesApiService =
        retrofit.create(LanguagesApiService::class.java)

    // ──────────────────── Camera ────────────────────

    @Provides
    fun provideProcessCameraProvider(context: Application): ListenableFuture<ProcessCameraProvider> =
        ProcessCameraProvider.getInstance(context)

    /**
     * CameraHelper is a singleton, so it keeps the one future it was built with, even though the
     * future binding itself is unscoped and calls getInstance on each injection.
     */
    @Provides
    @Singleton
    fun provideCameraHelper(processCameraProviderFuture: ListenableFuture<ProcessCameraProvider>): CameraHelper =
        CameraHelper(processCameraProviderFuture)

    // ──────────────────── Coil ────────────────────

    @Provides
    @Singleton
    fun provideImageLoader(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
    ): ImageLoader = ImageLoader.Builder(context)
        .okHttpClient(okHttpClient)
        .components { add(SvgDecoder.Factory()) }
        .memoryCache { MemoryCache.Builder(context).maxSizePercent(0.08).build() }
        .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).maxSizePercent(0.02).build() }
        .build()

    // ──────────────────── Android ────────────────────

    @Provides
    @Singleton
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        if (AndroidVersionExtensions.isAndroid6Plus) {
            // From API 23 the typed lookup is used; the !! turns a missing service into an
            // immediate NullPointerException instead of a null binding.
            context.getSystemService(ConnectivityManager::class.java)!!
        } else {
            // Before API 23 only the string-keyed lookup exists, and its result is cast.
            @Suppress("DEPRECATION")
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

    /**
     * Each property forwards to the delegate, which is resolved on first read and then cached. If
     * FeatureInitializer.sessionProvider is still unset at that read, the initializer throws and
     * lazy tries again on the next read.
     */
    private class LazySessionProvider : SessionProvider {
        private val delegate by lazy { FeatureInitializer.sessionProvider }

        override val sharedUserUnits get() = delegate.sharedUserUnits
        override val sharedUserUniqueId get() = delegate.sharedUserUniqueId
        override val sharedUserHash get() = delegate.sharedUserHash
        override val sharedUserToken get() = delegate.sharedUserToken
        override val sharedIsCalAvailable get() = delegate.sharedIsCalAvailable
        override val sharedIsFree get() = delegate.sharedIsFree
        override val sharedIsEnterprise get() = delegate.sharedIsEnterprise
        override val sharedIsLaancAvailable get() = delegate.sharedIsLaancAvailable
        override val sharedUserName get() = delegate.sharedUserName
    }

    /**
     * Works the same way as LazySessionProvider: the settings delegate is resolved once, at the
     * first call or property read.
     */
    private class LazySettingsProvider : SettingsProvider {
        private val delegate by lazy { FeatureInitializer.settingsProvider }

        override fun getIsProviderAvailable() = delegate.getIsProviderAvailable()
        override val sharedMeasurementUnitSystem get() = delegate.sharedMeasurementUnitSystem
    }

    /**
     * Nothing is cached: each call asks FeatureInitializer again, so a provider installed later is
     * picked up. While none is installed, the list calls return empty lists.
     */
    private class LazyChecklistListProvider : ChecklistListProvider {
        override suspend fun listChecklistReferences(checklistType: String) =
            FeatureInitializer.getChecklistListProvider()?.listChecklistReferences(checklistType)
                ?: emptyList()

        override suspend fun listChecklistForms(
            checklistType: String,
            referenceId: String?,
            referenceName: String?
        ) = FeatureInitializer.getChecklistListProvider()?.listChecklistForms(
            checklistType,
            referenceId,
            referenceName
        ) ?: emptyList()

        /**
         * With no provider, the recent-missions list is empty whatever savedDeviceLocation is,
         * including null.
         */
        override suspend fun listRecentMissions(
            savedDeviceLocation: Location?
        ): List<ChecklistMissionSummary> =
            FeatureInitializer.getChecklistListProvider()?.listRecentMissions(savedDeviceLocation)
                ?: emptyList()

        /**
         * With no provider, the selection is dropped without error, so a later
         * getPreflightFormSelection returns null.
         */
        override fun recordPreflightFormSelection(selection: PreflightFormSelection) {
            FeatureInitializer.getChecklistListProvider()?.recordPreflightFormSelection(selection)
        }

        override fun getPreflightFormSelection(): PreflightFormSelection? =
            FeatureInitializer.getChecklistListProvider()?.getPreflightFormSelection()

        override fun clearPreflightFormSelection() {
            FeatureInitializer.getChecklistListProvider()?.clearPreflightFormSelection()
        }
    }

    /**
     * Each call resolves the provider again; when none is installed, submit and update return a
     * failed Result carrying IllegalStateException instead of throwing.
     */
    private class LazyChecklistSubmitProvider : ChecklistSubmitProvider {
        override suspend fun submitChecklist(
            formHash: String,
            missionHash: String,
            serializedBody: String
        ) =
            FeatureInitializer.getChecklistSubmitProvider()?.submitChecklist(
                formHash,
                missionHash,
                serializedBody
            ) ?: Result.failure(IllegalStateException("ChecklistSubmitProvider not installed"))

        override suspend fun updateChecklist(
            formHash: String,
            missionHash: String,
            submissionId: String,
            serializedBody: String
        ) =
            FeatureInitializer.getChecklistSubmitProvider()?.updateChecklist(
                formHash,
                missionHash,
                submissionId,
                serializedBody
            ) ?: Result.failure(IllegalStateException("ChecklistSubmitProvider not installed"))

        /**
         * A missing provider reports false, so callers see "no pending submission" rather than an
         * error.
         */
        override suspend fun hasPendingOfflineSubmission(submissionId: String) =
            FeatureInitializer.getChecklistSubmitProvider()?.hasPendingOfflineSubmission(submissionId)
                ?: false
    }

    private class LazyChecklistFormProvider : ChecklistFormProvider {
        /**
         * Returns null both when no provider is installed and when the provider itself returns
         * null, and callers cannot tell the two apart.
         */
        override suspend fun getFormSchema(formHash: String) =
            FeatureInitializer.getChecklistFormProvider()?.getFormSchema(formHash)

        /**
         * A missing provider yields a failed Result with IllegalStateException, matching the
         * submit provider's fallback.
         */
        override suspend fun submitAnswers(
            formHash: String,
            missionHash: String,
            answers: Map<String, ChecklistFieldAnswer>
        ) =
            FeatureInitializer.getChecklistFormProvider()
                ?.submitAnswers(formHash, missionHash, answers)
                ?: Result.failure(IllegalStateException("ChecklistFormProvider not installed"))
    }

    /**
     * Header that callers set on a request to ask TimeoutOverrideInterceptor for a per-call
     * timeout, in whole seconds.
     */
    private const val HEADER_TIMEOUT_SECONDS = "X-Timeout-Seconds"

    // Applies a per-request timeout taken from the header, then strips the header before sending
    private class TimeoutOverrideInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Example: "X-Timeout-Seconds: 90" gives 90. A value of "abc", "0" or "-5", or a
            // missing header, parses to null or to a value at most zero.
            val timeoutSeconds = request.header(HEADER_TIMEOUT_SECONDS)?.toIntOrNull()
            // In that case the request goes out unchanged, keeping the client's default timeouts,
            // and any header value present is sent as is.
            if (timeoutSeconds == null || timeoutSeconds <= 0) {
                return chain.proceed(request)
            }

            // The header is removed so the server never receives it; it only carries the timeout
            // to this interceptor.
            val sanitized = request.newBuilder()
                .removeHeader(HEADER_TIMEOUT_SECONDS)
                .build()

            // The with*Timeout calls return a chain whose connect, read and write timeouts apply
            // only to this call. For the value 90 that is 90 seconds each, and the client's
            // defaults stay untouched for other requests.
            return chain
                .withConnectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .withReadTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .withWriteTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .proceed(sanitized)
        }
    }
}
