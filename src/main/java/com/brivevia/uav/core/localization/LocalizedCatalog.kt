/*
 * Holds one locale's key-to-string map, plus its version and optional update time.
 */
package com.brivevia.uav.core.localization

import java.util.Locale

data class LocalizedCatalog(
    val locale: Locale,
    val strings: Map<String, String>,
    val version: Int = 0,
    val lastUpdated: Long? = null,
)
