/*
 * Reads and writes LogEntry as a JSON object with eight named fields. fromJson matches each name
 * to a field, delegates the value to a per-type Moshi adapter, and tracks in a bitmask which
 * defaulted parameters were present. It then builds the entry directly when all of them were
 * present, or through Kotlin's default-argument constructor otherwise. toJson writes the same
 * eight names in a fixed order.
 */
package com.brivevia.uav.core.logging.data

import com.brivevia.uav.core.logging.LogLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class LogEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogEntry>() {

    /**
     * The order of these names gives the indices that selectName returns in fromJson, so the two
     * must change together.
     */
    private val options = JsonReader.Options.of(
        "id",
        "userId",
        "timestamp",
        "level",
        "category",
        "message",
        "stackTrace",
        "instanceId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val logLevelAdapter: JsonAdapter<LogLevel> = moshi.adapter(LogLevel::class.java, emptySet(), "level")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "stackTrace")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "instanceId")

    /**
     * The default-argument constructor is looked up once and cached; a concurrent first call may
     * look it up twice, which is harmless.
     */
    @Volatile private var constructorRef: Constructor<LogEntry>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LogEntry)"

    override fun fromJson(reader: JsonReader): LogEntry {
        var id = 0L
        var userId: String? = null
        var timestamp: Long? = null
        var level: LogLevel? = null
        var category: String? = null
        var message: String? = null
        var stackTrace: String? = null
        var instanceId = 0
        // Each defaulted parameter owns one bit (id 0x1, userId 0x2, stackTrace 0x40, instanceId
        // 0x80), and a bit stays set while that field is absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask = mask and 2.inv()
                }
                // Timestamp has no default, so it leaves the mask alone; its absence is caught
                // below by missingProperty.
                2 -> {
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                3 -> {
                    level = logLevelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("level", "level", reader)
                }
                4 -> {
                    category = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "category", reader)
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }
                6 -> {
                    stackTrace = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    instanceId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instanceId", "instanceId", reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask == -196) {
            return LogEntry(
                id = id,
                userId = userId as String,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                stackTrace = stackTrace,
                instanceId = instanceId
            )
        }

        // The synthetic constructor takes the eight fields plus the mask and a marker. For each
        // set mask bit it uses the Kotlin default in place of the passed value.
        val ctor = constructorRef ?: LogEntry::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaPrimitiveType,
            LogLevel::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // If, say, userId and instanceId were absent, bits 0x2 and 0x80 remain set, so the null
        // userId and the 0 are replaced by the defaults "" and 0.
        return ctor.newInstance(
            id,
            userId,
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            category ?: throw Util.missingProperty("category", "category", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
            stackTrace,
            instanceId,
            mask,
            null
        )
    }

    /**
     * A null entry is rejected; nullSafe() is needed to write one.
     */
    override fun toJson(writer: JsonWriter, value_: LogEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("level")
        logLevelAdapter.toJson(writer, value_.level)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("stackTrace")
        nullableStringAdapter.toJson(writer, value_.stackTrace)
        writer.name("instanceId")
        intAdapter.toJson(writer, value_.instanceId)
        writer.endObject()
    }
}
