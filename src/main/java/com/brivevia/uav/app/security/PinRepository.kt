package com.brivevia.uav.app.security

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Persists Saved Profile PINs to [PinCredentialStore].
 *
 * SECURITY NOTE: This stores a salted hash, NOT the plaintext PIN.
 * Anybody who can copy the app's internal files would have a salted hash of the PIN code,
 * which can be attempted via brute-force attacks.
 */

class PinRepository(private val store: PinCredentialStore) {
    private val gson = Gson()
    private val mapType = object : TypeToken<MutableMap<String, PinEntry>>() {}.type

    private fun load(): MutableMap<String, PinEntry> {
        val json = store.readJson()
        if (json.isNullOrEmpty()) return mutableMapOf()
        return try {
            // Unparsable or null JSON reads as no PINs, so a later setPin writes a blob holding
            // only its own entry.
            gson.fromJson<MutableMap<String, PinEntry>>(json, mapType) ?: mutableMapOf()
        } catch (_: Exception) {
            mutableMapOf()
        }
    }

    private fun persist(map: Map<String, PinEntry>) {
        store.writeJson(gson.toJson(map))
    }

    /** True if a PIN has already been stored for [uniqueId]. */
    fun isPinSet(uniqueId: String): Boolean = load().containsKey(uniqueId)

    /** Stores [pin] as the credential for [uniqueId]. */
    fun setPin(uniqueId: String, pin: String) {
        // Each call draws a fresh salt, so setting the same PIN twice stores different hashes.
        val salt = PinHasher.generateSaltHex()
        val hash = PinHasher.hash(pin, salt)
        // Reads the whole map, replaces one entry and writes it back, keeping other profiles'
        // entries.
        val map = load()
        map[uniqueId] = PinEntry(saltHex = salt, hashHex = hash)
        persist(map)
    }

    /** Returns true if [pin] matches the stored credential for [uniqueId]. */
    fun verifyPin(uniqueId: String, pin: String): Boolean {
        // An unknown ID returns false without hashing.
        val entry = load()[uniqueId] ?: return false
        return PinHasher.verify(pin, entry.saltHex, entry.hashHex)
    }

    /** Clears the stored credential for [uniqueId]. */
    fun clearPin(uniqueId: String) {
        val map = load()
        // Writes only if an entry was actually removed.
        if (map.remove(uniqueId) != null) persist(map)
    }
}
