package com.brivevia.uav.app.checklistqueue

import org.json.JSONObject

/**
 * Finds and rewrites the local `content://` and `file://` photo pointers inside a queued form body.
 *
 * A queued body is JSON whose photo fields hold one or more entries joined by a single comma. The scan
 * walks those entries in a stable order - sorted field name, then position - so the scan and the
 * rewrite always agree on which entry is which.
 */
object EmbeddedPhotoTokens {

    /** A single local photo pointer, addressable for the rewrite. */
    data class Ref(val fieldKey: String, val index: Int, val token: String)

    @JvmStatic
    fun isLocal(token: String): Boolean = token.startsWith("content://") || token.startsWith("file://")

    /**
     * Whether a queued item was composed by whoever is signed in now. Prefers the owner account id and
     * falls back to the token hash when no owner id was stored.
     */
    @JvmStatic
    fun ownerIsSignedIn(ownerId: String?, storedHash: String?, currentOwnerId: String?, currentHash: String?): Boolean =
        if (!ownerId.isNullOrEmpty()) ownerId == currentOwnerId else !storedHash.isNullOrEmpty() && storedHash == currentHash

    /** Every local photo pointer in the body, in the stable walk order the rewrite relies on. */
    @JvmStatic
    fun find(body: String?): List<Ref> {
        val json = parse(body) ?: return emptyList()
        val refs = mutableListOf<Ref>()
        // Sorting the keys keeps the walk order independent of the order JSONObject returns them
        // in.
        for (field in json.keys().asSequence().toList().sorted()) {
            val raw = json.optString(field, "")
            if (raw.isEmpty()) continue
            raw.split(",").forEachIndexed { index, entry ->
                val token = entry.trim()
                if (isLocal(token)) refs.add(Ref(field, index, token))
            }
        }
        return refs
    }

    /** The body with each resolved pointer replaced by the value mapped to it. */
    @JvmStatic
    fun rewrite(body: String, keys: Map<Ref, String>): String {
        // A body that is not valid JSON comes back unchanged.
        val json = parse(body) ?: return body
        val byField = mutableMapOf<String, MutableList<Map.Entry<Ref, String>>>()
        for (entry in keys) byField.getOrPut(entry.key.fieldKey) { mutableListOf() }.add(entry)

        for ((field, entries) in byField) {
            val parts = json.optString(field, "").split(",").toMutableList()
            for (entry in entries) {
                // Indexes outside the current split are skipped, so a field that has since gained
                // fewer entries is not padded.
                if (entry.key.index in parts.indices) {
                    // The replacement takes the whole slot, so any spaces around the old entry are
                    // dropped.
                    parts[entry.key.index] = entry.value
                }
            }
            json.put(field, parts.joinToString(","))
        }
        return json.toString()
    }

    private fun parse(body: String?): JSONObject? {
        if (body.isNullOrEmpty()) return null
        return try {
            JSONObject(body)
        } catch (t: Throwable) {
            null
        }
    }
}
