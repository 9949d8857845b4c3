/*
 * Converts LaancRequest values to and from JSON objects using Moshi. fromJson accepts keys in any
 * order, maps each one to a nullable local through the index that selectName returns from the
 * options table, and builds a LaancRequest only when all twenty keys have appeared with non-null
 * values. toJson writes the same twenty keys in one fixed order, using the shared string, float
 * and int adapters. A null passed to toJson throws, so nullable use needs nullSafe().
 */
package com.brivevia.uav.feature.airspace.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Takes the Moshi instance only to look up the three value adapters once, when the adapter is
 * built.
 */
class LaancRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LaancRequest>() {

    /**
     * The position of each name here is the number that selectName returns, so 0 is missionHash
     * and 19 is laancRequests; inserting or reordering a name shifts every later branch of the
     * when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "missionHash", "title", "address", "laancHeight", "laancHeightUnit",
            "startTime", "endTime", "timezoneName", "formattedStartTime",
            "formattedStartDate", "formattedStartDateTime", "formattedEndDateTime",
            "formattedEndDate", "durationInMinutes", "daysStartFromNow",
            "laancType", "status", "statusImage", "name", "laancRequests")

    /**
     * One adapter serves all seventeen string fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "missionHash")
    /**
     * Uses the primitive float type, so laancHeight is read and written as a JSON number.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "laancHeight")
    /**
     * Shared by durationInMinutes and daysStartFromNow, the only two integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "durationInMinutes")

    /**
     * Expects the reader to be positioned at the start of an object, and consumes that whole
     * object, including any keys it does not know.
     */
    override fun fromJson(reader: JsonReader): LaancRequest {
        reader.beginObject()

        // Define variables for each field
        var missionHash: String? = null
        var title: String? = null
        var address: String? = null
        // A null local means the key has not been seen yet; the checks after endObject depend on
        // this to detect missing keys.
        var laancHeight: Float? = null
        var laancHeightUnit: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var timezoneName: String? = null
        var formattedStartTime: String? = null
        var formattedStartDate: String? = null
        var formattedStartDateTime: String? = null
        var formattedEndDateTime: String? = null
        var formattedEndDate: String? = null
        var durationInMinutes: Int? = null
        var daysStartFromNow: Int? = null
        var laancType: String? = null
        var status: String? = null
        var statusImage: String? = null
        var name: String? = null
        var laancRequests: String? = null

        // Iterate over the fields in the JSON
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch simply assigns.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key fails
                // only after the loop with missingProperty. For example, {"missionHash":null}
                // fails on this line and {} fails at the first check below.
                0 -> missionHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("missionHash", "missionHash", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                // A value of 0 is accepted; only an absent key or a JSON null is rejected.
                3 -> laancHeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laancHeight", "laancHeight", reader)
                4 -> laancHeightUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laancHeightUnit", "laancHeightUnit", reader)
                5 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                6 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                7 -> timezoneName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezoneName", "timezoneName", reader)
                8 -> formattedStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedStartTime", "formattedStartTime", reader)
                9 -> formattedStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedStartDate", "formattedStartDate", reader)
                10 -> formattedStartDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedStartDateTime", "formattedStartDateTime", reader)
                11 -> formattedEndDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedEndDateTime", "formattedEndDateTime", reader)
                12 -> formattedEndDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedEndDate", "formattedEndDate", reader)
                // Zero and negative integers pass, because no range check is done anywhere in the
                // adapter.
                13 -> durationInMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationInMinutes", "durationInMinutes", reader)
                14 -> daysStartFromNow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysStartFromNow", "daysStartFromNow", reader)
                15 -> laancType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laancType", "laancType", reader)
                16 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                17 -> statusImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusImage", "statusImage", reader)
                18 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                19 -> laancRequests = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laancRequests", "laancRequests", reader)
                -1 -> {
                    // Unknown field, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Closes the object before validation, so the errors below are raised after the whole
        // object has been consumed.
        reader.endObject()

        // Check for missing required fields
        if (missionHash == null) throw Util.missingProperty("missionHash", "missionHash", reader)
        // The checks run in declaration order, so only the first missing key is reported; if both
        // title and name are absent, the error names title.
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (address == null) throw Util.missingProperty("address", "address", reader)
        // Only null counts as missing here, so a present 0 height is allowed through.
        if (laancHeight == null) throw Util.missingProperty("laancHeight", "laancHeight", reader)
        if (laancHeightUnit == null) throw Util.missingProperty("laancHeightUnit", "laancHeightUnit", reader)
        if (startTime == null) throw Util.missingProperty("startTime", "startTime", reader)
        if (endTime == null) throw Util.missingProperty("endTime", "endTime", reader)
        if (timezoneName == null) throw Util.missingProperty("timezoneName", "timezoneName", reader)
        if (formattedStartTime == null) throw Util.missingProperty("formattedStartTime", "formattedStartTime", reader)
        if (formattedStartDate == null) throw Util.missingProperty("formattedStartDate", "formattedStartDate", reader)
        if (formattedStartDateTime == null) throw Util.missingProperty("formattedStartDateTime", "formattedStartDateTime", reader)
        if (formattedEndDateTime == null) throw Util.missingProperty("formattedEndDateTime", "formattedEndDateTime", reader)
        if (formattedEndDate == null) throw Util.missingProperty("formattedEndDate", "formattedEndDate", reader)
        if (durationInMinutes == null) throw Util.missingProperty("durationInMinutes", "durationInMinutes", reader)
        if (daysStartFromNow == null) throw Util.missingProperty("daysStartFromNow", "daysStartFromNow", reader)
        if (laancType == null) throw Util.missingProperty("laancType", "laancType", reader)
        if (status == null) throw Util.missingProperty("status", "status", reader)
        if (statusImage == null) throw Util.missingProperty("statusImage", "statusImage", reader)
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (laancRequests == null) throw Util.missingProperty("laancRequests", "laancRequests", reader)

        // Construct the LaancRequest object
        return LaancRequest(
                missionHash, title, address, laancHeight, laancHeightUnit, startTime,
                endTime, timezoneName, formattedStartTime, formattedStartDate,
                formattedStartDateTime, formattedEndDateTime, formattedEndDate,
                durationInMinutes, daysStartFromNow, laancType, status, statusImage,
                name, laancRequests
        )
    }

    /**
     * Writes the keys in the order of the options table, whatever order they arrived in, so a
     * round trip keeps the same set of keys but may reorder them.
     */
    override fun toJson(writer: JsonWriter, value_: LaancRequest?) {
        if (value_ == null) {
            // Fails fast instead of writing a JSON null, which fromJson would reject anyway.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written with no null checks, which matches fromJson requiring all of them
        // on input.
        writer.beginObject()

        writer.name("missionHash"); stringAdapter.toJson(writer, value_.missionHash)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("address"); stringAdapter.toJson(writer, value_.address)
        // The float is written through the primitive adapter, so it comes out as a JSON number
        // that fromJson can read back on the laancHeight branch.
        writer.name("laancHeight"); floatAdapter.toJson(writer, value_.laancHeight)
        writer.name("laancHeightUnit"); stringAdapter.toJson(writer, value_.laancHeightUnit)
        writer.name("startTime"); stringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime"); stringAdapter.toJson(writer, value_.endTime)
        writer.name("timezoneName"); stringAdapter.toJson(writer, value_.timezoneName)
        writer.name("formattedStartTime"); stringAdapter.toJson(writer, value_.formattedStartTime)
        writer.name("formattedStartDate"); stringAdapter.toJson(writer, value_.formattedStartDate)
        writer.name("formattedStartDateTime"); stringAdapter.toJson(writer, value_.formattedStartDateTime)
        writer.name("formattedEndDateTime"); stringAdapter.toJson(writer, value_.formattedEndDateTime)
        writer.name("formattedEndDate"); stringAdapter.toJson(writer, value_.formattedEndDate)
        // Both integer fields share intAdapter, in the same order as their options entries.
        writer.name("durationInMinutes"); intAdapter.toJson(writer, value_.durationInMinutes)
        writer.name("daysStartFromNow"); intAdapter.toJson(writer, value_.daysStartFromNow)
        writer.name("laancType"); stringAdapter.toJson(writer, value_.laancType)
        writer.name("status"); stringAdapter.toJson(writer, value_.status)
        writer.name("statusImage"); stringAdapter.toJson(writer, value_.statusImage)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("laancRequests"); stringAdapter.toJson(writer, value_.laancRequests)

        // Closes the object; a call to endObject without a matching beginObject would make the
        // writer throw.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type, which shows up when the adapter is printed or
     * logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(LaancRequest)"
    }
}
