/*
 * Hilt entry point that exposes LanguagesApiService from the application-wide SingletonComponent
 * to code that cannot use constructor injection.
 */
package com.brivevia.uav.core.common.di

import com.brivevia.uav.core.common.api.LanguagesApiService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LanguagesApiServiceEntryPoint {
    val languagesApiService: LanguagesApiService
}
