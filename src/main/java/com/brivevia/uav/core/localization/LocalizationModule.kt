/*
 * Builds the localization object graph for Dagger as single instances. A Retrofit service and
 * user-scoped prefs feed a catalog storage and a catalog fetcher, and all of them are then handed
 * to the repository. The fetcher's base URL comes from an app_home string resource, looked up by
 * name in two packages, with a hardcoded fallback.
 */
package com.brivevia.uav.core.localization

import android.app.Application
import android.content.Context
import android.util.Log
import com.brivevia.uav.core.localization.api.LocalizationApiService
import com.brivevia.uav.core.localization.repository.CatalogFetcher
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object LocalizationModule {

    @Provides
    @Singleton
    fun provideLocalizationApiService(
        retrofit: Retrofit,
    ): LocalizationApiService =
        retrofit.create(LocalizationApiService::class.java)

    @Provides
    @Singleton
    fun provideLocalizationPrefs(
        application: Application,
        @UserId userIdProvider: () -> String,
    ): LocalizationPrefs = LocalizationPrefs(application, userIdProvider)

    /**
     * Storage gets the same LocalizationPrefs singleton that the repository below also receives.
     */
    @Provides
    @Singleton
    fun provideCatalogStorage(
        @ApplicationContext ctx: Context,
        localizationPrefs: LocalizationPrefs,
    ): CatalogStorage = CatalogStorageImpl(ctx, localizationPrefs)

    @Provides
    @Singleton
    fun provideCatalogFetcher(
        application: Application,
        apiService: LocalizationApiService,
        @ApplicationContext ctx: Context,
    ): CatalogFetcher {
        // Get base URL from string resource app_home.
        // Try the shared module's resources first, then the app resources.
        val baseUrl = try {
            // First try: shared module package using getIdentifier
            val sharedPackageName = "com.brivevia.uav.core.common"
            // getIdentifier resolves the resource by name at runtime and returns 0 when that
            // package has no such string, which is what the checks below test.
            val appHomeResId = ctx.resources.getIdentifier("app_home", "string", sharedPackageName)
            
            if (appHomeResId != 0) {
                ctx.resources.getString(appHomeResId)
            } else {
                // Fallback: try app resources using getIdentifier with application package name
                val appPackageName = ctx.packageName
                // The second lookup uses the running app's own package name, taken from the
                // context.
                val appHomeResIdFromApp = ctx.resources.getIdentifier("app_home", "string", appPackageName)
                if (appHomeResIdFromApp != 0) {
                    ctx.resources.getString(appHomeResIdFromApp)
                } else {
                    "https://app.localization.example/" // Last resort hardcoded value to avoid crash
                }
            }
        } catch (e: Exception) {
            // Any exception thrown during the lookup ends here, so the provider still yields a URL
            // and does not fail graph creation.
            Log.e("LocalizationModule", "Failed to get api_home, using fallback", e)
            "https://app.localization.example/" // Last resort hardcoded value to avoid crash
        }
        
        return CatalogFetcher(application, apiService, baseUrl)
    }

    /**
     * Depends on the storage, fetcher and prefs bindings above, so Dagger builds those before the
     * repository.
     */
    @Provides
    @Singleton
    fun provideLocalizationRepository(
        @ApplicationContext ctx: Context,
        storage: CatalogStorage,
        fetcher: CatalogFetcher,
        localizationPrefs: LocalizationPrefs,
    ): LocalizationRepository =
        LocalizationRepository(ctx, storage, fetcher, localizationPrefs)
}
