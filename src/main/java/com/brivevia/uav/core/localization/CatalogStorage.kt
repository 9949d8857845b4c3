package com.brivevia.uav.core.localization

import java.util.Locale

interface CatalogStorage {
    fun loadCached(locale: Locale): LocalizedCatalog?
    fun loadBundled(locale: Locale): LocalizedCatalog?
    fun writeXmlAtomic(locale: Locale, crowdinLocale: String, xmlContent: String, eTag: String?): Boolean
    /**
     * ETags are keyed by Locale, not by the crowdinLocale string that writeXmlAtomic receives.
     */
    fun getEtag(locale: Locale): String?
    fun saveEtag(locale: Locale, eTag: String)
    /** Reads a string resource for the key (dots replaced by underscores) from core/common, then from the app package. Returns null if not found. */
    fun loadFromStringsXml(key: String): String?
}
