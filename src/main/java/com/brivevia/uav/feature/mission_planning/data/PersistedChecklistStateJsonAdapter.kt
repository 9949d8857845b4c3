/*
 * Converts PersistedChecklistState to and from a JSON object holding three string-to-string maps,
 * with one shared Moshi map adapter doing the work for every field. Reading matches key names
 * against a prebuilt options table, records which keys appeared, and gives each absent key an
 * empty map. Writing puts out all three keys in a fixed order.
 */
package com.brivevia.uav.feature.mission_planning.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [PersistedChecklistState].
 */
class PersistedChecklistStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersistedChecklistState>() {

    /**
     * Index 0, 1 and 2 here match the branches in fromJson, so reordering these names changes
     * which field each key fills.
     */
    private val options = JsonReader.Options.of("selections", "held", "drafts")
    /**
     * One adapter serves all three fields because they share a type.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "selections",
        )

    override fun fromJson(reader: JsonReader): PersistedChecklistState {
        var selections: Map<String, String>? = null
        var held: Map<String, String>? = null
        var drafts: Map<String, String>? = null
        var seenSelections = false
        var seenHeld = false
        var seenDrafts = false

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null on a known key throws rather than falling back to an empty
            // map. An unknown key (-1) has its name and value skipped, so extra keys in stored
            // JSON are ignored.
            when (reader.selectName(options)) {
                0 -> { selections = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selections", "selections", reader)
                    seenSelections = true
                }
                1 -> { held = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("held", "held", reader)
                    seenHeld = true
                }
                2 -> { drafts = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("drafts", "drafts", reader)
                    seenDrafts = true
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Missing keys fall back to the constructor defaults.
        return PersistedChecklistState(
            selections = if (seenSelections) selections!! else emptyMap(),
            held = if (seenHeld) held!! else emptyMap(),
            drafts = if (seenDrafts) drafts!! else emptyMap(),
        )
    }

    override fun toJson(writer: JsonWriter, value: PersistedChecklistState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For example, a default state is written as {"selections":{},"held":{},"drafts":{}}.
        writer.beginObject()
        writer.name("selections")
        mapOfStringStringAdapter.toJson(writer, value.selections)
        writer.name("held")
        mapOfStringStringAdapter.toJson(writer, value.held)
        writer.name("drafts")
        mapOfStringStringAdapter.toJson(writer, value.drafts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersistedChecklistState)"
}
