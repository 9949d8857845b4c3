/*
 * Merges a server mission-plan preview into the local MissionPlanState and converts between epoch
 * millis and ISO local date-times in the device zone. apply builds the new state field by field.
 * It takes server values where they are present and falls back to local values where the server
 * sends nothing, blanks or placeholder names. It delegates to private helpers for steps,
 * participants, equipment, details and location, and it clears the dirty flags named by the
 * caller. Every helper returns a new copied value and leaves the inputs as they were.
 */
package com.brivevia.uav.feature.mission_planning.data

import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.FlightTypeCatalog
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A new SimpleDateFormat is built on each call because instances keep mutable state and are not
 * thread-safe. The pattern has no zone or milliseconds, so the result is device wall-clock time
 * with milliseconds dropped.
 */
internal fun formatIsoLocal(millis: Long): String {
    val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getDefault()
    }
    return fmt.format(Date(millis))
}

/** Epoch millis of an ISO local date-time in the device zone; null when blank or unparseable. */
internal fun parseIsoLocal(value: String?): Long? {
    if (value.isNullOrBlank()) return null
    val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getDefault()
    }
    // runCatching turns a ParseException into null. The formatter stays lenient by default, so
    // out-of-range fields roll over instead of failing.
    return runCatching { fmt.parse(value)?.time }.getOrNull()
}

/** This instant as an ISO local date-time in the device zone. */
internal fun Long.isoLocal(): String = formatIsoLocal(this)

/**
 * Stateless apart from the compiled name pattern, so it can be called from any thread.
 */
internal object PreviewResponseApplier {

    // matches() must cover the whole trimmed name, so "Participant 3" counts as a placeholder and
    // "Participant 3 Lead" does not.
    private val synthesizedNamePattern = Regex("Participant\\s+\\S+")

    // Returns a copy of state. dirtyStepIds loses exactly the ids in clearDirtyStepIds, and ids
    // not present there are ignored.
    fun apply(
        state: MissionPlanState,
        response: MissionPlanPreviewResponse,
        clearDirtyStepIds: Set<String>,
    ): MissionPlanState {
        // A missing steps block keeps the local steps, while an empty list replaces them with
        // none.
        val configuredSteps = response.missionPlanningSteps?.items
            ?.let(::toUiSteps)
            ?: state.configuredSteps
        var equipment = mergeEquipmentPreservingNames(
            current = state.equipment,
            incoming = response.equipment,
        )
        // When local participants exist, the local rows and their order are kept and only missing
        // pilot ids are filled in. Otherwise the server list is taken.
        val participants = if (state.participants.isNotEmpty()) {
            adoptResolvedPilotIds(
                local = state.participants,
                incoming = response.participants,
            )
        } else {
            mergeParticipantsPreservingNames(
                current = state.participants,
                incoming = response.participants,
            )
        }
        // An explicit empty drone list from the server does not wipe local drones. The whole local
        // equipment replaces the merged value computed above.
        if (response.equipment?.drones?.isEmpty() == true && state.equipment?.drones?.isNotEmpty() == true) {
            equipment = state.equipment
        }
        // A null approvals block from the server yields null approvals, even if local approvals
        // existed. Server documents win when non-empty, and otherwise local ones are kept.
        val approvals = response.approvals?.let { a ->
            val prev = state.approvals
            val send = a.sendRequestNow ?: false
            val approvers = a.approvers ?: prev?.approvers
            val documents = when {
                a.documents.isNotEmpty() -> a.documents
                !prev?.documents.isNullOrEmpty() -> prev!!.documents
                else -> a.documents
            }
            a.copy(
                sendRequestNow = send,
                approvers = approvers,
                documents = documents,
            )
        }
        // Fallback order is the server label for the operation type id, then the local flight
        // type, then the first catalog option. The result can still be null.
        val flightType = FlightTypeCatalog.labelForId(response.details?.operationType, response.details?.operationTypeOptions)
            ?: state.flightType
            ?: FlightTypeCatalog.options(response.details?.operationTypeOptions)
                .firstOrNull()?.name
        // A blank exceptionIssued is ignored. With no local value either, the id becomes "6" if
        // the server marks the exemption issued, and "1" otherwise.
        val exemptionReasonId = response.details?.exceptionIssued
            ?.takeIf { it.isNotBlank() }
            ?: state.exemptionReasonId
            ?: if (response.details?.exemption?.issued == true) "6" else "1"
        val normalizedPreviewDetails = normalizeDetails(response.details)
        // Null when the server sends no details, which drops local details. Local start and end
        // times take precedence over the server's, while missionType prefers the server.
        val mergedDetails = normalizedPreviewDetails?.copy(
            missionType = normalizedPreviewDetails.missionType ?: state.details?.missionType ?: "general",
            operationType = laancSlugFromWire(response.laanc.laancType)
                ?: state.details?.operationType
                ?: "commercial_part_107",
            startsAt = state.details?.startsAt ?: normalizedPreviewDetails.startsAt,
            endsAt = state.details?.endsAt ?: normalizedPreviewDetails.endsAt,
        )

        return state.copy(
            missionHash = response.missionHash,
            configuredSteps = configuredSteps,
            details = mergedDetails,
            location = normalizeLocation(response.location, response.laanc.maxAltitude),
            participants = participants,
            availableRoles = response.availableRoles.ifEmpty { state.availableRoles },
            equipment = equipment,
            approvals = approvals,
            flightType = flightType,
            exemptionReasonId = exemptionReasonId,
            laanc = response.laanc,
            dirtyStepIds = state.dirtyStepIds - clearDirtyStepIds,
        )
    }

