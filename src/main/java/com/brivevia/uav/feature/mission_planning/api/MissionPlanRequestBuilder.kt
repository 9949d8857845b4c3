/*
 * Builds the request bodies for the mission planning calls. buildFirstPreview sends only the home
 * point, the times and the participants. buildPreviewUpdate and buildFinalize both delegate to the
 * private build, and they differ only in mode, laancPreviewOnly and skipLaanc. Every builder
 * passes its ISO start and end strings through timeFields. It reads them as local times in the
 * mission's zone and derives epoch seconds, display text, DST flags, a minute offset and a short
 * zone name. resolveRoleId turns a role name into an id for participant references.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.models.MapDetail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no mutable state. The SimpleDateFormat instances are created fresh in each timeFields
 * call, so concurrent callers never share a formatter.
 */
object MissionPlanRequestBuilder {

    /**
     * Fallback ids that resolveRoleId uses when the preview response has no role with a matching
     * name. Keys are compared ignoring case.
     */
    private val DEFAULT_ROLE_IDS = mapOf(
        "Pilot-in-Command"  to 1,
        "Mission Commander" to 2,
        "Pilot-at-Controls" to 3,
        "Sensor Operator"   to 4,
        "Visual Observer"   to 5,
        "Instructor"        to 6,
        "Support"           to 20,
    )

    /** Round to 6 decimal places. */
    private fun coord(v: Double): String {
        // Math.round returns a Long, so this rounds half up to six decimals. For example,
        // 37.12345678 becomes 37123456.78, then 37123457, then 37.123457. Double.toString prints
        // whole values with a trailing ".0", as in "40.0".
        val rounded = (Math.round(v * 1_000_000.0) / 1_000_000.0)
        return rounded.toString()
    }

    /**
     * Unlike the other builders, this one takes a TimeZone object instead of an id and sets no
     * missionHash, title, drones or map details. It always sends laancPreviewOnly as "1".
     */
    fun buildFirstPreview(
        clientRequestId: String,
        homeLatitude: Double,
        homeLongitude: Double,
        deviceWidthDp: Int? = null,
        participants: List<MissionPlanRequestBody.ParticipantRef> = emptyList(),
        laancType: String? = "107",
        startsAtIso: String? = null,
        endsAtIso: String? = null,
        timezone: TimeZone = TimeZone.getDefault(),
    ): MissionPlanRequestBody {
        // If both ISO strings are null, every time field and the zone name and offset come back
        // null.
        val t = timeFields(startsAtIso, endsAtIso, timezone)
        return MissionPlanRequestBody(
            mode             = "preview",
            clientRequestId  = clientRequestId,
            deviceWidth      = deviceWidthDp,
            missionStartTime = t.startWallClock,
            missionEndTime   = t.endWallClock,
            missionTimezoneName = t.shortName,
            missionRealStartTimeEpoch = t.startEpochSec,
            missionRealEndTimeEpoch = t.endEpochSec,
            missionRealStartTimeisDST = t.startIsDst,
            missionRealEndTimeisDST = t.endIsDst,
            timezone         = t.offsetMin,
            homeLatitude     = coord(homeLatitude),
            homeLongitude    = coord(homeLongitude),
            participants     = participants.takeIf { it.isNotEmpty() },
            laancType        = laancType,
            laancPreviewOnly = "1",
        )
    }

    /**
     * Follow-up preview refresh (mode=preview with missionHash).
     */
    fun buildPreviewUpdate(
        missionHash: String,
        title: String?,
        missionTypeId: String?,
        operationTypeId: String?,
        exceptionIssuedId: String?,
        additionalRisk: String,
        notes: String,
        autoLinkFlights: Boolean,
        startsAtIso: String?,
        endsAtIso: String?,
        timezoneId: String,
        homeLatitude: Double,
        homeLongitude: Double,
        address: String?,
        operationHeightFt: Int,
        maxOperationHeightFt: Int,
        mapDetails: List<MapDetail>,
        participants: List<MissionPlanRequestBody.ParticipantRef>,
        drones: List<String>,
        approvalRequest: Boolean,
        laancTypeForOperation: String?,
        deviceWidthDp: Int? = null,
    ): MissionPlanRequestBody = build(
        mode                 = "preview",
        clientRequestId      = null,
        missionHash          = missionHash,
        deviceWidthDp        = deviceWidthDp,
        title                = title,
        missionTypeId        = missionTypeId,
        operationTypeId      = operationTypeId,
        exceptionIssuedId    = exceptionIssuedId,
        additionalRisk       = additionalRisk,
        notes                = notes,
        autoLinkFlights      = autoLinkFlights,
        startsAtIso          = startsAtIso,
        endsAtIso            = endsAtIso,
        timezoneId           = timezoneId,
        homeLatitude         = homeLatitude,
        homeLongitude        = homeLongitude,
        address              = address,
        operationHeightFt    = operationHeightFt,
        maxOperationHeightFt = maxOperationHeightFt,
        mapDetails           = mapDetails,
        participants         = participants,
        drones               = drones,
        approvalRequest      = approvalRequest,
        laancTypeForOperation = laancTypeForOperation,
        skipLaanc            = false,
        laancPreviewOnly     = "1",
    )

