package com.brivevia.uav.core.localization

import java.util.Locale

/**
 * Pure logic for resolving app locale from available/preferred locales.
 */
internal object LocaleResolver {
    /**
     * Computes the primary locale and fallback chain.
     *
     * Resolution strategy:
     * 1. exact match
     * 2. near match by language (fr_FR → fr)
     * 3. default to English
     *
     * @param devicePreferred Preferred locales in order
     * @param supported Set of supported locales
     * @return Pair of (primary locale, fallback chain)
     */
    fun resolve(devicePreferred: List<Locale>, supported: Set<Locale>): Pair<Locale, List<Locale>> {
        // English is always added, so the default in step 3 is always part of the set used for
        // fallback chains.
        val supportedWithDefault = supported + Locale("en")
        // Old codes are mapped first so a device locale using "iw" still matches a supported "he"
        // entry.
        val normalizedDevicePreferred = devicePreferred.map { normalizeLocale(it) }

        // 1. Try to find exact match
        for (locale in normalizedDevicePreferred) {
            // Device preference order wins: the first preferred locale with an exact match is used
            // even if a later one also matches.
            supportedWithDefault.firstOrNull { it == locale }?.let { match ->
                return Pair(match, buildFallbackChain(match, supportedWithDefault))
            }
        }

        // 2. Try to find near-match by language
        for (locale in normalizedDevicePreferred) {
            // With several supported locales of one language (fr, fr_CA), the choice for fr_BE
            // depends on the set's iteration order.
            supportedWithDefault.firstOrNull { it.language == locale.language }?.let { match ->
                return Pair(match, buildFallbackChain(match, supportedWithDefault))
            }
        }

        // 3. Default to English
        val englishLocale = Locale("en")
        return Pair(englishLocale, buildFallbackChain(englishLocale, supportedWithDefault))
    }

    /**
     * Normalizes old/deprecated language codes to modern equivalents.
     * Based on ISO 639 standard.
     *
     * Examples:
     * - "ji" (old Yiddish) → "yi" (ISO 639-1)
     * - "iw" (old Hebrew) → "he" (ISO 639-1)
     * - "in" (old Indonesian) → "id" (ISO 639-1)
     */
    private fun normalizeLocale(locale: Locale): Locale {
        val normalizedLanguage = when (locale.language) {
            "ji" -> "yi" // Yiddish: ji → yi (ISO 639-1)
            "iw" -> "he" // Hebrew: iw → he (ISO 639-1, deprecated old code)
            "in" -> "id" // Indonesian: in → id (ISO 639-1, deprecated old code)
            else -> locale.language
        }

        return if (normalizedLanguage == locale.language) {
            locale
        } else {
            // Only language and country are kept; script, variant and extensions are dropped.
            Locale(normalizedLanguage, locale.country)
        }
    }

    /**
     * Builds the fallback chain for a given primary locale.
     * Chain: primary → language only (if supported) → English (default)
     *
     * Example: fr_FR → fr → en
     */
    private fun buildFallbackChain(primary: Locale, supported: Set<Locale>): List<Locale> {
        // E.g. fr_FR with fr supported gives [fr_FR, fr, en]; "en" itself gives [en].
        val chain = mutableListOf<Locale>(primary)

        // Add language-only variant if primary has country code and it exists in supported
        if (primary.country.isNotEmpty()) {
            val languageOnly = Locale(primary.language)
            if (supported.contains(languageOnly)) {
                chain.add(languageOnly)
            }
        }

        // Always add English as final fallback
        if (primary != Locale("en")) {
            chain.add(Locale("en"))
        }

        return chain
    }

    /**
     * Parses a Crowdin locale string to Java Locale.
     *
     * Supported formats:
     * - zh_CN → Locale("zh", "CN")
     * - en → Locale("en")
     * - an optional .UTF-8 suffix is removed
     */
    fun parseCrowdinLocale(crowdinLocale: String): Locale? {
        return try {
            // Remove .UTF-8 suffix if present (old Android format)
            val cleaned = crowdinLocale.removeSuffix(".UTF-8")

            // Split by _ delimiter
            val parts = cleaned.split("_")

            when {
                // Only the first two parts are used, so "sr_Latn_RS" becomes language "sr",
                // country "Latn".
                parts.size >= 2 -> Locale(parts[0], parts[1]) // en_US or zh_CN
                // An empty input splits to one empty part and returns null.
                parts.size == 1 && parts[0].isNotEmpty() -> {
                    // Single code: just language
                    Locale(parts[0])
                }

                else -> null
            }
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            null
        }
    }
}