    // Only the two known LAANC type codes map to slugs. Anything else yields null, so the caller
    // falls back.
    private fun laancSlugFromWire(laancType: String?): String? = when (laancType) {
        "107" -> "commercial_part_107"
        "44809" -> "recreational_44809"
        else -> null
    }

    internal fun normalizeDetails(
        details: MissionPlanPreviewResponse.Details?,
    ): MissionPlanPreviewResponse.Details? {
        // Defaults autoLinkFlights to true when the server omits it.
        if (details == null) return null
        return details.copy(
            missionType = missionTypeFromWire(details.missionType),
            startsAt = normalizeWireDate(details.startsAt),
            endsAt = normalizeWireDate(details.endsAt),
            autoLinkFlights = details.autoLinkFlights ?: true,
        )
    }

    // Numeric codes map to slugs, empty maps to null, and unrecognised values pass through
    // unchanged.
    private fun missionTypeFromWire(value: String?): String? = when (value) {
        null, "" -> null
        "1" -> "general"
        "2" -> "data_collection"
        "3" -> "event_support"
        "4" -> "inspection"
        "5" -> "live_streaming"
        "6" -> "survey"
        "7" -> "training"
        else -> value
    }

    // Accepts both separators. A value like "yyyy-MM-dd HH:mm:ss" gets its first space replaced by
    // 'T', and a value already containing 'T' is returned as is.
    private fun normalizeWireDate(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        // An all-zero date prefix is treated as no date.
        if (raw.startsWith("0000-00-00")) return null
        if (raw.contains('T')) return raw
        return raw.replaceFirst(' ', 'T')
    }

    internal fun normalizeLocation(
        location: MissionPlanPreviewResponse.Location?,
        laancMaxAltitude: Int?,
    ): MissionPlanPreviewResponse.Location? {
        if (location == null) return null
        // An explicit server flight height is kept. Otherwise the LAANC maximum altitude is used,
        // or 400 when that is null too.
        return if (location.flightHeight != null) {
            location
        } else {
            location.copy(flightHeight = laancMaxAltitude ?: 400)
        }
    }

    private fun mergeParticipantsPreservingNames(
        current: List<MissionPlanPreviewResponse.Participant>,
        incoming: List<MissionPlanPreviewResponse.Participant>,
    ): List<MissionPlanPreviewResponse.Participant> {
        // An empty server list clears participants.
        if (incoming.isEmpty()) return incoming
        return incoming.mapIndexed { index, participant ->
            val incomingName = participant.name.orEmpty().trim()
            // A real server name always wins. Only blank or placeholder names look for a local
            // replacement.
            if (incomingName.isNotBlank() && !synthesizedNamePattern.matches(incomingName)) {
                return@mapIndexed participant
            }
            // Matching tries the exact identifier first. Next it tries the text after the last
            // '_', which is the whole id when there is none. Last, it uses the same list position.
            val previous = current.firstOrNull { it.identifier == participant.identifier }
                ?: current.firstOrNull {
                    it.identifier.orEmpty().substringAfterLast('_') ==
                        participant.identifier.orEmpty().substringAfterLast('_')
                }
                ?: current.getOrNull(index)
            if (previous != null) {
                val previousName = previous.name.orEmpty().trim()
                // A placeholder is replaced only by a non-placeholder local name.
                if (previousName.isNotBlank() && !synthesizedNamePattern.matches(previousName)) {
                    return@mapIndexed participant.copy(name = previous.name)
                }
            }
            participant
        }
    }

