/*
 * Converts LaancMissionState to and from a JSON object with the keys userHash, requests, selected
 * and targetSelected. It uses delegate adapters taken once from the supplied Moshi. fromJson
 * accepts the keys in any order and records which ones appeared in a bit mask. It calls the
 * primary constructor when all four keys appeared and a cached, mask-taking constructor otherwise.
 * toJson writes all four keys in a fixed order.
 */
package com.brivevia.uav.feature.airspace.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LaancMissionStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LaancMissionState>() {
    /**
     * The key order fixes the indices selectName returns: 0 userHash, 1 requests, 2 selected, 3
     * targetSelected, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userHash", "requests", "selected", "targetSelected")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userHash")

    private val listOfLaancRequestAdapter: JsonAdapter<List<LaancRequest>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LaancRequest::class.java),
            emptySet(),
            "requests"
        )

    /**
     * Shared by selected and targetSelected, since both hold a nullable LaancRequest.
     */
    private val nullableLaancRequestAdapter: JsonAdapter<LaancRequest?> =
        moshi.adapter(LaancRequest::class.java, emptySet(), "selected")

    /**
     * Volatile so other threads see the cached constructor; if threads race, each one repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LaancMissionState>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LaancMissionState)"

    override fun fromJson(reader: JsonReader): LaancMissionState {
        reader.beginObject()
        var userHash: String? = null
        var requests: List<LaancRequest>? = null
        var selected: LaancRequest? = null
        var targetSelected: LaancRequest? = null
        // All bits start set, and each key that is read clears its own bit (1, 2, 4, 8), so a low
        // bit that is still set marks a missing key.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userHash = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit null here throws, but a missing requests key leaves the variable
                    // null for the fallback constructor.
                    requests = listOfLaancRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requests", "requests", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    selected = nullableLaancRequestAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    targetSelected = nullableLaancRequestAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 has only the low four bits clear, so all keys appeared. With only userHash and
        // requests present, the mask goes -1, -2, -4 and takes the else branch.
        if (mask == -16) {
            @Suppress("UNCHECKED_CAST")
            return LaancMissionState(
                userHash = userHash,
                requests = requests as List<LaancRequest>,
                selected = selected,
                targetSelected = targetSelected,
            )
        } else {
            // The constructor takes the four values, the mask and a marker argument, which is
            // passed as null; set mask bits flag the absent parameters.
            val localConstructor: Constructor<LaancMissionState> =
                constructorRef ?: LaancMissionState::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    LaancRequest::class.java,
                    LaancRequest::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                userHash,
                requests,
                selected,
                targetSelected,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LaancMissionState?,
    ) {
        // Null is rejected here; callers that need null support wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userHash")
        nullableStringAdapter.toJson(writer, value_.userHash)
        writer.name("requests")
        listOfLaancRequestAdapter.toJson(writer, value_.requests)
        writer.name("selected")
        nullableLaancRequestAdapter.toJson(writer, value_.selected)
        writer.name("targetSelected")
        nullableLaancRequestAdapter.toJson(writer, value_.targetSelected)
        writer.endObject()
    }
}
