/*
 * Converts MissionPlanRequestBody to and from JSON with Moshi, mapping each JSON key to one
 * constructor parameter. fromJson walks the object once and reads each known key through a
 * per-type adapter. It also records, in two bit masks, which parameters with defaults were
 * supplied. Afterwards it either calls the constructor directly, when every defaulted parameter
 * was present, or calls the Kotlin defaults constructor by reflection with the masks. toJson
 * writes every property in a fixed order under the same keys. The Options list, the when branches,
 * the bit positions and the reflective parameter list must all stay aligned with the constructor's
 * parameter order.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.models.MapDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance that can supply adapters for MapDetail and ParticipantRef, because the
 * list adapters are resolved when this object is built. fromJson keeps its parse state in local
 * variables, so the cached constructor is the only state an instance carries between calls.
 */
class MissionPlanRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanRequestBody>() {
    /**
     * The index of each name here is its branch number in fromJson's when, so inserting or
     * reordering a key shifts every branch after it. Two keys differ from their property names:
     * device_width feeds deviceWidth and CALrequest feeds calRequest. Matching is exact, so an
     * input key spelled deviceWidth or calRequest is treated as unknown and skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "version",
                "mode",
                "clientRequestId",
                "apiCallSource",
                "missionHash",
                "device_width",
                "title",
                "type",
                "operationType",
                "exceptionIssuedId",
                "additionalRisk",
                "notes",
                "missionAutoLink",
                "missionStartTime",
                "missionEndTime",
                "missionTimezoneName",
                "missionRealStartTimeEpoch",
                "missionRealEndTimeEpoch",
                "missionRealStartTimeisDST",
                "missionRealEndTimeisDST",
                "timezone",
                "homeLatitude",
                "homeLongitude",
                "address",
                "operationHeight",
                "maxOperationHeight",
                "mapDetails",
                "mapDetailsExtra",
                "participants",
                "drones",
                "approvalRequest",
                "laancType",
                "laancPreviewOnly",
                "skipLaanc",
                "CALrequest",
            )

    /**
     * Used only for version; fromJson turns a null result from it into an unexpectedNull error
     * instead of keeping the default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "version")

    /**
     * Shared by every non-null String property (mode, apiCallSource, laancPreviewOnly, skipLaanc,
     * calRequest), even though the label passed here is mode.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mode")

    /**
     * Shared by every nullable String property; a JSON null read through it becomes a Kotlin null,
     * and the key still counts as present.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientRequestId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deviceWidth")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "missionRealStartTimeEpoch")

    private val nullableListOfMapDetailAdapter: JsonAdapter<List<MapDetail>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MapDetail::class.java),
            emptySet(),
            "mapDetails",
        )

    /**
     * Same element type as nullableListOfMapDetailAdapter. The two are kept apart because
     * mapDetailsExtra is non-null, and fromJson turns a null result from this one into an
     * unexpectedNull error.
     */
    private val listOfMapDetailAdapter: JsonAdapter<List<MapDetail>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MapDetail::class.java),
            emptySet(),
            "mapDetailsExtra",
        )

    private val nullableListOfParticipantRefAdapter: JsonAdapter<List<MissionPlanRequestBody.ParticipantRef>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MissionPlanRequestBody.ParticipantRef::class.java,
            ),
            emptySet(),
            "participants",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "drones",
        )

    @Volatile
    private var constructorRef: Constructor<MissionPlanRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MissionPlanRequestBody"})"

    /**
     * Throws missingProperty if mode or laancPreviewOnly is absent. Throws unexpectedNull if
     * version, mode, apiCallSource, mapDetailsExtra, laancPreviewOnly, skipLaanc or CALrequest is
     * given as JSON null. When a key repeats, the last value wins, because each branch simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): MissionPlanRequestBody {
        // Starts at 0 rather than null because the reflective constructor takes version as a
        // primitive int, and reflection cannot pass null for a primitive. When the key is absent,
        // its mask bit stays set, so the constructor ignores this 0 and uses the declared default.
        var version: Int? = 0
        var mode: String? = null
        var clientRequestId: String? = null
        var apiCallSource: String? = null
        var missionHash: String? = null
        var deviceWidth: Int? = null
        var title: String? = null
        var type: String? = null
        var operationType: String? = null
        var exceptionIssuedId: String? = null
        var additionalRisk: String? = null
        var notes: String? = null
        var missionAutoLink: Int? = null
        var missionStartTime: String? = null
        var missionEndTime: String? = null
        var missionTimezoneName: String? = null
        var missionRealStartTimeEpoch: Long? = null
        var missionRealEndTimeEpoch: Long? = null
        var missionRealStartTimeisDST: Int? = null
        var missionRealEndTimeisDST: Int? = null
        var timezone: Int? = null
        var homeLatitude: String? = null
        var homeLongitude: String? = null
        var address: String? = null
        var operationHeight: String? = null
        var maxOperationHeight: String? = null
        var mapDetails: List<MapDetail>? = null
        var mapDetailsExtra: List<MapDetail>? = null
        var participants: List<MissionPlanRequestBody.ParticipantRef>? = null
        var drones: List<String>? = null
        var approvalRequest: String? = null
        var laancType: String? = null
        var laancPreviewOnly: String? = null
        var skipLaanc: String? = null
        var calRequest: String? = null
        // One bit per constructor parameter in order: bit n of mask0 is parameter n for the first
        // 32 parameters, and bit n of mask1 is parameter 32 + n. Both masks start with every bit
        // set, meaning use the default, and reading a defaulted key clears its bit. The bits of
        // the required parameters, mode (bit 1 of mask0) and laancPreviewOnly (bit 0 of mask1),
        // are never cleared.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not among them.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not, so
                    // extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    version =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("version", "version", reader)
                    // 0x1.inv() has every bit set except bit 0, so the and clears only version's
                    // bit.
                    mask0 = mask0 and 0x1.inv()
                }
                // No mask update here: mode has no default, so its absence is caught after the
                // loop by the null check that throws missingProperty.
                1 -> mode =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mode", "mode", reader)
                2 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the parameter's default instead of falling back to it.
                    clientRequestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    apiCallSource =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "apiCallSource",
                                "apiCallSource",
                                reader,
                            )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    missionHash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    deviceWidth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    operationType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    exceptionIssuedId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    additionalRisk = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    missionAutoLink = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    missionStartTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    missionEndTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    missionTimezoneName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    missionRealStartTimeEpoch = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    missionRealEndTimeEpoch = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    missionRealStartTimeisDST = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    missionRealEndTimeisDST = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    timezone = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    homeLatitude = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    homeLongitude = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    operationHeight = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    maxOperationHeight = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    mapDetails = nullableListOfMapDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    // An explicit null is rejected here; an absent key leaves bit 27 set, so the
                    // declared default is used.
                    mapDetailsExtra =
                        listOfMapDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mapDetailsExtra",
                            "mapDetailsExtra",
                            reader,
                        )
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    participants = nullableListOfParticipantRefAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    drones = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    approvalRequest = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    laancType = nullableStringAdapter.fromJson(reader)
                    // 0x80000000 exceeds the Int range and is a Long literal. toInt() gives
                    // Int.MIN_VALUE (only bit 31 set), and inv() gives 0x7FFFFFFF, which clears
                    // bit 31 for laancType.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                // Bit 0 of mask1 belongs to laancPreviewOnly and is never cleared, because this
                // parameter has no default and its absence is reported after the loop.
                32 -> laancPreviewOnly =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "laancPreviewOnly",
                            "laancPreviewOnly",
                            reader,
                        )
                33 -> {
                    skipLaanc =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("skipLaanc", "skipLaanc", reader)
                    // skipLaanc is parameter 33, so it uses bit 1 of mask1 (33 - 32 = 1);
                    // CALrequest below uses bit 2.
                    mask1 = mask1 and 0x2.inv()
                }
                34 -> {
                    calRequest =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("calRequest", "CALrequest", reader)
                    mask1 = mask1 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // True only when every defaulted parameter was read. mask0 == 0x2 leaves just mode's bit 1
        // set, and mask1 == 0xfffffff9 (that is -7, every bit except 0x2 and 0x4) means skipLaanc
        // and CALrequest were read. The !! uses below cannot fail on this path, because those bits
        // are cleared only after a non-null read. Example: input lacking notes keeps 0x800 set,
        // mask0 ends as 0x802, and the reflective branch runs instead.
        if (mask0 == 0x2 && mask1 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MissionPlanRequestBody(
                version = version!!,
                mode =
                    mode ?: throw Util.missingProperty(
                        "mode",
                        "mode",
                        reader,
                    ),
                clientRequestId = clientRequestId,
                apiCallSource = apiCallSource!!,
                missionHash = missionHash,
                deviceWidth = deviceWidth,
                title = title,
                type = type,
                operationType = operationType,
                exceptionIssuedId = exceptionIssuedId,
                additionalRisk = additionalRisk,
                notes = notes,
                missionAutoLink = missionAutoLink,
                missionStartTime = missionStartTime,
                missionEndTime = missionEndTime,
                missionTimezoneName = missionTimezoneName,
                missionRealStartTimeEpoch = missionRealStartTimeEpoch,
                missionRealEndTimeEpoch = missionRealEndTimeEpoch,
                missionRealStartTimeisDST = missionRealStartTimeisDST,
                missionRealEndTimeisDST = missionRealEndTimeisDST,
                timezone = timezone,
                homeLatitude = homeLatitude,
                homeLongitude = homeLongitude,
                address = address,
                operationHeight = operationHeight,
                maxOperationHeight = maxOperationHeight,
                mapDetails = mapDetails,
                mapDetailsExtra = mapDetailsExtra!!,
                participants = participants,
                drones = drones,
                approvalRequest = approvalRequest,
                laancType = laancType,
                laancPreviewOnly =
                    laancPreviewOnly
                        ?: throw Util.missingProperty(
                            "laancPreviewOnly",
                            "laancPreviewOnly",
                            reader,
                        ),
                skipLaanc = skipLaanc!!,
                calRequest = calRequest!!,
            )
        } else {
            // The parameter list is the constructor's own types in order, followed by two Int
            // masks and the marker type, which together select the Kotlin defaults constructor.
            // version uses javaPrimitiveType while the nullable Ints use javaObjectType, mirroring
            // how the constructor declares them. Adding, removing or reordering a constructor
            // parameter makes this lookup fail with NoSuchMethodException until the list is
            // updated.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    MissionPlanRequestBody::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        // Cached so that later reads skip the reflective lookup.
                        this.constructorRef = it
                    }
            // Values passed for parameters whose mask bit is still set are ignored, and the
            // constructor uses their defaults instead. mode and laancPreviewOnly are checked again
            // here because a missing required key can also reach this branch. The trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                version,
                requireNotNull(
                    mode ?: throw Util.missingProperty("mode", "mode", reader),
                ),
                clientRequestId,
                apiCallSource,
                missionHash,
                deviceWidth,
                title,
                type,
                operationType,
                exceptionIssuedId,
                additionalRisk,
                notes,
                missionAutoLink,
                missionStartTime,
                missionEndTime,
                missionTimezoneName,
                missionRealStartTimeEpoch,
                missionRealEndTimeEpoch,
                missionRealStartTimeisDST,
                missionRealEndTimeisDST,
                timezone,
                homeLatitude,
                homeLongitude,
                address,
                operationHeight,
                maxOperationHeight,
                mapDetails,
                mapDetailsExtra,
                participants,
                drones,
                approvalRequest,
                laancType,
                requireNotNull(
                    laancPreviewOnly ?: throw Util.missingProperty(
                        "laancPreviewOnly",
                        "laancPreviewOnly",
                        reader,
                    ),
                ),
                skipLaanc,
                calRequest,
                mask0,
                mask1,
                null,
            )
        }
    }

    /**
     * Writes all 35 keys in constructor order under the same names fromJson accepts, so fromJson
     * can read the output back. Null properties are passed to the writer as null values; whether
     * they appear in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: MissionPlanRequestBody?,
    ) {
        // This adapter does not accept null itself; wrapping it with nullSafe() makes it write
        // JSON null instead of throwing.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value.version)

        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)

        writer.name("clientRequestId")
        nullableStringAdapter.toJson(writer, value.clientRequestId)

        writer.name("apiCallSource")
        stringAdapter.toJson(writer, value.apiCallSource)

        writer.name("missionHash")
        nullableStringAdapter.toJson(writer, value.missionHash)

        // Written as device_width, not deviceWidth, matching the key fromJson reads.
        writer.name("device_width")
        nullableIntAdapter.toJson(writer, value.deviceWidth)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("operationType")
        nullableStringAdapter.toJson(writer, value.operationType)

        writer.name("exceptionIssuedId")
        nullableStringAdapter.toJson(writer, value.exceptionIssuedId)

        writer.name("additionalRisk")
        nullableStringAdapter.toJson(writer, value.additionalRisk)

        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)

        writer.name("missionAutoLink")
        nullableIntAdapter.toJson(writer, value.missionAutoLink)

        writer.name("missionStartTime")
        nullableStringAdapter.toJson(writer, value.missionStartTime)

        writer.name("missionEndTime")
        nullableStringAdapter.toJson(writer, value.missionEndTime)

        writer.name("missionTimezoneName")
        nullableStringAdapter.toJson(writer, value.missionTimezoneName)

        writer.name("missionRealStartTimeEpoch")
        nullableLongAdapter.toJson(writer, value.missionRealStartTimeEpoch)

        writer.name("missionRealEndTimeEpoch")
        nullableLongAdapter.toJson(writer, value.missionRealEndTimeEpoch)

        writer.name("missionRealStartTimeisDST")
        nullableIntAdapter.toJson(writer, value.missionRealStartTimeisDST)

        writer.name("missionRealEndTimeisDST")
        nullableIntAdapter.toJson(writer, value.missionRealEndTimeisDST)

        writer.name("timezone")
        nullableIntAdapter.toJson(writer, value.timezone)

        writer.name("homeLatitude")
        nullableStringAdapter.toJson(writer, value.homeLatitude)

        writer.name("homeLongitude")
        nullableStringAdapter.toJson(writer, value.homeLongitude)

        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)

        writer.name("operationHeight")
        nullableStringAdapter.toJson(writer, value.operationHeight)

        writer.name("maxOperationHeight")
        nullableStringAdapter.toJson(writer, value.maxOperationHeight)

        writer.name("mapDetails")
        nullableListOfMapDetailAdapter.toJson(writer, value.mapDetails)

        writer.name("mapDetailsExtra")
        listOfMapDetailAdapter.toJson(writer, value.mapDetailsExtra)

        writer.name("participants")
        nullableListOfParticipantRefAdapter.toJson(writer, value.participants)

        writer.name("drones")
        nullableListOfStringAdapter.toJson(writer, value.drones)

        writer.name("approvalRequest")
        nullableStringAdapter.toJson(writer, value.approvalRequest)

        writer.name("laancType")
        nullableStringAdapter.toJson(writer, value.laancType)

        writer.name("laancPreviewOnly")
        stringAdapter.toJson(writer, value.laancPreviewOnly)

        writer.name("skipLaanc")
        stringAdapter.toJson(writer, value.skipLaanc)

        // The key is CALrequest, while the property is calRequest.
        writer.name("CALrequest")
        stringAdapter.toJson(writer, value.calRequest)
        writer.endObject()
    }
}
