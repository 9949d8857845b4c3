/*
 * Exposes the LocalizationRepository binding through the application-wide Hilt component, for code
 * that only has an application context.
 */
package com.brivevia.uav.core.localization

import com.brivevia.uav.core.localization.repository.LocalizationRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocalizationRepositorySingletonEntryPoint {
    fun localizationRepository(): LocalizationRepository
}
