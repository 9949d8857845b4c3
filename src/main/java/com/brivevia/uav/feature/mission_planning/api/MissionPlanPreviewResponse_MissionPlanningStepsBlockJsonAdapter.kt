/*
 * Converts a MissionPlanningStepsBlock to and from a JSON object that has one "items" array of
 * Item values, using a List adapter obtained from the Moshi instance. fromJson tracks whether
 * items was read in a one-bit mask. It builds the block directly when items was read, and
 * otherwise through a reflectively found defaults constructor cached in constructorRef. toJson
 * always writes the items key.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissionPlanPreviewResponse_MissionPlanningStepsBlockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.MissionPlanningStepsBlock>() {

    /**
     * selectName returns 0 for "items" and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The parameterized List type lets Moshi supply an adapter for a list of Item, with elements
     * handled by the adapter it resolves for Item.
     */
    private val listOfItemAdapter: JsonAdapter<List<MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item::class.java,
            ),
            emptySet(),
            "items",
        )

    @Volatile
    private var constructorRef: Constructor<MissionPlanPreviewResponse.MissionPlanningStepsBlock>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MissionPlanPreviewResponse.MissionPlanningStepsBlock)"

    override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.MissionPlanningStepsBlock {
        var items: List<MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item>? = null
        // A cleared bit marks a parameter that was read; a set bit falls back to the Kotlin default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for items fails with unexpectedNull, while an absent key just
                    // leaves bit 0 set.
                    items = listOfItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown keys are consumed, name and value, so parsing continues at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This branch runs only when items was read. For example, {} or an object with only
        // unknown keys keeps mask0 at -1 and takes the reflective path. There items is passed as
        // null, and the set bit makes the constructor use the default.
        if (mask0 == 0x1.inv()) {
            return MissionPlanPreviewResponse.MissionPlanningStepsBlock(
                items = items as List<MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item>,
            )
        }
        // Parameters are the list, the int mask and the DefaultConstructorMarker slot, which
        // receives null below.
        val localConstructor: Constructor<MissionPlanPreviewResponse.MissionPlanningStepsBlock> = this.constructorRef
            ?: MissionPlanPreviewResponse.MissionPlanningStepsBlock::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            items,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MissionPlanPreviewResponse.MissionPlanningStepsBlock?,
    ) {
        // A null value throws; wrap with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // items is always written, through the list adapter.
        writer.beginObject()
        writer.name("items")
        listOfItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