    /**
     * Finalize the mission (mode=finalize).
     */
    fun buildFinalize(
        missionHash: String,
        title: String?,
        missionTypeId: String?,
        operationTypeId: String?,
        exceptionIssuedId: String?,
        additionalRisk: String,
        notes: String,
        autoLinkFlights: Boolean,
        startsAtIso: String?,
        endsAtIso: String?,
        timezoneId: String,
        homeLatitude: Double,
        homeLongitude: Double,
        address: String?,
        operationHeightFt: Int,
        maxOperationHeightFt: Int,
        mapDetails: List<MapDetail>,
        participants: List<MissionPlanRequestBody.ParticipantRef>,
        drones: List<String>,
        approvalRequest: Boolean,
        laancTypeForOperation: String?,
        skipLaanc: Boolean,
        deviceWidthDp: Int? = null,
    ): MissionPlanRequestBody = build(
        mode                 = "finalize",
        clientRequestId      = null,
        missionHash          = missionHash,
        deviceWidthDp        = deviceWidthDp,
        title                = title,
        missionTypeId        = missionTypeId,
        operationTypeId      = operationTypeId,
        exceptionIssuedId    = exceptionIssuedId,
        additionalRisk       = additionalRisk,
        notes                = notes,
        autoLinkFlights      = autoLinkFlights,
        startsAtIso          = startsAtIso,
        endsAtIso            = endsAtIso,
        timezoneId           = timezoneId,
        homeLatitude         = homeLatitude,
        homeLongitude        = homeLongitude,
        address              = address,
        operationHeightFt    = operationHeightFt,
        maxOperationHeightFt = maxOperationHeightFt,
        mapDetails           = mapDetails,
        participants         = participants,
        drones               = drones,
        approvalRequest      = approvalRequest,
        laancTypeForOperation = laancTypeForOperation,
        skipLaanc            = skipLaanc,
        laancPreviewOnly     = "0",
    )

    /**
     * Shared by both follow-up builders. Booleans become "1"/"0" strings, except missionAutoLink,
     * which is the Int 1 or 0. The heights in feet are sent as decimal strings.
     */
    private fun build(
        mode: String,
        clientRequestId: String?,
        missionHash: String,
        deviceWidthDp: Int?,
        title: String?,
        missionTypeId: String?,
        operationTypeId: String?,
        exceptionIssuedId: String?,
        additionalRisk: String,
        notes: String,
        autoLinkFlights: Boolean,
        startsAtIso: String?,
        endsAtIso: String?,
        timezoneId: String,
        homeLatitude: Double,
        homeLongitude: Double,
        address: String?,
        operationHeightFt: Int,
        maxOperationHeightFt: Int,
        mapDetails: List<MapDetail>,
        participants: List<MissionPlanRequestBody.ParticipantRef>,
        drones: List<String>,
        approvalRequest: Boolean,
        laancTypeForOperation: String?,
        skipLaanc: Boolean,
        laancPreviewOnly: String,
    ): MissionPlanRequestBody {
        // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown
        // timezoneId makes the times parse as UTC instead of failing.
        val tz = TimeZone.getTimeZone(timezoneId)
        val t  = timeFields(startsAtIso, endsAtIso, tz)
        // missionTypeId fills type and operationTypeId fills operationType.
        return MissionPlanRequestBody(
            mode                  = mode,
            clientRequestId       = clientRequestId,
            missionHash           = missionHash,
            deviceWidth           = deviceWidthDp,
            title                 = title,
            type                  = missionTypeId,
            operationType         = operationTypeId,
            exceptionIssuedId     = exceptionIssuedId,
            additionalRisk        = additionalRisk,
            notes                 = notes,
            missionAutoLink       = if (autoLinkFlights) 1 else 0,
            missionStartTime      = t.startWallClock,
            missionEndTime        = t.endWallClock,
            missionTimezoneName   = t.shortName,
            missionRealStartTimeEpoch = t.startEpochSec,
            missionRealEndTimeEpoch = t.endEpochSec,
            missionRealStartTimeisDST = t.startIsDst,
            missionRealEndTimeisDST = t.endIsDst,
            timezone              = t.offsetMin,
            homeLatitude          = coord(homeLatitude),
            homeLongitude         = coord(homeLongitude),
            address               = address,
            operationHeight       = operationHeightFt.toString(),
            maxOperationHeight    = maxOperationHeightFt.toString(),
            mapDetails            = mapDetails,
            participants          = participants,
            drones                = drones,
            approvalRequest       = if (approvalRequest) "1" else "0",
            laancType             = laancTypeForOperation,
            laancPreviewOnly      = laancPreviewOnly,
            skipLaanc             = if (skipLaanc) "1" else "0",
        )
    }

