/*
 * Meets the PinCredentialStore contract by keeping the whole PIN map JSON under one key in the
 * AIRDATA provider, fetching the provider again on every read and write.
 */
package com.brivevia.uav.app.security

import android.content.Context

import com.brivevia.uav.app.storage.ProviderFactory
import com.brivevia.uav.app.storage.ProviderKeys

/** [PinCredentialStore] backed by the app's AIRDATA storage provider. */

class ProviderBackedPinStore(private val context: Context) : PinCredentialStore {
    /**
     * The null default for a missing key is what PinRepository treats as an empty map.
     */
    override fun readJson(): String? = ProviderFactory
        .getProvider(context, ProviderKeys.Provider.AIRDATA)
        .read("saved_profile_pins", null)

    override fun writeJson(json: String) {
        ProviderFactory.getProvider(context, ProviderKeys.Provider.AIRDATA)
            .save("saved_profile_pins", json)
    }
}
