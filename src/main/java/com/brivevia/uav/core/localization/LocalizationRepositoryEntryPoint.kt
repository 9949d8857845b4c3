/*
 * Exposes the LocalizationRepository binding through an activity's Hilt component, for code that
 * cannot use constructor or field injection.
 */
package com.brivevia.uav.core.localization

import com.brivevia.uav.core.localization.repository.LocalizationRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@EntryPoint
@InstallIn(ActivityComponent::class)
interface LocalizationRepositoryEntryPoint {
    fun localizationRepository(): LocalizationRepository
}
