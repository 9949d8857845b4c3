package com.brivevia.uav.core.logging.worker

import com.brivevia.uav.core.logging.Logger
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Minimal Hilt dependencies required by [LogCleanupWorker].
 *
 * Used to access the [Logger] instance from the companion methods
 * without requiring instance-level injection.
 */
@dagger.hilt.EntryPoint
@InstallIn(SingletonComponent::class)
interface LoggerEntryPoint {
    /**
     * Lets the logger be fetched with only an application Context, from code that Hilt does not
     * inject.
     */
    val logger: Logger
}
