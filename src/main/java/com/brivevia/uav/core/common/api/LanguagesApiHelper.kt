package com.brivevia.uav.core.common.api

import android.util.Log
import com.brivevia.uav.core.common.models.LanguagesResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking

/**
 * Helper object for languages API operations
 */
object LanguagesApiHelper {

    private const val TAG = "LanguagesApiHelper"

    /**
     * Built on first parse only; the reflection factory is added last so any generated adapters
     * take precedence.
     */
    private val moshiInstance: Moshi by lazy {
        Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Fetch languages from the API using the provided service instance
     *
     * @param service Retrofit service instance
     * @param url The languages API endpoint URL
     * @return LanguagesResponse if successful, null otherwise
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun getLanguagesBlocking(service: LanguagesApiService, url: String): LanguagesResponse? {
        // Blocks the calling thread until the suspend call finishes, so Java callers can use it;
        // interruption surfaces as InterruptedException.
        return runBlocking {
            try {
                val response = service.getLanguages(url)
                // Non-2xx responses return null, the same as a thrown error, so callers cannot
                // tell the two apart.
                if (response.isSuccessful) {
                    response.body()
                } else {
                    null
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error fetching languages", e)
                null
            }
        }
    }

    /**
     * Parse languages from a JSON string
     *
     * @param jsonString The JSON string containing languages data
     * @return LanguagesResponse if parsing is successful, null otherwise
     */
    @JvmStatic
    fun parseLanguagesFromJson(jsonString: String): LanguagesResponse? {
        return try {
            // Clean trailing commas if any
            val cleanedJson = cleanJsonString(jsonString)
            val adapter = moshiInstance.adapter(LanguagesResponse::class.java)
            adapter.fromJson(cleanedJson)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse languages JSON string", e)
            null
        }
    }

    private fun cleanJsonString(json: String): String {
        // Remove trailing commas, which are invalid JSON
        // This handles commas before } or ]
        var cleaned = json.trim()
        
        // Repeat until no more trailing commas are removed
        var lastLength: Int
        // One pass can leave a comma exposed, so repeat until the length stops shrinking: "[1,,]"
        // becomes "[1,]", then "[1]".
        do {
            lastLength = cleaned.length
            cleaned = cleaned.replace(Regex(",\\s*([}\\]])"), "$1")
        } while (cleaned.length != lastLength)
        
        return cleaned
    }
}
