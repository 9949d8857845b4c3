/*
 * Wraps a parsed name-to-text map with a version, 0 unless given, and turns it into a
 * LocalizedCatalog stamped with the current time.
 */
package com.brivevia.uav.core.localization.repository

import com.brivevia.uav.core.localization.LocalizedCatalog
import java.util.Locale

data class CatalogJson(
    val strings: Map<String, String>,
    val version: Int = 0
) {
    fun toLocalizedCatalog(locale: Locale): LocalizedCatalog {
        return LocalizedCatalog(
            locale = locale,
            strings = strings,
            version = version,
            lastUpdated = System.currentTimeMillis()
        )
    }
}
