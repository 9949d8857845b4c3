package com.brivevia.uav.core.common.di

import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * A Hilt EntryPoint to access common dependencies that are available in the core:common module
 * but may not be injectable in all modules without this bridge.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CommonEntryPoint {
    /**
     * Hilt entry point for classes that Hilt does not construct; reach it with EntryPointAccessors
     * from the application context.
     */
    val prefs: Prefs
    val localizationPrefs: LocalizationPrefs
    val requestInterceptor: RequestInterceptor
}
