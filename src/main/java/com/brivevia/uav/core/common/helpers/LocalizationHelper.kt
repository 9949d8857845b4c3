package com.brivevia.uav.core.common.helpers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log

import com.brivevia.uav.core.localization.LocalizationRepositoryEntryPoint
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint

import dagger.hilt.EntryPoints

/**
 * Centralized helper for localization/translation operations.
 *
 * This object hides the two-layer localization architecture from consumers:
 * 1. R.string (built-in Android localization) - for predefined UI strings
 * 2. LocalizationRepository (backend localization) - for dynamic/backend-loaded strings
 *
 * When no Activity context is available, LocalizationRepository is retrieved
 * from Hilt's SingletonComponent via the application context.
 */
object LocalizationHelper {

    /**
     * Gets the current Activity from a context, unwrapping ContextWrapper if necessary.
     */
    private fun getActivity(context: Context): Activity? {
        // Activity is tested first because an Activity is itself a ContextWrapper. The wrapper
        // chain is unwrapped recursively; application and service contexts end at null.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> {
                val baseContext = context.baseContext
                if (baseContext is Activity) {
                    baseContext
                } else {
                    getActivity(baseContext)
                }
            }
            else -> null
        }
    }

    /**
     * Gets a localized string.
     *
     * This method:
     * 1. Converts resource ID to resource entry name ID (e.g., R.string.kHome -> "kHome")
     * 2. Gets LocalizationRepository via EntryPoint from the Activity context, or from the
     *    SingletonComponent if no Activity is available
     * 3. Uses repository.getString() for backend translations (returns String?)
     * 4. Falls back to R.string or resource name if no translation is available
     *
     * @param context Android Context
     * @param resId Resource ID of the string to retrieve (e.g., R.string.kHome)
     * @param args Optional format arguments for string formatting (e.g., "%s", "%d")
     * @return Localized string from backend repository, or from R.string if not available
     */
    @JvmStatic
    fun get(context: Context, resId: Int, vararg args: Any): String {
        // Resolve the resource entry name used as the repository key
        val resourceEntryName = try {
            // The entry name is the repository key, for example R.string.kHome -> "kHome". This
            // throws for an ID that isn't in the resources.
            context.resources.getResourceEntryName(resId)
        } catch (e: Exception) {
            Log.e("LocalizationHelper", "Failed to get resource entry name for resId: $resId", e)
            // This return exits get() entirely. If formatting also fails, for example because args
            // don't match the format, the numeric ID is returned as text.
            return try {
                context.resources.getString(resId, *args)
            } catch (resourceException: Exception) {
                resId.toString()
            }
        }

        // Try to get repository from Activity context if available
        val activity = getActivity(context)
        if (activity != null) {
            try {
                // Needs a Hilt-enabled Activity. Any failure here is caught below and falls back
                // to the bundled string.
                val repositoryEntryPoint = EntryPoints.get(
                    activity,
                    LocalizationRepositoryEntryPoint::class.java
                )

                // Use getString() from repository, using the named ID as the key
                val repositoryString = repositoryEntryPoint.localizationRepository()
                    .getString(resourceEntryName, *args)

                // A null result returns the key itself, not the bundled resource text.
                if (repositoryString != null) {
                    // A "@string/" value counts as untranslated and falls through to the bundled
                    // resource below.
                    if (repositoryString.startsWith("@string/")) {
                        // If repository returned a resource reference, fall through to fallback
                        Log.w("LocalizationHelper", 
                            "Repository returned resource reference for key: $resourceEntryName, result: $repositoryString")
                    } else if (repositoryString != resourceEntryName) {
                        // Backend translation available (as a normal string literal)
                        return repositoryString
                    }
                    // Every source answered with the key: the id itself is the string (framework ids too), below
                } else {
                    // Repository returned null - fall back to the resource name
                    return resourceEntryName
                }
            } catch (e: Exception) {
                // Exception occurred while accessing repository
                Log.e("LocalizationHelper", "Failed to get string from repository for key: $resourceEntryName", e)
                // Fall through to resource retrieval
                return try {
                    context.resources.getString(resId, *args)
                } catch (resourceException: Exception) {
                    resId.toString()
                }
            }
            // Resource reference or the bare key returned by the repository - use the bundled string
            return try {
                context.resources.getString(resId, *args)
            } catch (resourceException: Exception) {
                resourceEntryName // Return resource name as last resort
            }
        } else {
            // No Activity context available (e.g., Service or non-Activity context)
            // Try to get repository from SingletonComponent using applicationContext
            Log.w("LocalizationHelper", 
                "No Activity context available for key: $resourceEntryName, trying SingletonComponent EntryPoint")
            // The whole non-Activity branch is one try expression, and the last expression of each
            // nested branch is the returned value.
            return try {
                // Get repository from Hilt SingletonComponent using applicationContext
                val applicationContext = context.applicationContext
                if (applicationContext != null) {
                    // Uses the singleton entry point, so lookups also work from services and other
                    // non-Activity contexts.
                    val singletonEntryPoint = EntryPoints.get(
                        applicationContext,
                        LocalizationRepositorySingletonEntryPoint::class.java
                    )

                    // Use getString() from repository, using the named ID as the key
                    val repositoryString = singletonEntryPoint.localizationRepository()
                        .getString(resourceEntryName, *args)

                    if (repositoryString != null) {
                        if (repositoryString.startsWith("@string/")) {
                            Log.w("LocalizationHelper", 
                                "Repository returned resource reference for key: $resourceEntryName, result: $repositoryString")
                            // If getString returned a resource reference string literal, try again with getResources as fallback
                            try {
                                // Same "@string/" handling as the Activity path, but as an
                                // expression value instead of a fall-through.
                                context.resources.getString(resId, *args)
                            } catch (resourceException: Exception) {
                                resourceEntryName // Return resource name as last resort
                            }
                        } else if (repositoryString != resourceEntryName) {
                            // Backend translation available
                            repositoryString
                        } else {
                            // Every source answered with the key: the id itself is the string (framework ids too).
                            context.resources.getString(resId, *args)
                        }
                    } else {
                        // Repository returned null - fallback to resource name
                        resourceEntryName
                    }
                } else {
                    // ApplicationContext not available - fallback to resource retrieval
                    try {
                        context.resources.getString(resId, *args)
                    } catch (resourceException: Exception) {
                        resId.toString()
                    }
                }
            } catch (e: Exception) {
                // Exception occurred while accessing repository from SingletonComponent
                Log.w("LocalizationHelper", 
                    "Failed to access repository via SingletonComponent EntryPoint for key: $resourceEntryName", e)
                // Fall through to resource retrieval
                try {
                    // Any repository failure here ends in the bundled string, and then in the
                    // numeric ID.
                    context.resources.getString(resId, *args)
                } catch (resourceException: Exception) {
                    resId.toString()
                }
            }
        }
    }
}
