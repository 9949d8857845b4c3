/*
 * Serves localized strings from an in-memory catalog that is published, together with the current
 * locale, as StateFlows, and falls back through cached, bundled and fallback-chain catalogs and,
 * outside dev mode, the bundled English catalog and strings.xml. At construction the locale is
 * resolved from the saved user choice, then Android per-app locales, then the system list, and the
 * matching catalog is loaded before either flow exists. Changing locale swaps the locale, then the
 * catalog, clears the per-catalog key caches, updates Android's per-app locale through
 * LocaleHelper (only conditionally when reloading from preferences) and starts a background
 * refresh. A refresh fetches through CatalogFetcher with the stored ETag, writes updates through
 * CatalogStorage and reloads the current catalog, one refresh at a time under a mutex. Dev mode,
 * which needs both the build flag and a preference, skips every English source so that misses end
 * in DevMode.markMissingKey.
 */
package com.brivevia.uav.core.localization.repository

import android.content.Context
import android.os.Build
import android.util.Log
import com.brivevia.uav.core.localization.BuildConfig
import com.brivevia.uav.core.localization.CatalogStorage
import com.brivevia.uav.core.localization.IcuFormatter
import com.brivevia.uav.core.localization.LocaleHelper
import com.brivevia.uav.core.localization.LocaleResolver
import com.brivevia.uav.core.localization.LocalizationDebug
import com.brivevia.uav.core.localization.LocalizedCatalog
import com.brivevia.uav.core.localization.StringFormatter
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Dependencies are injected: storage supplies cached, bundled and strings.xml values, fetcher
 * downloads new catalogs during refresh, and localizationPrefs holds the user-selected locale, the
 * dev-mode language switch and the cached supported-locale set.
 */
