/*
 * Result of one catalog fetch: a new catalog with its ETag and raw XML, an unchanged 304 response,
 * or the error that stopped it.
 */
package com.brivevia.uav.core.localization.repository

import com.brivevia.uav.core.localization.LocalizedCatalog

sealed interface FetchResult {
    data class Updated(
        val catalog: LocalizedCatalog,
        val eTag: String,
        val xmlContent: String,
        val crowdinLocale: String
    ) : FetchResult
    
    data object NotModified : FetchResult
    
    data class Failed(val error: Throwable) : FetchResult
}
