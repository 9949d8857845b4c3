/*
 * Reads and writes per-locale Android strings XML catalogs from three sources: a writable cache
 * under filesDir/i18n, read-only assets under assets/i18n, and the app's string resources.
 * loadCached and loadBundled both derive file names from buildCrowdinLocale. writeXmlAtomic
 * instead takes the name token from its caller, so the caller must pass that same form for
 * loadCached to find the file later. ETags are kept in LocalizationPrefs, and writeXmlAtomic
 * records one only after the written file checks out. Failures are logged and returned as null or
 * false, never thrown.
 */
package com.brivevia.uav.core.localization

import android.content.Context
import android.util.Log
import com.brivevia.uav.core.localization.parser.AndroidStringsXmlParser
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import java.io.File
import java.util.Locale

internal class CatalogStorageImpl(
    private val context: Context,
    private val localizationPrefs: LocalizationPrefs
) : CatalogStorage {
    
    /**
     * Created when the instance is built; the mkdirs result is ignored, which is why
     * writeXmlAtomic checks again that the directory exists.
     */
    private val cacheDir = File(context.filesDir, "i18n").apply { mkdirs() }
    
    /**
     * Builds the token used in cache and asset file names, lang_COUNTRY.UTF-8, turning the legacy
     * codes in, iw and ji into id, he and yi. Example: Locale("iw") with no country gives
     * he_IL.UTF-8.
     */
    private fun buildCrowdinLocale(locale: Locale): String {
        val lang = when (locale.language) {
            "in" -> "id"  // Old Indonesian
            "iw" -> "he"  // Old Hebrew
            "ji" -> "yi"  // Old Yiddish
            else -> locale.language
        }
        // A blank country falls back to a default, so every token has a country part.
        val country = if (locale.country?.isNotBlank() == true) {
            locale.country
        } else {
            defaultCountryFor(lang)
        }
        return "${lang}_$country.UTF-8"
    }
    
    /**
     * Unlisted languages reuse their own code uppercased as the country, e.g. "de" becomes "DE",
     * giving de_DE.UTF-8.
     */
    private fun defaultCountryFor(lang: String): String {
        return when (lang) {
            "en" -> "US"
            "fr" -> "FR"
            "he" -> "IL"
            "ja" -> "JP"
            else -> lang.uppercase()
        }
    }
    
    override fun loadCached(locale: Locale): LocalizedCatalog? {
        return try {
            val crowdinLocale = buildCrowdinLocale(locale)
            val cachedFile = File(cacheDir, "strings_$crowdinLocale.xml")
            if (LocalizationDebug.enabled) Log.d(TAG, "loadCached: path=${cachedFile.absolutePath} exists=${cachedFile.exists()} size=${if (cachedFile.exists()) cachedFile.length() else 0}")
            // No cache file yields null, so the caller can move on to the bundled asset.
            if (!cachedFile.exists()) return null
            
            // Check if file size is valid (at least 100 bytes for a basic XML)
            if (cachedFile.length() < 100) {
                // Files under 100 bytes are treated as corrupt and removed, so later calls also
                // return null until a new write succeeds.
                Log.w(TAG, "loadCached: File too small (${cachedFile.length()} bytes), deleting corrupted cache")
                cachedFile.delete()
                return null
            }
            
            cachedFile.inputStream().use { input ->
                val strings = AndroidStringsXmlParser.parse(input)
                if (LocalizationDebug.enabled) Log.d(TAG, "loadCached: parsed=${strings.size} strings for $crowdinLocale")
                
                // If parsing returned 0 strings but file is large enough, it's corrupted
                if (strings.isEmpty() && cachedFile.length() > 100) {
                    // A large file that parses to no strings is deleted as well, instead of being
                    // returned as an empty catalog.
                    Log.w(TAG, "loadCached: Parsed 0 strings from ${cachedFile.length()} byte file, deleting corrupted cache")
                    cachedFile.delete()
                    return null
                }
                
                // The version is fixed at 0, and lastUpdated is the load time, not the file's
                // modification time.
                LocalizedCatalog(locale, strings, version = 0, lastUpdated = System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // Any failure, including a parse error, removes the cache file, so one bad file does
            // not make every later load fail.
            Log.e(TAG, "loadCached failed: ${e.message}", e)
            // Try to delete the file if it exists and is corrupted
            try {
                val crowdinLocale = buildCrowdinLocale(locale)
                val cachedFile = File(cacheDir, "strings_$crowdinLocale.xml")
                if (cachedFile.exists()) {
                    Log.w(TAG, "loadCached: Deleting corrupted cache file due to exception")
                    cachedFile.delete()
                }
            } catch (deleteException: Exception) {
                Log.e(TAG, "Failed to delete corrupted cache file: ${deleteException.message}")
            }
            null
        }
    }
    
    /**
     * Tries the exact-token asset, then a language-only asset, and returns null if neither loads.
     * Example for Locale.FRANCE: i18n/strings_fr_FR.UTF-8.xml, then i18n/strings_fr.xml.
     */
    override fun loadBundled(locale: Locale): LocalizedCatalog? {
        // 1) Exact locale asset: assets/i18n/strings_{lang}_{COUNTRY}.UTF-8.xml
        try {
            val crowdinLocale = buildCrowdinLocale(locale)
            val assetPath = "i18n/strings_$crowdinLocale.xml"
            if (LocalizationDebug.enabled) Log.d(TAG, "loadBundled: assetPath=$assetPath")
            try {
                context.assets.open(assetPath).use { input ->
                    val strings = AndroidStringsXmlParser.parse(input)
                    if (LocalizationDebug.enabled) Log.d(TAG, "loadBundled: parsed=${strings.size} strings for $crowdinLocale")
                    if (strings.isEmpty()) {
                        Log.e(TAG, "ERROR: Parser returned 0 strings for $crowdinLocale! This is a parsing issue.")
                        // The throw, like a missing asset, is rethrown at the next catch so that
                        // control reaches the language-only fallback.
                        throw IllegalStateException("Parser returned 0 strings for $crowdinLocale")
                    }
                    return LocalizedCatalog(locale, strings, version = 0, lastUpdated = System.currentTimeMillis())
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadBundled: Failed to load $assetPath: ${e.message}", e)
                throw e
            }
        } catch (eExact: Exception) {
            // 2) Language-only asset, e.g. assets/i18n/strings_fr.xml
            try {
                // Same legacy-code mapping as buildCrowdinLocale, but the file name here has no
                // country part.
                val lang = when (locale.language) {
                    "in" -> "id"
                    "iw" -> "he"
                    "ji" -> "yi"
                    else -> locale.language
                }
                val fallbackAssetPath = "i18n/strings_${lang}.xml"
                if (LocalizationDebug.enabled) Log.d(TAG, "loadBundled: trying language assetPath=$fallbackAssetPath")
                context.assets.open(fallbackAssetPath).use { input ->
                    val strings = AndroidStringsXmlParser.parse(input)
                    if (LocalizationDebug.enabled) Log.d(TAG, "loadBundled: parsed=${strings.size} strings for $lang")
                    // Unlike the exact step, an empty result here is only logged, and an empty
                    // catalog is still returned.
                    if (strings.isEmpty()) {
                        Log.e(TAG, "ERROR: Parser returned 0 strings for $lang! This is a parsing issue.")
                    }
                    return LocalizedCatalog(locale, strings, version = 0, lastUpdated = System.currentTimeMillis())
                }
            } catch (eLang: Exception) {
                // Logs both failure messages; the method then returns null.
                Log.e(TAG, "loadBundled: no asset for $locale (${eExact.message}); no language-only asset (${eLang.message})", eLang)
            }
        }
        return null
    }
    
    /**
     * Writes the content to a .tmp file beside the target, then renames it into place. The old
     * file is deleted before the rename, so a loadCached call in between sees no cache and returns
     * null.
     */
    override fun writeXmlAtomic(
        locale: Locale,
        crowdinLocale: String,
        xmlContent: String,
        eTag: String?
    ): Boolean {
        return try {
            // Ensure cache directory exists
            if (!cacheDir.exists()) {
                val dirCreated = cacheDir.mkdirs()
                if (LocalizationDebug.enabled) Log.d(TAG, "writeXmlAtomic: created cacheDir=$dirCreated path=${cacheDir.absolutePath}")
            }
            
            // Names must match the strings_<token>.xml pattern that loadCached builds from the
            // locale.
            val tempFile = File(cacheDir, "strings_$crowdinLocale.xml.tmp")
            val finalFile = File(cacheDir, "strings_$crowdinLocale.xml")
            if (LocalizationDebug.enabled) Log.d(TAG, "writeXmlAtomic: temp=${tempFile.absolutePath} final=${finalFile.absolutePath} bytes=${xmlContent.length}")
            
            // Write to temp file
            tempFile.writeText(xmlContent)
            
            // Delete old final file before rename
            var oldDeleted = false
            if (finalFile.exists()) {
                oldDeleted = finalFile.delete()
                if (LocalizationDebug.enabled) Log.d(TAG, "writeXmlAtomic: deleted old final=$oldDeleted")
            }
            
            // Atomic rename
            val renamed = tempFile.renameTo(finalFile)
            // If the rename fails, the content is written straight to the final file and the temp
            // file is removed.
            if (!renamed) {
                Log.w(TAG, "writeXmlAtomic: renameTo failed, attempting copy fallback")
                // Fallback: write the content directly instead of renaming
                finalFile.writeText(xmlContent)
                val deletedTmp = if (tempFile.exists()) tempFile.delete() else true
                if (LocalizationDebug.enabled) Log.d(TAG, "writeXmlAtomic: copy fallback done (deletedTmp=$deletedTmp)")
            }
            
            // Verify final file exists and is not empty
            if (finalFile.exists() && finalFile.length() > 0) {
                // Save etag if provided
                if (eTag != null) {
                    // The ETag is stored only after the final file exists and is non-empty, so a
                    // failed write from this call never records an ETag.
                    saveEtag(locale, eTag)
                }
                if (LocalizationDebug.enabled) Log.d(TAG, "writeXmlAtomic: success for $crowdinLocale (etag=$eTag) size=${finalFile.length()}")
                true
            } else {
                Log.e(TAG, "writeXmlAtomic: final file missing or empty")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "writeXmlAtomic failed: ${e.message}", e)
            // Any I/O error yields false and saves no ETag.
            false
        }
    }
    
    override fun getEtag(locale: Locale): String? {
        return localizationPrefs.getEtag(locale)
    }
    
    override fun saveEtag(locale: Locale, eTag: String) {
        localizationPrefs.saveEtag(locale, eTag)
    }
    
    /**
     * Maps dots to underscores, e.g. "home.title" to "home_title", then looks in the core.common
     * package before the app's own package. getIdentifier returns 0 when nothing matches, so the
     * first package with a match wins.
     */
    override fun loadFromStringsXml(key: String): String? {
        return try {
            val stringKey = key.replace('.', '_')
            
            // Try to load from core/common first
            var resId = context.resources.getIdentifier(stringKey, "string", "com.brivevia.uav.core.common")
            if (resId != 0) {
                return context.resources.getText(resId).toString()
            }
            
            // Then try the app's own package
            resId = context.resources.getIdentifier(stringKey, "string", context.packageName)
            if (resId != 0) {
                return context.getText(resId).toString()
            }
            
            null
        } catch (e: Exception) {
            Log.e("CatalogStorage", "Failed to load string from strings.xml for key: $key", e)
            null
        }
    }

    companion object {
        private const val TAG = "Localization"
    }
}
