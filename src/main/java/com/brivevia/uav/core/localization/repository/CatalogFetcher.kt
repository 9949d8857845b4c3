/*
 * Downloads one locale's strings XML over HTTP, parses it and reports the outcome as a
 * FetchResult. fetch builds the URL from the base URL and a locale directory name made by
 * buildCrowdinLocale, and passes any stored ETag as If-None-Match. It then maps a 304 response to
 * NotModified, a successful one to Updated and any other to Failed. Parsing goes through
 * AndroidStringsXmlParser, and the resulting map becomes a LocalizedCatalog via CatalogJson.
 * Exceptions from the request or parsing are returned as Failed instead of propagating.
 */
package com.brivevia.uav.core.localization.repository

import android.app.Application
import com.brivevia.uav.core.localization.api.LocalizationApiService
import com.brivevia.uav.core.localization.parser.AndroidStringsXmlParser
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CatalogFetcher(
    private val application: Application,
    private val apiService: LocalizationApiService,
    private val baseUrl: String
) {
    
    /**
     * Runs on the IO dispatcher because it performs the request and reads the whole body as a
     * string.
     */
    suspend fun fetch(locale: Locale, ifNoneMatch: String? = null): FetchResult = withContext(Dispatchers.IO) {
        try {
            // Прямой запрос на XML файл: {BASE_URL}/locale/{crowdin_locale}/LC_MESSAGES/strings.xml
            val baseUrlClean = baseUrl.removeSuffix("/")
            // Строим правильный формат для Crowdin/GetText: {lang}_{COUNTRY}.UTF-8
            val crowdinLocale = buildCrowdinLocale(locale)
            // With baseUrl "B/" and Locale("en", "GB") this gives
            // "B/locale/en_GB.UTF-8/LC_MESSAGES/strings.xml"; the trailing slash was removed first
            // to avoid a double slash.
            val url = "$baseUrlClean/locale/$crowdinLocale/LC_MESSAGES/strings.xml"
            
            android.util.Log.d("Localization", "Fetching XML: url=$url, locale=${locale.toLanguageTag()}, ifNoneMatch=$ifNoneMatch")
            
            val response = apiService.getCatalog(url, ifNoneMatch)
            android.util.Log.d("Localization", "Response: code=${response.code()} message=${response.message()} headers=${response.headers()}")
            
            when {
                // 304 is checked before isSuccessful because it lies outside 2xx and would
                // otherwise fall into the Failed branch.
                response.code() == 304 -> {
                    android.util.Log.d("Localization", "Not modified (304) for $crowdinLocale")
                    FetchResult.NotModified
                }
                response.isSuccessful -> {
                    // A missing ETag header becomes an empty string, which Updated carries as is.
                    val eTag = response.headers()["ETag"] ?: ""
                    val xmlContent = response.body()?.string() ?: ""
                    android.util.Log.d("Localization", "Body length=${xmlContent.length} eTag='$eTag' crowdinLocale='$crowdinLocale'")
                    
                    // A 2xx response with an empty or absent body is reported as Failed, not as an
                    // empty catalog.
                    if (xmlContent.isNotEmpty()) {
                        try {
                            // Парсим XML файл через наш парсер
                            val strings = AndroidStringsXmlParser.parse(xmlContent.byteInputStream())
                            val catalog = CatalogJson(strings = strings).toLocalizedCatalog(locale)
                            android.util.Log.d("Localization", "Parsed ${strings.size} strings from XML for $crowdinLocale")
                            // Updated also carries the raw XML and the locale directory name
                            // alongside the parsed catalog.
                            FetchResult.Updated(catalog, eTag, xmlContent, crowdinLocale)
                        } catch (parseError: Exception) {
                            android.util.Log.e("Localization", "XML parse failed: ${parseError.message}", parseError)
                            FetchResult.Failed(parseError)
                        }
                    } else {
                        val err = IllegalStateException("Response body is empty")
                        android.util.Log.e("Localization", "Fetch failed: ${err.message}")
                        FetchResult.Failed(err)
                    }
                }
                else -> {
                    val err = IllegalStateException("HTTP ${response.code()}: ${response.message()}")
                    android.util.Log.e("Localization", "Fetch failed: ${err.message}")
                    FetchResult.Failed(err)
                }
            }
        } catch (e: Exception) {
            // Any exception from the request, including network errors, ends up here and is
            // returned as Failed.
            android.util.Log.e("Localization", "Network error: ${e.message}", e)
            FetchResult.Failed(e)
        }
    }
    
    /**
     * Строит правильный формат локали для Crowdin/GetText: {lang}_{COUNTRY}.UTF-8
     * Примеры: en_US.UTF-8, en_GB.UTF-8, he_IL.UTF-8
     */
    private fun buildCrowdinLocale(locale: Locale): String {
        // Маппим специальные коды языков
        val langCode = when (locale.language) {
            "iw" -> "he"  // Иврит (старый код) -> маппим в he
            "ji" -> "yi"  // Идиш (старый код) -> маппим в yi
            "in" -> "id"  // Индонезийский (старый код) -> маппим в id
            else -> locale.language
        }
        
        // Only language and country are used, so script and variant are dropped; an empty country
        // is filled from defaultCountryFor, so Locale("iw") gives "he_IL.UTF-8".
        val countryCode = locale.country?.takeIf { it.isNotBlank() }
            ?: defaultCountryFor(langCode)
        
        return "${langCode}_${countryCode}.UTF-8"
    }
    
    /**
     * Возвращает страну по умолчанию для языка, если она не указана
     */
    private fun defaultCountryFor(lang: String): String {
        // Languages without an entry reuse their code upper-cased as the country, so "de" gives
        // "DE" and the directory "de_DE.UTF-8".
        return when (lang) {
            "en" -> "US"
            "fr" -> "FR"
            "he" -> "IL"
            "ja" -> "JP"
            else -> lang.uppercase(Locale.ROOT)
        }
    }
}