    /** Pick a real role ID from the preview response, falling back to a known default. */
    fun resolveRoleId(roleName: String?, availableRoles: List<MissionPlanPreviewResponse.Role>): String {
        // A null name becomes an empty string and never matches. Roles from the preview response
        // win over the defaults. For example, "  sensor operator " with no preview match trims,
        // matches "Sensor Operator" ignoring case, and returns "4".
        val name = roleName?.trim().orEmpty()
        availableRoles.firstOrNull { it.name.equals(name, ignoreCase = true) }?.let { return it.id.toString() }
        DEFAULT_ROLE_IDS.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.let { return it.value.toString() }
        // The last resort is "1", the same id the table gives Pilot-in-Command.
        return "1"
    }

    // ─── Time fields ────────────────────────────────────────────────

    data class TimeFields(
        val startEpochSec: Long?,
        val endEpochSec: Long?,
        val startWallClock: String?,
        val endWallClock: String?,
        val startIsDst: Int?,
        val endIsDst: Int?,
        val offsetMin: Int?,
        val shortName: String?,
    )

    /**
     * Works out each start or end field independently, so one unparseable string leaves only its
     * own fields null. The offset and short name are computed once, for a single anchor instant.
     */
    fun timeFields(
        startsAtIso: String?,
        endsAtIso: String?,
        timezone: TimeZone,
    ): TimeFields {
        if (startsAtIso == null && endsAtIso == null) {
            return TimeFields(null, null, null, null, null, null, null, null)
        }
        /**
         * Strict parsing rejects out-of-range fields such as month 13 or hour 25, and seconds are
         * required. DateFormat.parse ignores any text after the matched pattern, so a trailing
         * offset suffix does not change the zone used.
         */
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            this.timeZone = timezone; isLenient = false
        }
        /**
         * Display text keeps minutes only, so 10:30:45 is shown as "10:30" in the mission's zone.
         */
        val ui = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply {
            this.timeZone = timezone
        }
        /**
         * Parse errors are swallowed into null rather than thrown.
         */
        val startDate = startsAtIso?.let { runCatching { iso.parse(it) }.getOrNull() }
        val endDate   = endsAtIso?.let   { runCatching { iso.parse(it) }.getOrNull() }
        /**
         * The offset and zone name come from the start instant, else the end, else the current
         * time. A mission that crosses a DST change therefore reports the start's offset even
         * though the two DST flags may differ.
         */
        val anchor    = startDate ?: endDate ?: Date()
        /**
         * getOffset gives milliseconds east of UTC, and negating it yields minutes west, the same
         * sign as JavaScript's getTimezoneOffset. For a zone at UTC−5, -18,000,000 ms / 60,000 =
         * -300, which is negated to 300. Integer division drops any leftover seconds.
         */
        val offsetMin = -(timezone.getOffset(anchor.time) / 60_000)
        /**
         * The short name follows the anchor's DST state, for example "EST" versus "EDT" for
         * America/New_York. It uses the default locale.
         */
        val tzShort   = timezone.getDisplayName(timezone.inDaylightTime(anchor), TimeZone.SHORT)

        /**
         * Epoch seconds are truncated by integer division. This loses nothing here because the
         * parsed strings carry no fractional seconds.
         */
        return TimeFields(
            startEpochSec   = startDate?.let { it.time / 1000L },
            endEpochSec     = endDate?.let   { it.time / 1000L },
            startWallClock  = startDate?.let { ui.format(it) },
            endWallClock    = endDate?.let   { ui.format(it) },
            startIsDst      = startDate?.let { if (timezone.inDaylightTime(it)) 1 else 0 },
            endIsDst        = endDate?.let   { if (timezone.inDaylightTime(it)) 1 else 0 },
            offsetMin       = offsetMin,
            shortName       = tzShort,
        )
    }
}