    /**
     * Copies server-resolved pilot ids onto local rows that have none, matching first by
     * identifier and then by case-insensitive trimmed name. Each incoming row is used at most once.
     */
    private fun adoptResolvedPilotIds(
        local: List<MissionPlanPreviewResponse.Participant>,
        incoming: List<MissionPlanPreviewResponse.Participant>,
    ): List<MissionPlanPreviewResponse.Participant> {
        if (incoming.isEmpty()) return local
        val usedIncoming = mutableSetOf<Int>()
        return local.map { participant ->
            if (participant.pilotId != 0) return@map participant
            val identifier = participant.identifier
            val name = participant.name.orEmpty().trim()
            // An identifier match claims its candidate even when that candidate's pilotId is 0.
            // The name fallback is then skipped and the row stays unchanged.
            val match = claimFirst(incoming, usedIncoming) { candidate ->
                !identifier.isNullOrBlank() && candidate.identifier == identifier
            } ?: claimFirst(incoming, usedIncoming) { candidate ->
                candidate.pilotId != 0 && name.isNotBlank() &&
                    candidate.name.orEmpty().trim().equals(name, ignoreCase = true)
            }
            if (match != null && match.pilotId != 0) participant.copy(pilotId = match.pilotId) else participant
        }
    }

    /** Finds the first unclaimed incoming row matching [predicate], marks it claimed, returns it. */
    private inline fun claimFirst(
        incoming: List<MissionPlanPreviewResponse.Participant>,
        usedIncoming: MutableSet<Int>,
        predicate: (MissionPlanPreviewResponse.Participant) -> Boolean,
    ): MissionPlanPreviewResponse.Participant? {
        // Claims are tracked by index, so duplicate rows with equal contents can still each be
        // used once.
        val index = incoming.indices.firstOrNull { it !in usedIncoming && predicate(incoming[it]) } ?: return null
        usedIncoming.add(index)
        return incoming[index]
    }

    private fun mergeEquipmentPreservingNames(
        current: MissionPlanPreviewResponse.Equipment?,
        incoming: MissionPlanPreviewResponse.Equipment?,
    ): MissionPlanPreviewResponse.Equipment? {
        if (incoming == null) return current
        val previousDrones = current?.drones.orEmpty()
        // The same list position is preferred over a droneId match. Only a null server name or
        // operational flag is filled from the local drone.
        val mergedDrones = incoming.drones.mapIndexed { index, drone ->
            val previous = previousDrones.getOrNull(index)
                ?: previousDrones.firstOrNull { it.droneId == drone.droneId }
            drone.copy(
                name = drone.name ?: previous?.name,
                operational = drone.operational ?: previous?.operational,
            )
        }
        return incoming.copy(drones = mergedDrones)
    }

    private fun toUiSteps(
        items: List<MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item>,
    ): List<MissionPlanningStep> {
        // Non-canonical step ids are dropped before counting.
        val canonicalItems = items.filter { MissionPlanningStep.isCanonical(it.id) }
        val maxById = mutableMapOf<String?, Int>()
        val filtered = buildList {
            for (item in canonicalItems) {
                // "checklist" may appear twice and every other id once, with later duplicates
                // dropped. For example, ids a, checklist, a, checklist, checklist become a,
                // checklist, checklist.
                val limit = if (item.id == "checklist") 2 else 1
                val seen = maxById[item.id] ?: 0
                if (seen < limit) {
                    add(item)
                    maxById[item.id] = seen + 1
                }
            }
        }
        return filtered.map { item ->
            MissionPlanningStep(
                id = item.id,
                name = item.name,
                required = item.required == 1,
                checklistType = item.checklistType,
                checklistId = item.checklistId,
            )
        }
    }
}
