package com.brivevia.uav.app.security

/**
 * Minimal injectable storage contract for [PinRepository].
 *
 * All reads/writes operate on a single JSON blob (the serialized [Map<String, PinEntry>]).
 */
interface PinCredentialStore {

    /** Returns the persisted JSON blob, or null if none has been written yet. */
    fun readJson(): String?

    /** Persists the given JSON blob, replacing any previous value. */
    fun writeJson(json: String)
}