class LocalizationRepository @Inject constructor(
    private val context: Context,
    private val storage: CatalogStorage,
    private val fetcher: CatalogFetcher,
    private val localizationPrefs: LocalizationPrefs
) {
    companion object {
        /**
         * Used by supportedLocales whenever the preference cache is empty. Matching elsewhere
         * compares language and country exactly, so Locale("en") has an empty country and is not
         * equal to en-US; Locale.JAPAN is ja-JP.
         */
        private val DEFAULT_SUPPORTED_LOCALES = setOf(
            java.util.Locale("en"),
            java.util.Locale("fr", "CA"),
            java.util.Locale("he", "IL"),
            java.util.Locale.JAPAN
        )
    }

    /**
     * Declared without an initializer and assigned in the init block below; Kotlin runs
     * initializers and init blocks in source order, so it must be assigned before currentLocale
     * and the catalog init block read it.
     */
    private val _currentLocale: MutableStateFlow<Locale>
    
    /**
     * The locale is computed first because MutableStateFlow needs an initial value, and
     * loadInitialCatalog in the next init block reads _currentLocale.value. Nothing here may touch
     * missingKeysCache, warnedMissingKeys or refreshLock, which come later in source order and are
     * still unset at this point.
     */
    init {
        // Resolve initial locale BEFORE creating the MutableStateFlow
        // This ensures we use the correct locale from the start
        val initialLocale = resolveInitialLocaleInternal()
        
        // Apply per-app locale to AppCompatDelegate if user has explicitly selected one
        // This syncs the stored preference with Android's locale system
        if (localizationPrefs.getUserSelectedLocale() != null) {
            // If the stored choice does not resolve to a supported locale, initialLocale comes
            // from the per-app or system locales instead, and that resolved value is what gets
            // applied here.
            LocaleHelper.setApplicationLocale(context, initialLocale)
        }
        // If no preference, don't call setApplicationLocale to preserve system inheritance
        
        _currentLocale = MutableStateFlow(initialLocale)
    }
    
    /**
     * Read-only view handed to observers; getStringInternal and the locale setters read .value
     * from it, so it reflects the last assignment to _currentLocale.
     */
    val currentLocale: StateFlow<Locale> = _currentLocale

    /**
     * Assigned in the init block that follows, once _currentLocale exists; currentCatalog is the
     * read-only view observers collect.
     */
    private val _currentCatalog: MutableStateFlow<LocalizedCatalog>
    val currentCatalog: StateFlow<LocalizedCatalog>
    
    /**
     * Runs after the locale flow exists, so the first catalog is whatever loadInitialCatalog picks
     * for the resolved initial locale, including an empty catalog for English in dev mode.
     */
    init {
        // Initialize with the correct locale
        _currentCatalog = MutableStateFlow(loadInitialCatalog(_currentLocale.value))
        this.currentCatalog = _currentCatalog
    }

    /**
     * Holds final results only for argument-free lookups (380, 391, 442). Cleared whenever the
     * catalog is replaced.
     */
    private val missingKeysCache: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Keys already warned about, so the unconditional missing-key warnings in getStringInternal
     * fire once per key. Cleared together with missingKeysCache whenever the catalog or locale
     * changes, so a key can warn again after a swap.
     */
    private val warnedMissingKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Get the list of supported locales from preferences, with fallback to default.
     */
    private val supportedLocales: Set<Locale>
        get() {
            // Read from preferences on every access, so updateSupportedLocales takes effect on the
            // next lookup. With nothing stored, resolution runs against en, fr-CA, he-IL and
            // ja-JP.
            val cached = localizationPrefs.getCachedSupportedLocales()
            return if (cached.isEmpty()) DEFAULT_SUPPORTED_LOCALES else cached
        }

    fun getString(key: String, vararg args: Any): String {
        return getStringInternal(key, args, mutableSetOf())
    }

    private fun getStringInternal(key: String, args: Array<out Any>, visitedKeys: MutableSet<String>): String {
        // Check dev mode flag and override language detection setting if needed
        val buildConfigDevMode = BuildConfig.DEV_MODE
        val isDevModeLanguageEnabled = localizationPrefs.isDevModeLanguageEnabled()
        // Dev mode needs both the build flag and the runtime preference; with either off, English
        // sources are used normally and misses return the key. It is recomputed on each call, so
        // toggling the preference affects the next lookup without a restart.
        val effectiveDevMode = buildConfigDevMode && isDevModeLanguageEnabled
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "getString(key=$key, isDevModeLanguageEnabled=$effectiveDevMode)")
        }
        
        // Check for circular references
        if (visitedKeys.contains(key)) {
            Log.w("LocalizationRepository", "Circular reference detected for key: $key")
            return if (effectiveDevMode) com.brivevia.uav.core.localization.DevMode.markMissingKey(key, true) else key
        }
        visitedKeys.add(key)
        
        // The locale and catalog flows are read separately, so during a locale change this call
        // can see the new locale with the previous catalog; the language-and-country comparison
        // below then sends it to the storage lookups instead of the stale catalog.
        val locale = currentLocale.value
        val catalog = currentCatalog.value
        // LocaleResolver maps the current locale onto the supported set; the first result is the
        // locale every catalog is compared against, and chain entries after the first are tried
        // later as fallbacks.
        val (activeLocale, fallbackChain) = LocaleResolver.resolve(listOf(locale), supportedLocales)
        
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "=== getString START for key=$key ===")
            android.util.Log.d("LocalizationRepository", "effectiveLocale=${locale.toLanguageTag()} (lang=${locale.language}, country=${locale.country})")
            android.util.Log.d("LocalizationRepository", "activeLocale=${activeLocale.toLanguageTag()} (lang=${activeLocale.language}, country=${activeLocale.country})")
            android.util.Log.d("LocalizationRepository", "catalog.locale=${catalog.locale.toLanguageTag()} (lang=${catalog.locale.language}, country=${catalog.locale.country})")
            android.util.Log.d("LocalizationRepository", "catalog.strings.size=${catalog.strings.size}")
            android.util.Log.d("LocalizationRepository", "fallbackChain=${fallbackChain.joinToString { it.toLanguageTag() }}")
            android.util.Log.d("LocalizationRepository", "supportedLocales=${supportedLocales.joinToString { it.toLanguageTag() }}")
        }
        
        // Check catalog if it matches activeLocale (not just locale, since fallback chain may apply)
        // Skip English catalogs if in dev mode to prevent English placeholder from showing
        val catalogMatches = catalog.locale.language == activeLocale.language && 
                            catalog.locale.country == activeLocale.country
        // Matching is exact on language and country: a catalog loaded for fr does not serve an
        // active fr-CA. In dev mode an English current catalog is skipped even when it matches, so
        // English text never hides a missing key.
        val shouldSkipEnglish = effectiveDevMode && catalog.locale.language == "en"
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "Checking _currentCatalog: catalogMatchesActive=$catalogMatches, isEnglishCatalog=${catalog.locale.language == "en"}, shouldSkip=$shouldSkipEnglish")
            android.util.Log.d("LocalizationRepository", "  catalog.locale.language='${catalog.locale.language}' == activeLocale.language='${activeLocale.language}' = ${catalog.locale.language == activeLocale.language}")
            android.util.Log.d("LocalizationRepository", "  catalog.locale.country='${catalog.locale.country}' == activeLocale.country='${activeLocale.country}' = ${catalog.locale.country == activeLocale.country}")
            android.util.Log.d("LocalizationRepository", "  key '$key' in catalog.strings = ${catalog.strings.containsKey(key)}")
        }
        // Step one: the in-memory catalog. A found template that resolves returns immediately; if
        // safeReturn gives null for an unresolvable @string/ reference, the search falls through
        // to the remembered-result check and the later sources.
        if (catalogMatches && !shouldSkipEnglish) {
            catalog.strings[key]?.let { template ->
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "✓ Found in _currentCatalog: ${catalog.locale.toLanguageTag()}, key=$key, value length=${template.length}")
                }
                val cleanedTemplate = StringFormatter.removeSlashFromTranslation(template)
                // The formatter receives activeLocale, the same locale the catalog was matched
                // against, not the raw current locale.
                val result = IcuFormatter.format(cleanedTemplate, args, activeLocale)
                safeReturn(args, visitedKeys, result)?.let { 
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "=== getString END: returning from _currentCatalog ===")
                    }
                    return it 
                }
            }
            // Remembered results are consulted only here, after a miss in a matching current
            // catalog; a mismatched current catalog always goes through the full search.
            val cached = missingKeysCache[key]
            if (args.isEmpty() && cached != null) {
                // A cached [missing:...] value is stale once dev mode is off - retry lookup
                if (effectiveDevMode || !cached.startsWith("[missing:")) {
                    // A remembered strings.xml value or key fallback is returned as is; a value
                    // starting with "[missing:" is returned only while dev mode is on, otherwise
                    // it is removed and the search continues.
                    return cached
                }
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Invalidating cached [missing:...] value for key=$key (dev mode is now off)")
                }
                missingKeysCache.remove(key) // Clear stale cache
            }
            // Repeated lookups of the same missing key log this once, until a catalog swap clears
            // warnedMissingKeys.
            if (!warnedMissingKeys.contains(key)) {
                // Always log warning (not conditional) to help diagnose missing keys
                Log.w("LocalizationRepository", "✗ Key '$key' NOT found in _currentCatalog (locale=${catalog.locale.toLanguageTag()}, ${catalog.strings.size} strings available)")
                warnedMissingKeys.add(key)
                // Log a few sample keys to help diagnose
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "  Sample keys in catalog: ${catalog.strings.keys.take(10).joinToString()}")
                }
            }
        } else {
            // A non-matching current catalog is never searched; the branches here only decide what
            // to log before moving on to storage.
            if (shouldSkipEnglish) {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Dev mode enabled - skipping English catalog in _currentCatalog (activeLocale=${activeLocale.toLanguageTag()})")
                }
            } else if (effectiveDevMode && activeLocale.language != "en" && catalog.locale.language == "en") {
                // Safety check: in dev mode, if active locale is non-English but catalog is English, skip it
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Dev mode enabled - skipping English catalog in _currentCatalog (activeLocale=${activeLocale.toLanguageTag()})")
                }
            } else {
                Log.w("LocalizationRepository", "✗ Catalog locale MISMATCH: catalog=${catalog.locale.toLanguageTag()} (lang='${catalog.locale.language}', country='${catalog.locale.country}'), active=${activeLocale.toLanguageTag()} (lang='${activeLocale.language}', country='${activeLocale.country}')")
            }
        }
        
        // Check cached catalog for active locale
        // Skip English if in dev mode to allow [missing:...] markers to show (including for English)
        val isEnglishActive = activeLocale.language == "en"
        // With dev mode on and English active, both storage steps are skipped entirely, leaving
        // only non-English fallbacks before the dev-mode marker.
        if (effectiveDevMode && isEnglishActive) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Skipping cached catalog check: dev mode enabled with English active")
            }
        } else {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Checking cached catalog for activeLocale=${activeLocale.toLanguageTag()}")
            }
            // Step two: the cached catalog for the active locale, used only when its own locale
            // equals activeLocale exactly and it is not English in dev mode.
            storage.loadCached(activeLocale)?.let { cachedCatalog ->
                // Verify cached catalog locale matches active locale (language + country)
                val localeMatches = cachedCatalog.locale.language == activeLocale.language && 
                                   cachedCatalog.locale.country == activeLocale.country
                // Skip English catalogs if in dev mode (allow [missing:...] markers to show, including for English)
                val isEnglishCatalog = cachedCatalog.locale.language == "en"
                val shouldSkipEnglish = effectiveDevMode && isEnglishCatalog
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Cached catalog loaded: locale=${cachedCatalog.locale.toLanguageTag()}, strings=${cachedCatalog.strings.size}, matches=$localeMatches, shouldSkip=$shouldSkipEnglish")
                }
                if (localeMatches && !shouldSkipEnglish) {
                    cachedCatalog.strings[key]?.let { template ->
                        if (LocalizationDebug.enabled) {
                            android.util.Log.d("LocalizationRepository", "✓ Found in cached catalog: ${cachedCatalog.locale.toLanguageTag()}, key=$key")
                        }
                        // A hit here also replaces the current catalog and clears both key caches
                        // through reloadCatalogFromCache, so the next lookup for this locale is
                        // served by step one. The swap happens before formatting, even if
                        // safeReturn then rejects the value.
                        reloadCatalogFromCache(activeLocale)
                        val cleanedTemplate = StringFormatter.removeSlashFromTranslation(template)
                        val result = IcuFormatter.format(cleanedTemplate, args, activeLocale)
                        safeReturn(args, visitedKeys, result)?.let {
                            if (LocalizationDebug.enabled) {
                                android.util.Log.d("LocalizationRepository", "=== getString END: returning from cached catalog ===")
                            }
                            return it
                        }
                    }
                    // Reached when the key is absent or its @string/ reference did not resolve;
                    // logged in every build without the once-per-key guard, then the search
                    // continues.
                    Log.w("LocalizationRepository", "✗ Key '$key' NOT found in cached catalog (locale=${cachedCatalog.locale.toLanguageTag()}, ${cachedCatalog.strings.size} strings)")
                } else if (shouldSkipEnglish) {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Dev mode enabled - skipping English cached catalog")
                    }
                } else {
                    Log.w("LocalizationRepository", "✗ Cached catalog locale mismatch: cached=${cachedCatalog.locale.toLanguageTag()} (lang='${cachedCatalog.locale.language}', country='${cachedCatalog.locale.country}'), active=${activeLocale.toLanguageTag()} (lang='${activeLocale.language}', country='${activeLocale.country}')")
                }
            } ?: run {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "No cached catalog found for activeLocale=${activeLocale.toLanguageTag()}")
                }
            }
        }

        // Check active locale catalog (cached, else bundled)
        // Skip English if in dev mode to allow [missing:...] markers to show (including for English)
        if (effectiveDevMode && isEnglishActive) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Skipping active catalog check: dev mode enabled with English active")
            }
        } else {
            // Step three reads the cache again and, when no cached file exists, the bundled
            // catalog, so for a locale without a cached file this is the first place its bundled
            // strings are searched.
            val activeCatalog = storage.loadCached(activeLocale) ?: storage.loadBundled(activeLocale)
            if (activeCatalog != null) {
                val activeCatalogMatches = activeCatalog.locale.language == activeLocale.language && 
                                         activeCatalog.locale.country == activeLocale.country
                // Skip English catalogs if in dev mode (allow [missing:...] markers to show, including for English)
                val isEnglishCatalog = activeCatalog.locale.language == "en"
                val shouldSkipEnglish = effectiveDevMode && isEnglishCatalog
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Checking active catalog: locale=${activeCatalog.locale.toLanguageTag()}, activeLocale=${activeLocale.toLanguageTag()}, matches=$activeCatalogMatches, strings=${activeCatalog.strings.size}, shouldSkip=$shouldSkipEnglish")
                }
                if (activeCatalogMatches && !shouldSkipEnglish) {
                    activeCatalog.strings[key]?.let { template ->
                        if (LocalizationDebug.enabled) {
                            android.util.Log.d("LocalizationRepository", "Found in active locale catalog: ${activeCatalog.locale.toLanguageTag()}, key=$key")
                        }
                        val cleanedTemplate = StringFormatter.removeSlashFromTranslation(template)
                        // Swap the current catalog when it belongs to a different locale
                        if (activeCatalog.locale.language != catalog.locale.language || activeCatalog.locale.country != catalog.locale.country) {
                            if (LocalizationDebug.enabled) {
                                android.util.Log.d("LocalizationRepository", "Reloading catalog from cache for locale=${activeLocale.toLanguageTag()}")
                            }
                            // Only a catalog whose locale differs from the current one triggers
                            // the reload, which reads the cache first and then the bundled
                            // catalog, the same order as the lookup above, so it installs the
                            // catalog just searched.
                            reloadCatalogFromCache(activeLocale)
                        }
                        val result = IcuFormatter.format(cleanedTemplate, args, activeLocale)
                        safeReturn(args, visitedKeys, result)?.let {
                            return it
                        }
                    }
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Key '$key' not found in active catalog (locale=${activeCatalog.locale.toLanguageTag()}, ${activeCatalog.strings.size} strings available)")
                    }
                } else if (shouldSkipEnglish) {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Dev mode enabled - skipping English active catalog")
                    }
                } else {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Active catalog locale mismatch: catalog=${activeCatalog.locale.toLanguageTag()}, active=${activeLocale.toLanguageTag()}")
                    }
                }
            } else {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "No active catalog found for locale=${activeLocale.toLanguageTag()}")
                }
            }
        }

        // Try each locale in fallback chain
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "Trying fallback chain: ${fallbackChain.drop(1).joinToString { it.toLanguageTag() }}")
        }
        // Step four walks the chain after its first entry. Each entry loads its cached catalog or
        // else its bundled one, and unlike the earlier steps the catalog's own locale is not
        // compared with the entry before searching it.
        for (fallbackLocale in fallbackChain.drop(1)) {
            // Skip English fallback if in dev mode to allow [missing:...] markers to show (including for English)
            val isEnglishFallback = fallbackLocale.language == "en"
            if (effectiveDevMode && isEnglishFallback) {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Dev mode enabled - skipping English fallback (fallbackLocale=${fallbackLocale.toLanguageTag()}, activeLocale=${activeLocale.toLanguageTag()})")
                }
                continue
            }
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Trying fallback locale: ${fallbackLocale.toLanguageTag()}")
            }
            val fallbackCatalog = storage.loadCached(fallbackLocale) ?: storage.loadBundled(fallbackLocale)
            if (fallbackCatalog != null) {
                // Skip English catalogs if in dev mode (allow [missing:...] markers to show, including for English)
                // This catches cases where English catalog is loaded as a fallback from a non-English locale
                val isEnglishCatalog = fallbackCatalog.locale.language == "en"
                val shouldSkipEnglish = effectiveDevMode && isEnglishCatalog
                if (shouldSkipEnglish) {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Dev mode enabled - skipping English catalog in fallback chain (activeLocale=${activeLocale.toLanguageTag()})")
                    }
                    continue
                }
                fallbackCatalog.strings[key]?.let { template ->
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "✓ Found in fallback catalog: ${fallbackCatalog.locale.toLanguageTag()}, key=$key")
                    }
                    val cleanedTemplate = StringFormatter.removeSlashFromTranslation(template)
                    // Formatting uses the fallback locale that supplied the template rather than
                    // activeLocale.
                    val result = IcuFormatter.format(cleanedTemplate, args, fallbackLocale)
                    safeReturn(args, visitedKeys, result)?.let {
                        if (LocalizationDebug.enabled) {
                            android.util.Log.d("LocalizationRepository", "=== getString END: returning from fallback catalog ===")
                        }
                        return it
                    }
                }
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Key '$key' not found in fallback catalog: ${fallbackCatalog.locale.toLanguageTag()}")
                }
            } else {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "No catalog found for fallback locale: ${fallbackLocale.toLanguageTag()}")
                }
            }
        }

        // Fallback chain: English bundled catalog -> strings.xml -> [missing:key] or return key
        // 
        // When dev mode is OFF: Try English fallbacks for graceful degradation
        // When dev mode is ON: Skip English fallbacks to show [missing:key] markers for proper localization testing
        // This ensures dev builds show placeholders even for English, making it clear when translations are missing
        if (!effectiveDevMode) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Trying English fallback: isDevModeLanguageEnabled=$effectiveDevMode")
            }
            // Step five, outside dev mode only: the bundled English catalog, searched whether or
            // not English already appeared in the fallback chain.
            val bundledEnglishCatalog = storage.loadBundled(java.util.Locale("en"))
            bundledEnglishCatalog?.strings?.get(key)?.let { englishTemplate ->
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "✓ Found in English bundled catalog, key=$key")
                }
                val cleanedTemplate = StringFormatter.removeSlashFromTranslation(englishTemplate)
                // resolveStringReference is called directly here; null means an empty or
                // unresolvable @string/ reference, which ends in the warning branch below and then
                // moves on to strings.xml.
                val resolvedValue = resolveStringReference(args, visitedKeys, cleanedTemplate)
                if (resolvedValue != null && !resolvedValue.startsWith("@string/")) {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Found in English bundled catalog" + 
                            if (cleanedTemplate != resolvedValue) " (resolved @string/ reference)" else "")
                        android.util.Log.d("LocalizationRepository", "=== getString END: returning from English bundled catalog ===")
                    }
                    // Formatted in plain English because the template came from the English
                    // catalog; this result is not stored in missingKeysCache.
                    return IcuFormatter.format(resolvedValue, args, java.util.Locale("en"))
                } else if (!cleanedTemplate.startsWith("@string/")) {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Found in English bundled catalog")
                        android.util.Log.d("LocalizationRepository", "=== getString END: returning from English bundled catalog ===")
                    }
                    return IcuFormatter.format(cleanedTemplate, args, java.util.Locale("en"))
                } else {
                    // Logged in every build; the lookup then continues to strings.xml rather than
                    // returning the reference text.
                    Log.w("LocalizationRepository", "English catalog has @string/ reference for key: $key that could not be resolved")
                }
            } ?: run {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "No English bundled catalog found, trying strings.xml")
                }
            }

            // Step six asks storage for the key among strings.xml values. Argument-free results
            // are remembered, so later argument-free calls that miss a matching current catalog
            // return them without repeating the search.
            storage.loadFromStringsXml(key)?.let { xmlValue ->
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "✓ Found in strings.xml, key=$key")
                }
                val cleanedValue = StringFormatter.removeSlashFromTranslation(xmlValue)
                val resolvedValue = resolveStringReference(args, visitedKeys, cleanedValue)
                if (resolvedValue != null && !resolvedValue.startsWith("@string/")) {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Found in strings.xml" + 
                            if (cleanedValue != resolvedValue) " (resolved @string/ reference)" else "")
                        android.util.Log.d("LocalizationRepository", "=== getString END: returning from strings.xml ===")
                    }
                    if (args.isEmpty()) missingKeysCache[key] = resolvedValue
                    // With no arguments the value is returned exactly as resolved, without passing
                    // through IcuFormatter; with arguments it is formatted in English.
                    return if (args.isNotEmpty()) {
                        IcuFormatter.format(resolvedValue, args, java.util.Locale("en"))
                    } else {
                        resolvedValue
                    }
                } else if (!cleanedValue.startsWith("@string/")) {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Found in strings.xml")
                        android.util.Log.d("LocalizationRepository", "=== getString END: returning from strings.xml ===")
                    }
                    if (args.isEmpty()) missingKeysCache[key] = cleanedValue
                    return if (args.isNotEmpty()) {
                        IcuFormatter.format(cleanedValue, args, java.util.Locale("en"))
                    } else {
                        cleanedValue
                    }
                } else {
                    Log.w("LocalizationRepository", "strings.xml returned @string/ reference for key: $key that could not be resolved")
                }
            } ?: run {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Key '$key' not found in strings.xml either")
                }
            }
        } else {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Skipping English fallback: dev mode enabled (will show [missing:...] for missing strings, including English)")
            }
        }

        // Reached only when every source missed or was skipped. The guard shares warnedMissingKeys
        // with step one, so a key already reported there is not reported again.
        if (!warnedMissingKeys.contains(key)) {
            // Always log warning (not conditional) to help diagnose missing keys
            Log.w("LocalizationRepository", "✗✗✗ KEY NOT FOUND ANYWHERE: key=$key, activeLocale=${activeLocale.toLanguageTag()}")
            Log.w("LocalizationRepository", "  Checked: _currentCatalog, cached catalog, active catalog, fallback chain")
            warnedMissingKeys.add(key)
        }

        // Dev mode yields the DevMode.markMissingKey marker; otherwise the key itself is returned.
        // Example: a missing "settings_title" with dev mode off returns "settings_title".
        val result = if (effectiveDevMode) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Dev mode enabled - returning [missing:$key]")
                android.util.Log.d("LocalizationRepository", "=== getString END: returning [missing:$key] ===")
            }
            com.brivevia.uav.core.localization.DevMode.markMissingKey(key, true)
        } else {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Returning key as fallback: $key")
            }
            if (key.startsWith("@string/") && effectiveDevMode) {
                Log.w("LocalizationRepository", "Final fallback is @string/ reference, returning [missing:$key] instead")
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "=== getString END: returning [missing:$key] ===")
                }
                com.brivevia.uav.core.localization.DevMode.markMissingKey(key, true)
            } else {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "=== getString END: returning key as fallback ===")
                }
                key
            }
        }

        // Both outcomes are remembered for argument-free calls; a stored value starting with
        // "[missing:" is discarded by the check in step one once dev mode is off.
        if (args.isEmpty()) missingKeysCache[key] = result
        return result
    }

    private fun resolveStringReference(args: Array<out Any>, visitedKeys: MutableSet<String>, value: String): String? {
        if (value.startsWith("@string/")) {
            val referencedKey = value.removePrefix("@string/")
            if (referencedKey.isEmpty()) {
                Log.w("LocalizationRepository", "Invalid @string/ reference: $value")
                return null
            }
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Resolving @string/ reference: $value -> key: $referencedKey")
            }
            // Recursion re-enters the full source order for the target key, including the storage
            // steps that may swap the current catalog, and its argument-free result is remembered
            // under the target key.
            val resolved = getStringInternal(referencedKey, args, visitedKeys)
            if (resolved.startsWith("@string/") || resolved == referencedKey) {
                Log.w("LocalizationRepository", "Resolved value is still a @string/ reference: $resolved")
                return null
            }
            return resolved
        }
        return value
    }

    private fun safeReturn(args: Array<out Any>, visitedKeys: MutableSet<String>, value: String): String? {
        val resolved = resolveStringReference(args, visitedKeys, value)
        if (resolved != null && !resolved.startsWith("@string/")) {
            return resolved
        }
        // If value starts with @string/, we couldn't resolve it, so continue fallback
        // Don't return @string/ reference - return null to continue fallback chain
        if (value.startsWith("@string/")) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Could not resolve @string/ reference: $value, continuing search in fallback chain")
            }
            return null
        }
        // Return original value if it doesn't start with @string/
        return value
    }

    /**
     * Switches locale and persists it as the user's choice. Returns at once when the locale equals
     * the current one, so repeating the same locale neither persists nor refreshes; otherwise the
     * new catalog is loaded in the caller's context before the background refresh can update it.
     */
    suspend fun setLocale(locale: java.util.Locale) {
        if (locale == currentLocale.value) return
        
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "setLocale: setting locale to ${locale.toLanguageTag()}")
        }
        // The locale is published before the catalog, so observers and getStringInternal can
        // briefly see the new locale with the old catalog, which lookups treat as a mismatch and
        // answer from storage.
        _currentLocale.value = locale
        val newCatalog = loadInitialCatalog(locale)
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "setLocale: loaded catalog with ${newCatalog.strings.size} strings for locale=${newCatalog.locale.toLanguageTag()}")
        }
        _currentCatalog.value = newCatalog
        // Both key caches belong to the previous catalog and are cleared with the swap, or
        // argument-free lookups could return values remembered under the previous locale.
        missingKeysCache.clear()
        warnedMissingKeys.clear()
        
        // Always save user's explicit choice and update Android locales
        localizationPrefs.setUserSelectedLocale(locale)
        // Saving makes this locale the first priority in resolveInitialLocaleInternal from now on,
        // even if it matches the system default.
        LocaleHelper.setApplicationLocale(context, locale)
        
        // The refresh runs on its own scope after this function returns; for English it returns
        // early, so the catalog loaded above stays in place.
        refreshInBackground()
    }

    /**
     * Blocks the calling thread until setLocale completes, which covers the storage load and
     * preference writes but not the refresh, since that is launched separately.
     */
    fun setLocaleBlocking(locale: java.util.Locale) {
        runBlocking { setLocale(locale) }
    }

    /**
     * Set the current locale for display without persisting it in this repository's preferences.
     * Android's per-app locales are always updated.
     * 
     * @param locale The locale to use for display
     * @param saveToPrefs If non-null, the locale is stored as the user-selected locale in these preferences (default: null)
     */
    suspend fun setLocaleWithoutSaving(locale: java.util.Locale, saveToPrefs: LocalizationPrefs? = null) {
        // Same early return and swap as setLocale, but localizationPrefs is never written here;
        // only the optional saveToPrefs receives the locale.
        if (locale == currentLocale.value) return
        
        _currentLocale.value = locale
        _currentCatalog.value = loadInitialCatalog(locale)
        missingKeysCache.clear()
        warnedMissingKeys.clear()
        if (saveToPrefs != null) {
            saveToPrefs.setUserSelectedLocale(locale)
        }
        // Applied whether or not anything was saved; if no user-selected locale is stored, a later
        // resolveInitialLocaleInternal finds this locale in the per-app step instead.
        LocaleHelper.setApplicationLocale(context, locale)
        refreshInBackground()
    }

    /**
     * Blocking wrapper over runBlocking; the InterruptedException declaration lets Java callers
     * handle interruption of the blocked thread.
     */
    @Throws(InterruptedException::class)
    fun setLocaleWithoutSavingBlocking(locale: java.util.Locale, saveToPrefs: LocalizationPrefs? = null) {
        runBlocking { setLocaleWithoutSaving(locale, saveToPrefs) }
    }

    /**
     * Plain snapshot for callers outside coroutines; a concurrent locale change can replace it
     * right after it is read.
     */
    fun getCurrentLocaleValue(): java.util.Locale = currentLocale.value
    
    /**
     * Resolve the initial locale based on system settings and per-app locales.
     * This checks in order:
     * 1. Previously saved user-selected locale
     * 2. Android's per-app locales (set via AppCompatDelegate)
     * 3. System locale list
     * 
     * Delegates to resolveInitialLocaleInternal().
     */
    fun resolveInitialLocale(): java.util.Locale {
        // Runs the same resolution as at construction but changes neither currentLocale nor the
        // catalog.
        return resolveInitialLocaleInternal()
    }

    /**
     * Re-runs startup resolution and applies the result only when it differs from the current
     * locale. Unlike setLocale it never writes the user-selected preference.
     */
    suspend fun reloadLocaleFromPreferences() {
        val resolvedLocale = resolveInitialLocaleInternal()
        if (resolvedLocale != currentLocale.value) {
            _currentLocale.value = resolvedLocale
            _currentCatalog.value = loadInitialCatalog(resolvedLocale)
            missingKeysCache.clear()
            warnedMissingKeys.clear()
            // Sync Android per-app locales only if user has explicitly saved a preference
            if (localizationPrefs.getUserSelectedLocale() != null) {
                LocaleHelper.setApplicationLocale(context, resolvedLocale)
            }
            refreshInBackground()
        }
    }

    @Throws(InterruptedException::class)
    fun reloadLocaleFromPreferencesBlocking() {
        runBlocking { reloadLocaleFromPreferences() }
    }

    /**
     * Only writes the preference; the current locale and catalog are not re-resolved, so the new
     * set affects the next lookup's fallback chain and the next locale resolution. An empty set
     * makes supportedLocales fall back to the defaults.
     */
    fun updateSupportedLocales(locales: Set<java.util.Locale>) {
        localizationPrefs.setCachedSupportedLocales(locales)
    }

    // One refresh at a time: two at once (the language chosen in Settings, then the main screen
    // recreated in it) wrote the same cache file over each other, and the catalog was lost.
    private val refreshLock = Mutex()

    /**
     * A second caller suspends until the running refresh, including its network fetch, finishes.
     * Mutex is not reentrant, so refreshNow must never call refresh.
     */
    suspend fun refresh() = refreshLock.withLock { refreshNow() }

    /**
     * Reads the current locale once and uses that value for the ETag, the fetch, the write and the
     * reload.
     */
    private suspend fun refreshNow() {
        val locale = currentLocale.value
        
        // Early exit for English - it's compiled in the app, not fetched via OTA
        if (locale == java.util.Locale("en") || locale.language == "en") {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("Localization", "refresh: Skipping OTA fetch for English locale (strings come from compiled resources)")
            }
            // Just reload from cache/bundled without attempting network fetch
            reloadCatalogFromCache(locale)
            return
        }
        
        // The stored ETag for this locale goes to the fetcher, which answers with NotModified,
        // Updated or Failed.
        val etag = storage.getEtag(locale)

        if (LocalizationDebug.enabled) {
            android.util.Log.d("Localization", "refresh: starting for locale=${locale.toLanguageTag()}, etag=$etag")
        }

        // Each result ends in reloadCatalogFromCache, which installs whatever storage holds for
        // the locale, cached before bundled, or leaves the current catalog unchanged when storage
        // has nothing.
        when (val result = fetcher.fetch(locale, etag)) {
            is FetchResult.NotModified -> {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("Localization", "refresh: NotModified - reloading from cache")
                }
                reloadCatalogFromCache(locale)
            }
            is FetchResult.Updated -> {
                val crowdinLocale = result.crowdinLocale
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("Localization", "refresh: Updated - writing ${result.xmlContent.length} bytes, crowdinLocale=$crowdinLocale, eTag=${result.eTag}")
                }
                // The write receives the app locale, the locale code and new ETag reported by the
                // fetch result and the downloaded XML, and reports success as a Boolean.
                val writeResult = storage.writeXmlAtomic(locale, crowdinLocale, result.xmlContent, result.eTag)
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("Localization", "refresh: writeXmlAtomic returned=$writeResult")
                }
                // Both outcomes reload; after a failed write the reload picks up whatever file
                // storage still holds for the locale, or the bundled catalog.
                if (writeResult) {
                    reloadCatalogFromCache(locale)
                } else {
                    android.util.Log.e("Localization", "refresh: writeXmlAtomic failed! Trying to reload existing cache anyway")
                    reloadCatalogFromCache(locale)
                }
            }
            is FetchResult.Failed -> {
                // A failed fetch is logged with its cause, and the locale's existing cached or
                // bundled catalog is reloaded so stored strings stay in use.
                android.util.Log.e("Localization", "refresh: Failed - ${result.error.message}", result.error)
                reloadCatalogFromCache(locale)
            }
        }

        if (LocalizationDebug.enabled) {
            android.util.Log.d("Localization", "refresh: completed for locale=${locale.toLanguageTag()}")
        }
    }

    /**
     * Fire-and-forget on Dispatchers.IO: any Exception from refresh, network errors included, is
     * caught and logged inside the job, so it never reaches the caller.
     */
    fun refreshInBackground() {
        // Each call launches on a fresh scope with no handle kept, so the job cannot be cancelled
        // from here. Calls in quick succession queue on refresh's lock.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("Localization", "refreshInBackground: starting")
                }
                
                // Check if locale is English - skip OTA fetch since English is in compiled resources
                val locale = currentLocale.value
                // English is checked here as well as in refreshNow, so an English locale returns
                // before taking the lock and without reloading the catalog.
                if (locale == java.util.Locale("en") || locale.language == "en") {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("Localization", "refreshInBackground: Skipping OTA fetch for English locale (strings come from compiled resources)")
                    }
                    return@launch
                }
                
                refresh()
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("Localization", "refreshInBackground: completed successfully")
                }
            } catch (e: Exception) {
                android.util.Log.e("Localization", "refreshInBackground: exception occurred", e)
            }
        }
    }

    /**
     * Internal method to resolve the initial locale without accessing currentLocale.value
     * to avoid recursion during initialization.
     */
    private fun resolveInitialLocaleInternal(): java.util.Locale {
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "resolveInitialLocale() called")
        }
        
        // First, check if user has explicitly selected a language
        val userSelectedLocale = localizationPrefs.getUserSelectedLocale()
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "User selected locale from prefs: ${userSelectedLocale?.toLanguageTag() ?: "null"}")
        }
        // Priority one: a stored user choice, kept only when resolution yields a supported locale
        // or plain English; otherwise resolution moves on to the per-app and system locales.
        if (userSelectedLocale != null) {
            val (resolvedLocale, _) = LocaleResolver.resolve(listOf(userSelectedLocale), supportedLocales)
            if (resolvedLocale in supportedLocales || resolvedLocale == java.util.Locale("en")) {
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "Using user-selected locale: ${resolvedLocale.toLanguageTag()}")
                }
                return resolvedLocale
            }
        }

        // Check Android's per-app locales (set via AppCompatDelegate)
        val appLocales = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales()
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "Android per-app locales: ${if (appLocales.isEmpty) "empty" else appLocales[0]?.toLanguageTag() ?: "null"}")
        }
        // Priority two: the first AppCompatDelegate per-app locale; an empty list or a null first
        // entry falls through to the system locales.
        if (!appLocales.isEmpty) {
            appLocales[0]?.let { appLocale ->
                val (resolvedLocale, _) = LocaleResolver.resolve(listOf(appLocale), supportedLocales)
                // Example: per-app locale de-DE, which is not supported; if LocaleResolver returns
                // Locale("en") for it, that English counts as a default and the system locales
                // decide instead. A per-app locale that is itself in the supported set is returned
                // normally.
                if (resolvedLocale == java.util.Locale("en") && !supportedLocales.contains(appLocale)) {
                    // English that the per-app locale only resolved to as a default is skipped;
                    // continue to system locale check instead
                } else {
                    if (LocalizationDebug.enabled) {
                        android.util.Log.d("LocalizationRepository", "Using Android per-app locale: ${resolvedLocale.toLanguageTag()}")
                    }
                    return resolvedLocale
                }
            }
        }

        // On API 24 and later the whole system LocaleList is used in order; older versions expose
        // only the single configuration locale.
        val systemLocales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = context.resources.configuration.locales
            (0 until locales.size()).map { locales[it] }
        } else {
            @Suppress("DEPRECATION")
            listOf(context.resources.configuration.locale)
        }
        
        // Check if English is in system locales FIRST - prioritize English when no user preference exists
        val hasEnglish = systemLocales.any { it.language == "en" }
        val englishLocale = java.util.Locale("en")
        // Priority three: any English entry anywhere in the system list wins when plain English is
        // supported. Example: system list [ja-JP, en-US] with the default set returns
        // Locale("en"), not ja-JP.
        if (hasEnglish && englishLocale in supportedLocales) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "Using English from system locales (prioritized when no user preference): ${englishLocale.toLanguageTag()}")
            }
            return englishLocale
        }
        
        // Priority four: LocaleResolver picks from the whole system list against the supported
        // set, and its result is returned without further checks.
        val (resolvedLocale, _) = LocaleResolver.resolve(systemLocales, supportedLocales)
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "Using system locale fallback: ${resolvedLocale.toLanguageTag()} (system locales: ${systemLocales.joinToString { it.toLanguageTag() }})")
        }
        return resolvedLocale
    }

    /**
     * Picks the catalog installed on a locale change: in dev mode English gets an empty catalog;
     * otherwise a cached catalog is used only if its locale matches exactly, then the bundled
     * catalog even on mismatch, then outside dev mode the bundled English catalog, and last an
     * empty catalog labelled English.
     */
    private fun loadInitialCatalog(locale: Locale): LocalizedCatalog {
        // Check dev mode flag and override language detection setting if needed
        val buildConfigDevMode = BuildConfig.DEV_MODE
        val isDevModeLanguageEnabled = localizationPrefs.isDevModeLanguageEnabled()
        // Computed the same way as in getStringInternal: both the build flag and the preference
        // are required.
        val effectiveDevMode = buildConfigDevMode && isDevModeLanguageEnabled
        // Skip English catalogs if in dev mode to allow [missing:...] markers to show (including for English)
        val isEnglishLocale = locale.language == "en"
        val shouldSkipEnglish = effectiveDevMode && isEnglishLocale
        
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "loadInitialCatalog: loading catalog for locale=${locale.toLanguageTag()}, language=${locale.language}, country=${locale.country}, shouldSkipEnglish=$shouldSkipEnglish")
        }
        
        // If dev mode is enabled and we're trying to load English, return empty catalog to show placeholders
        if (shouldSkipEnglish) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "loadInitialCatalog: dev mode enabled with English active - returning empty catalog to show placeholders")
            }
            // The empty catalog keeps the requested locale, so step one in getStringInternal
            // matches it but skips it anyway as English in dev mode.
            return LocalizedCatalog(locale, emptyMap(), 0, System.currentTimeMillis())
        }
        
        // A cached catalog whose locale differs from the request is logged and ignored, unlike the
        // bundled one below.
        val cachedCatalog = storage.loadCached(locale)
        if (cachedCatalog != null) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "loadInitialCatalog: loaded from cache, ${cachedCatalog.strings.size} strings, catalog.locale=${cachedCatalog.locale.toLanguageTag()}")
            }
            // Verify the cached catalog locale matches the requested locale
            if (cachedCatalog.locale.language == locale.language && 
                cachedCatalog.locale.country == locale.country) {
                return cachedCatalog
            } else {
                Log.w("LocalizationRepository", "loadInitialCatalog: cached catalog locale mismatch (cached=${cachedCatalog.locale.toLanguageTag()}, requested=${locale.toLanguageTag()}), trying bundled")
            }
        }
        val bundledCatalog = storage.loadBundled(locale)
        if (bundledCatalog != null) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "loadInitialCatalog: loaded from bundled assets, ${bundledCatalog.strings.size} strings, catalog.locale=${bundledCatalog.locale.toLanguageTag()}")
            }
            // Verify the bundled catalog locale matches the requested locale
            if (bundledCatalog.locale.language == locale.language && 
                bundledCatalog.locale.country == locale.country) {
                return bundledCatalog
            } else {
                Log.w("LocalizationRepository", "loadInitialCatalog: bundled catalog locale mismatch (bundled=${bundledCatalog.locale.toLanguageTag()}, requested=${locale.toLanguageTag()}), using it anyway")
                // Example: asking for fr-CA while storage returns a bundled fr catalog installs
                // fr; step one then finds a mismatch with activeLocale fr-CA, and lookups are
                // answered by the storage steps.
                return bundledCatalog
            }
        }
        Log.w("LocalizationRepository", "loadInitialCatalog: no catalog found for locale=${locale.toLanguageTag()}, falling back to English")
        // Only fall back to English if dev mode is NOT enabled
        // When dev mode is enabled, return empty catalog to show placeholders
        if (!effectiveDevMode) {
            // Returning from inside let ends the function with the English catalog; only a null
            // from storage reaches the empty fallback.
            storage.loadBundled(java.util.Locale("en"))?.let { return it }
        }
        // In dev mode, or when no English bundle exists, an empty catalog labelled English is
        // installed, so every lookup for a non-English active locale misses step one.
        return LocalizedCatalog(java.util.Locale("en"), emptyMap())
    }

    /**
     * Replaces the current catalog from storage for the given locale, cached file first and
     * bundled second, and clears both key caches on any replacement. Unlike loadInitialCatalog it
     * neither checks the catalog's locale nor skips English in dev mode, and when storage has
     * nothing the current catalog stays as it was.
     */
    private fun reloadCatalogFromCache(locale: Locale) {
        if (LocalizationDebug.enabled) {
            android.util.Log.d("LocalizationRepository", "reloadCatalogFromCache: reloading for locale=${locale.toLanguageTag()}")
        }
        val cachedCatalog = storage.loadCached(locale)
        if (cachedCatalog != null) {
            if (LocalizationDebug.enabled) {
                android.util.Log.d("LocalizationRepository", "reloadCatalogFromCache: loaded ${cachedCatalog.strings.size} strings, locale=${cachedCatalog.locale.toLanguageTag()}")
            }
            _currentCatalog.value = cachedCatalog
            missingKeysCache.clear()
            warnedMissingKeys.clear()
        } else {
            storage.loadBundled(locale)?.let { catalog ->
                if (LocalizationDebug.enabled) {
                    android.util.Log.d("LocalizationRepository", "reloadCatalogFromCache: loaded from bundled ${catalog.strings.size} strings, locale=${catalog.locale.toLanguageTag()}")
                }
                _currentCatalog.value = catalog
                missingKeysCache.clear()
                warnedMissingKeys.clear()
            } ?: run {
                Log.w("LocalizationRepository", "reloadCatalogFromCache: no catalog found for locale=${locale.toLanguageTag()}")
            }
        }
    }

}
