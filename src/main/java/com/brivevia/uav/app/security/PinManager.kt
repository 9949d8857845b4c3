/*
 * Hands out PinRepository instances and keeps a separate list of profile IDs that declined the
 * automatic PIN offer. get wraps the application context in a ProviderBackedPinStore. The declined
 * list is a JSON array of strings under its own key in the AIRDATA provider. Each public call
 * reads that list again, with nothing cached, and any change writes the whole set back.
 */
package com.brivevia.uav.app.security

import android.content.Context

import com.brivevia.uav.app.storage.ProviderFactory
import com.brivevia.uav.app.storage.ProviderKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Provides access to
 * Saved Profile PIN management.
 */
object PinManager {
    const val PIN_LENGTH = 4

    private val setType = object : TypeToken<Set<String>>() {}.type

    /**
     * Returns a [PinRepository] backed by the AirData storage provider.
     */
    fun get(context: Context): PinRepository {
        // The store keeps the application context, not the context the caller passed in.
        val store = ProviderBackedPinStore(context.applicationContext)
        return PinRepository(store)
    }

    /** Tracks unique IDs the user has actively declined auto-PIN setup for. */
    private fun declinedSet(context: Context): MutableSet<String> {
        val provider = ProviderFactory.getProvider(context.applicationContext, ProviderKeys.Provider.AIRDATA)
        val json = provider.read("saved_profile_pin_offers_declined", null)
        // A missing or empty value means nothing has been declined.
        if (json.isNullOrEmpty()) return mutableSetOf()
        // A null parse result or malformed JSON also gives an empty set, so a corrupt value reads
        // as no declines.
        return try {
            Gson().fromJson(json, setType) ?: mutableSetOf()
        } catch (_: Exception) {
            mutableSetOf()
        }
    }

    fun isOfferDeclined(context: Context, uniqueId: String): Boolean =
        declinedSet(context).contains(uniqueId)

    fun markOfferDeclined(context: Context, uniqueId: String) {
        val set = declinedSet(context)
        // add returns false for an ID already present, so a repeat decline skips the write.
        if (set.add(uniqueId)) {
            ProviderFactory.getProvider(context.applicationContext, ProviderKeys.Provider.AIRDATA)
                .save("saved_profile_pin_offers_declined", Gson().toJson(set))
        }
    }

    /**
     * Clears the "user has declined auto-PIN setup" flag for [uniqueId].
     */
    fun clearOfferDeclined(context: Context, uniqueId: String) {
        val set = declinedSet(context)
        // Nothing is saved unless the ID was actually in the set.
        if (set.remove(uniqueId)) {
            ProviderFactory.getProvider(context.applicationContext, ProviderKeys.Provider.AIRDATA)
                .save("saved_profile_pin_offers_declined", Gson().toJson(set))
        }
    }
}
