package com.brivevia.uav.feature.mission_planning.ui

import android.app.Application
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.interfaces.ChecklistListProvider
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.location.SearchViewModel
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.models.MapDetail
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository
import com.brivevia.uav.feature.mission.data.MissionDetailResponse
import com.brivevia.uav.feature.mission.data.MissionRepository
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.api.MissionPlanRequestBody
import com.brivevia.uav.feature.mission_planning.api.MissionPlanRequestBuilder
import com.brivevia.uav.feature.mission_planning.data.BundledDefaultSteps
import com.brivevia.uav.feature.mission_planning.data.MissionPlanRepository
import com.brivevia.uav.feature.mission_planning.data.PersistedChecklistState
import com.brivevia.uav.feature.mission_planning.data.PreviewResponseApplier
import com.brivevia.uav.feature.mission_planning.model.FlightTypeCatalog
import com.brivevia.uav.feature.mission_planning.model.LocationMapCamera
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.mapbox.search.SearchOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.brivevia.uav.feature.mission_planning.data.isoLocal
import java.util.TimeZone

/**
 * Drives the mission plan wizard.
 *
 * Holds the in-memory [MissionPlanState], keeps the local draft through
 * [MissionPlanRepository] and syncs edits to the server through preview/update.
 */
@HiltViewModel
class MissionPlanViewModel @Inject constructor(
    internal val planRepo: MissionPlanRepository,
    private val equipmentRepo: EquipmentRepository,
    private val bundledDefaults: BundledDefaultSteps,
    internal val sessionProvider: SessionProvider,
    private val checklistListProvider: ChecklistListProvider,
    private val checklistSubmitProvider: ChecklistSubmitProvider,
    private val missionRepo: MissionRepository,
    private val prefs: Prefs,
    private val application: Application,
) : SearchViewModel(application) {

    /** Hash of the signed-in user. */
    fun userHash(): String? = sessionProvider.sharedUserHash

    /** Whether the current account has the CAL vertical enabled. */
    fun isCalAvailable(): Boolean = sessionProvider.sharedIsCalAvailable

    internal val _state = MutableStateFlow(
        MissionPlanState(
            configuredSteps = bundledDefaults.load(),
            laancAvailable = sessionProvider.sharedIsLaancAvailable,
        ),
    )
    val state: StateFlow<MissionPlanState> = _state.asStateFlow()

    /** Device screen width in dp. */
    private val deviceWidthDp: Int =
        (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density).toInt()

    /** Single in-flight sync job; a new submission cancels the previous one. */
    private var syncJob: Job? = null

    /** Last request body accepted by the server; an identical body is not sent again. */
    internal var lastSentPreviewBody: MissionPlanRequestBody? = null

    /** Pending debounced write of the checklist state. */
    private var checklistPersistJob: Job? = null

    /** Invoked with the server response after a successful finalize. */
    var onFinalizeSuccessHook: ((MissionDetailResponse) -> Unit)? = null

    init {
        loadOrInitDraft()
        loadDroneCatalog()
        loadPilotRoster()
        harvestApproverAvatars()

        // Mirrors the edit flag into the stored draft whenever it changes.
        viewModelScope.launch {
            // `distinctUntilChanged` means repeated updates with the same flag don't reach the
            // repository.
            state.map { it.hasUserEdits }.distinctUntilChanged().collect(MarkDraftEditedCollector(this@MissionPlanViewModel))
        }
    }

    private fun harvestApproverAvatars() {
        viewModelScope.launch {
            // Collects for the whole life of `viewModelScope`.
            missionRepo.observeMissions().collect(ApproverAvatarsCollector(this@MissionPlanViewModel))
        }
    }

    private fun loadDroneCatalog() {
        viewModelScope.launch {
            // `associateBy` keeps the last drone for a repeated id. A failure leaves the catalog
            // unchanged.
            equipmentRepo.getDronesForUser()
                .onSuccess { drones -> _state.update { it.copy(droneCatalog = drones.associateBy { d -> d.id }) } }
        }
    }

    private fun loadPilotRoster() {
        viewModelScope.launch {
            planRepo.fetchPilots()
                .onSuccess { pilots -> _state.update { it.copy(pilotRoster = pilots) } }
        }
    }

    private fun loadOrInitDraft() {
        viewModelScope.launch {
            val draft = planRepo.getOrInitDraft()
            val preview = planRepo.parsePreviewJson(draft.lastServerResponseJson)
            _state.update {
                val base = it.copy(
                    missionHash = draft.missionHash,
                    clientRequestId = draft.clientRequestId,
                    // An edit flag stored with the draft carries over into the live state.
                    hasUserEdits = it.hasUserEdits || draft.hasUserEdits,
                )
                if (base.hasUserEdits && !it.hasUserEdits) {
                    Log.d("MissionPlanVM", "hasUserEdits armed by rehydrated edited draft")
                }
                // The stored server response is applied on top of the rehydrated ids with no dirty
                // ids to clear.
                if (preview != null) PreviewResponseApplier.apply(base, preview, emptySet()) else base
            }
            planRepo.parseChecklistState(draft.checklistStateJson)?.let { persisted ->
                _state.update {
                    it.copy(
                        // Translate index keys back from strings; anything non-numeric is dropped.
                        checklistSelections = persisted.selections
                            .mapNotNull { (k, v) -> k.toIntOrNull()?.let { idx -> idx to v } }
                            .toMap(),
                        heldChecklists = persisted.held,
                        checklistDrafts = persisted.drafts,
                    )
                }
            }
            // Runs after both rehydration updates, so completion reflects the stored draft and its
            // preview response.
            recomputeCompletedSteps()
            // Seeding runs before the first preview, so `runFirstPreview` sends the seeded pilot
            // as a participant.
            seedDefaultParticipantIfNeeded()

            // No server mission yet: create one; otherwise refresh from the server.
            if (draft.missionHash == null) runFirstPreview() else refreshFromServer()
        }
    }

    /** Re-sends the current state through preview/update. No-op until the draft has a
     * mission hash. */
    fun refreshFromServer() {
        val body = buildPreviewUpdate(_state.value) ?: return
        submitPreviewInternal(body, emptySet())
    }

    // ── Field-level updates (called from step screens as the user edits) ────

    /** Records that the location polygon has been centred on the map. */
    fun markLocationPolygonCentered() {
        _state.update { it.copy(locationPolygonCenteredOnDevice = true) }
    }

    fun updateLocationShape(shape: MapGeometry) {
        // A closed ring repeats its first vertex; drop it so the average isn't skewed.
        val ring = shape.geometry?.coordinates?.firstOrNull()
        // GeoJSON order is [lng, lat]. Example: ring [0,0],[2,0],[2,2],[0,2],[0,0] drops the
        // repeated vertex, giving centre lat (0+0+2+2)/4 = 1. Keeping it would give 4/5 = 0.8.
        val open = ring?.let { if (it.size > 1 && it.first() == it.last()) it.dropLast(1) else it }
        // Positions with fewer than two values are skipped. An empty result gives null, so the
        // existing centre is kept.
        val centerLat = open?.mapNotNull { it.getOrNull(1) }?.takeIf { it.isNotEmpty() }?.average()
        val centerLng = open?.mapNotNull { it.getOrNull(0) }?.takeIf { it.isNotEmpty() }?.average()
        _state.update { s ->
            val baseLoc = s.location ?: MissionPlanPreviewResponse.Location()
            s.copy(
                locationLocalMapGeometry = shape,
                location = baseLoc.copy(
                    shape = shape,
                    centerLat = centerLat ?: baseLoc.centerLat,
                    centerLng = centerLng ?: baseLoc.centerLng,
                ),
            )
        }
    }

    /** Stores the map's latest camera (lat/lng/zoom). */
    fun updateLocationMapCamera(latitude: Double, longitude: Double, zoom: Double) {
        _state.update { it.copy(locationMapCamera = LocationMapCamera(latitude, longitude, zoom)) }
    }

    /** Saves the location step when it is left: the last map camera, the location (the step's
     * centre and shape, else the current location at the new height) and the operation type. */
    fun commitLocationChanges(
        capturedCamera: LocationMapCamera?,
        flightHeight: Int,
        operationType: String,
        previewLocal: MissionPlanPreviewResponse.Location?,
    ) {
        capturedCamera?.let { updateLocationMapCamera(it.latitude, it.longitude, it.zoom) }
        val location = previewLocal ?: _state.value.location?.copy(flightHeight = flightHeight)
        if (location != null) setLocation(location)
        setOperationType(operationType)
    }

    /** Marks the draft as edited by the user. */
    fun markUserEdit(source: String = "gesture") {
        if (!_state.value.hasUserEdits) {
            Log.d("MissionPlanVM", "hasUserEdits armed by $source")
            _state.update { it.copy(hasUserEdits = true) }
        }
    }

    /** Resets the wizard to a fresh local draft. */
    fun refreshWizard() {
        viewModelScope.launch {
            Log.d("MissionPlanVM", "refreshWizard: user reset — discarding local draft, re-initialising")
            // The previously accepted body must go too, or the next submission of the
            // fresh draft could be skipped as identical.
            checklistPersistJob?.cancel()
            syncJob?.cancel()
            lastSentPreviewBody = null
            planRepo.discardLocalDraft()
            // The state is replaced wholesale, so the mission hash, completion, checklist state
            // and the seeded flag all reset.
            _state.update {
                MissionPlanState(
                    configuredSteps = bundledDefaults.load(),
                    laancAvailable = sessionProvider.sharedIsLaancAvailable,
                    // Catalog and roster are kept across the reset.
                    droneCatalog = it.droneCatalog,
                    pilotRoster = it.pilotRoster,
                )
            }
            // Runs after the discard has completed, so the draft lookup starts from a fresh draft
            // with no mission hash.
            loadOrInitDraft()
        }
    }

    /** Sends the first preview for a draft without a mission hash. No-op when neither the
     * saved device location nor `state.location` holds valid coordinates. */
    private fun runFirstPreview() {
        // Prefer the saved device location, then whatever `state.location` holds.
        val savedDeviceLocation = prefs.getSavedDeviceLocation()
        var latitude = savedDeviceLocation.latitude
        var longitude = savedDeviceLocation.longitude
        // The bounds are strict, so exactly ±90 latitude or ±180 longitude is rejected. Example:
        // (90.0, 10.0) falls through to `state.location`.
        var valid = latitude > -90.0 && latitude < 90.0 && longitude > -180.0 && longitude < 180.0
        if (!valid) {
            val locLat = _state.value.location?.centerLat
            val locLng = _state.value.location?.centerLng
            if (locLat != null && locLng != null && locLat > -90.0 && locLat < 90.0 && locLng > -180.0 && locLng < 180.0) {
                latitude = locLat; longitude = locLng
                valid = true
            }
        }
        if (!valid) return
        val roles = _state.value.availableRoles
        val defaultParticipants = _state.value.participants.toParticipantRefs(roles)
        submitPreviewInternal(
            MissionPlanRequestBuilder.buildFirstPreview(
                clientRequestId = _state.value.clientRequestId,
                homeLatitude = latitude,
                homeLongitude = longitude,
                deviceWidthDp = deviceWidthDp,
                participants = defaultParticipants,
                laancType = laancTypeForOperationSlug(_state.value),
                startsAtIso = _state.value.scheduleDefaultAnchorMs.isoLocal(),
                endsAtIso = (_state.value.scheduleDefaultAnchorMs + 60L * 60L * 1000L).isoLocal(),
            ),
            emptySet(),
        )
    }

    /** Called when a step is about to be left. Without a mission hash the first preview
     * is (re)sent unless a sync is already running; otherwise dirty steps are pushed
     * through preview/update. */
    fun syncOnStepExit(stepId: String) {
        val s = _state.value
        if (s.missionHash == null) {
            // While a first preview is in flight it is not re-sent, because a second call would
            // cancel the request that creates the mission.
            if (!s.isSyncingPreview) runFirstPreview()
            return
        }
        if (s.dirtyStepIds.isEmpty()) return
        val body = buildPreviewUpdate(s) ?: return
        submitPreviewInternal(body, s.dirtyStepIds)
    }

    // ── Wire-field extraction ─────────────────────────────────────────────

    /** Every wire-facing value the request builders need, resolved once from
     * [MissionPlanState] plus device fallbacks, so preview/update and finalize send the
     * same fields. */
    private fun extractWireFields(s: MissionPlanState): WireFields {
        val savedDeviceLocation = prefs.getSavedDeviceLocation()
        // Map centre first, saved device location second.
        val centreLat = s.location?.centerLat ?: savedDeviceLocation.latitude
        val centreLng = s.location?.centerLng ?: savedDeviceLocation.longitude
        // Only send a map detail when a shape has been drawn.
        val sgs = s.location?.shape?.let { listOf(MapDetail(geometry = it)) } ?: emptyList()
        // The same height is sent as operation and maximum operation height.
        val operationHeight = s.location?.flightHeight ?: DEFAULT_FLIGHT_HEIGHT_FT
        return WireFields(
            title = s.details?.title,
            missionTypeId = missionTypeSlugToId(s.details?.missionType),
            operationTypeId = FlightTypeCatalog.idForLabel(s.flightType, s.details?.operationTypeOptions),
            exceptionIssuedId = s.exemptionReasonId,
            additionalRisk = s.details?.additionalRisks.orEmpty(),
            notes = s.details?.notes.orEmpty(),
            autoLinkFlights = s.details?.autoLinkFlights ?: true,
            startsAtIso = s.details?.startsAt?.ifBlank { null } ?: s.scheduleDefaultAnchorMs.isoLocal(),
            endsAtIso = s.details?.endsAt?.ifBlank { null } ?: (s.scheduleDefaultAnchorMs + 60L * 60L * 1000L).isoLocal(),
            timezoneId = TimeZone.getDefault().id,
            homeLatitude = centreLat,
            homeLongitude = centreLng,
            address = s.location?.address,
            operationHeightFt = operationHeight,
            maxOperationHeightFt = operationHeight,
            mapDetails = sgs,
            participants = s.participants.toParticipantRefs(s.availableRoles),
            drones = s.equipment?.drones?.mapNotNull { it.droneId?.takeIf(String::isNotBlank) } ?: emptyList(),
            approvalRequest = s.approvals?.sendRequestNow ?: false,
            laancTypeForOperation = laancTypeForOperationSlug(s),
        )
    }

    /** LAANC operation type: "44809" for the `recreational_44809` slug, "107" otherwise;
     * null when LAANC isn't available. */
    private fun laancTypeForOperationSlug(s: MissionPlanState): String? {
        if (!s.laancAvailable) return null
        // Only the exact `recreational_44809` slug maps to "44809". Any other value, including
        // null details, maps to "107".
        return if (s.details?.operationType == "recreational_44809") "44809" else "107"
    }

    /** Build the preview/update wire body for the current wizard. Returns null until the
     * draft has a `missionHash`. */
    private fun buildPreviewUpdate(s: MissionPlanState): MissionPlanRequestBody? {
        val hash = s.missionHash ?: return null
        val f = extractWireFields(s)
        return MissionPlanRequestBuilder.buildPreviewUpdate(
            missionHash = hash,
            title = f.title,
            missionTypeId = f.missionTypeId,
            operationTypeId = f.operationTypeId,
            exceptionIssuedId = f.exceptionIssuedId,
            additionalRisk = f.additionalRisk,
            notes = f.notes,
            autoLinkFlights = f.autoLinkFlights,
            startsAtIso = f.startsAtIso,
            endsAtIso = f.endsAtIso,
            timezoneId = f.timezoneId,
            homeLatitude = f.homeLatitude,
            homeLongitude = f.homeLongitude,
            address = f.address,
            operationHeightFt = f.operationHeightFt,
            maxOperationHeightFt = f.maxOperationHeightFt,
            mapDetails = f.mapDetails,
            participants = f.participants,
            drones = f.drones,
            approvalRequest = f.approvalRequest,
            laancTypeForOperation = f.laancTypeForOperation,
            deviceWidthDp = deviceWidthDp,
        )
    }

    /** Sends [body] unless it equals the last accepted one; in that case only the given
     * dirty step ids are cleared. */
    private fun submitPreviewInternal(body: MissionPlanRequestBody, clearedDirtyIds: Set<String>) {
        // Compared with `equals`. On a skip the response is not re-applied and `isSyncingPreview`
        // is left as it is.
        if (body == lastSentPreviewBody && syncJob?.isActive != true) {
            Log.d("MissionPlanVM", "submitPreview skipped: body identical to last accepted sync")
            if (clearedDirtyIds.isNotEmpty()) {
                _state.update { it.copy(dirtyStepIds = it.dirtyStepIds - clearedDirtyIds) }
            }
            return
        }
        // A cancelled job never reaches `onSuccess`, so `lastSentPreviewBody` only ever holds a
        // body whose response was applied.
        syncJob?.cancel()
        // Set before the launch so that `syncOnStepExit` sees a running sync straight away.
        _state.update { it.copy(isSyncingPreview = true, previewSyncError = null) }
        this.syncJob = viewModelScope.launch {
            planRepo.submitPreview(body)
                .onSuccess { response ->
                    lastSentPreviewBody = body
                    // Only the ids passed with this submission are removed. Steps dirtied by other
                    // edits while the request was in flight stay dirty for the next sync.
                    _state.update { s ->
                        PreviewResponseApplier.apply(s, response, clearedDirtyIds).copy(
                            isSyncingPreview = false,
                            dirtyStepIds = s.dirtyStepIds - clearedDirtyIds,
                        )
                    }
                }
                .onFailure { e -> _state.update { it.copy(isSyncingPreview = false, previewSyncError = e.message) } }
        }
    }

    // A seeded pilot with `pilotId` 0 goes out with its identifier.
    private fun List<MissionPlanPreviewResponse.Participant>.toParticipantRefs(
        roles: List<MissionPlanPreviewResponse.Role>
    ): List<MissionPlanRequestBody.ParticipantRef> = map { p ->
        val id = if (p.pilotId != 0) p.pilotId.toString() else p.identifier?.ifBlank { "0" } ?: "0"
        MissionPlanRequestBody.ParticipantRef(id, MissionPlanRequestBuilder.resolveRoleId(p.role, roles))
    }

    private fun Set<MissionPlanStep>.withCompletion(step: MissionPlanStep, complete: Boolean): Set<MissionPlanStep> =
        if (complete) this + step else this - step

    /** Derives the completed steps from the current content: a non-blank title, a
     * centre coordinate, at least one participant and at least one drone. */
    fun recomputeCompletedSteps() {
        _state.update { state ->
            val hasDrones = !state.equipment?.drones.isNullOrEmpty()
            // Starts from the existing set, so steps completed through `markStepComplete`, such as
            // CHECKLIST, are kept.
            val completed = state.completedSteps
                .withCompletion(MissionPlanStep.DETAILS, !state.details?.title.isNullOrBlank())
                .withCompletion(
                    MissionPlanStep.LOCATION,
                    state.location?.centerLat != null && state.location?.centerLng != null,
                )
                .withCompletion(MissionPlanStep.PARTICIPANTS, state.participants.isNotEmpty())
                .withCompletion(MissionPlanStep.EQUIPMENT, hasDrones)
            // Approvals always counts as complete.
            state.copy(completedSteps = completed + MissionPlanStep.APPROVALS)
        }
    }

    fun setDetails(details: MissionPlanPreviewResponse.Details) {
        // Normalises details for comparison: blank text becomes null and the remaining
        // non-text fields are cleared.
        fun norm(d: MissionPlanPreviewResponse.Details?): MissionPlanPreviewResponse.Details? =
            if (d == null) null else d.copy(
                d.title?.ifBlank { null },
                d.component2(),
                d.operationType,
                emptyList(),
                null,
                emptyList(),
                null,
                null,
                null,
                d.notes?.ifBlank { null },
                d.additionalRisks?.ifBlank { null },
            )

        val complete = !details.title.isNullOrBlank()
        val old = _state.value
        // Dates are compared on their own since the normalised form drops them.
        val changed = norm(details) != norm(old.details) ||
            (old.details?.startsAt != null && details.startsAt != old.details?.startsAt) ||
            (old.details?.endsAt != null && details.endsAt != old.details?.endsAt)
        // A date counts as changed only when the old details had one, so filling in a date that
        // was previously null does not arm the edit flag by itself.
        _state.update { s ->
            val edited = s.hasUserEdits || changed
            if (edited && !s.hasUserEdits) Log.d("MissionPlanVM", "hasUserEdits armed by setDetails: new=${norm(details)} old=${norm(s.details)}")
            // "details" is marked dirty on every call, whether or not anything changed.
            // `hasUserEdits` is tracked separately.
            s.copy(
                details = details,
                hasUserEdits = edited,
                completedSteps = s.completedSteps.withCompletion(MissionPlanStep.DETAILS, complete),
                dirtyStepIds = s.dirtyStepIds + "details",
            )
        }
    }

    /** Updates only `operationType` on the current details, keeping every other field. */
    fun setOperationType(operationTypeSlug: String) {
        val current = _state.value.details
        setDetails(
            (current ?: MissionPlanPreviewResponse.Details(title = null))
                .copy(operationType = operationTypeSlug),
        )
    }

    /** Updates the flight type label; a blank label clears it. */
    fun setFlightType(flightType: String) {
        _state.update { s ->
            val label = flightType.ifBlank { null }
            // Clearing the label never arms the edit flag. No dirty step id is added, so a flight
            // type change alone doesn't trigger a sync on step exit.
            val shouldMark = !s.hasUserEdits && (label != null && label != s.flightType)
            if (shouldMark) Log.d("MissionPlanVM", "hasUserEdits armed by setFlightType: $label vs ${s.flightType}")
            s.copy(flightType = label, hasUserEdits = s.hasUserEdits || shouldMark)
        }
    }

    /** Updates the exemption reason id; a missing current value counts as "1". */
    fun setExemptionReasonId(reasonId: String?) {
        _state.update { s ->
            val norm = reasonId?.ifBlank { null }
            // Example: with no current value, passing "1" does not arm the edit flag, but "2"
            // does. A null or blank id clears the value without arming it.
            val effective = s.exemptionReasonId ?: "1"
            val shouldMark = !s.hasUserEdits && (norm != null && norm != effective)
            if (shouldMark) Log.d("MissionPlanVM", "hasUserEdits armed by setExemptionReasonId: $norm vs $effective")
            s.copy(exemptionReasonId = norm, hasUserEdits = s.hasUserEdits || shouldMark)
        }
    }

    /** Looks up an address for the given coordinate and stores it on the current location. */
    fun reverseGeocodeCentroid(lat: Double, lng: Double) {
        search("$lat,$lng", false, SearchOptions()) { result ->
            val address = result?.fullAddress?.ifBlank { null } ?: result?.name?.ifBlank { null }
            // Nothing is stored when there is no current location or the result has no non-blank
            // address or name. The edit flag and dirty ids are left untouched.
            if (!address.isNullOrBlank()) _state.value.location?.let { loc ->
                _state.update { s -> s.copy(location = loc.copy(address = address)) }
            }
        }
    }

    fun setLocation(location: MissionPlanPreviewResponse.Location) {
        val complete = location.centerLat != null && location.centerLng != null
        _state.update { s ->
            s.copy(
                location = location,
                completedSteps = s.completedSteps.withCompletion(MissionPlanStep.LOCATION, complete),
                dirtyStepIds = s.dirtyStepIds + "location",
            )
        }
    }

    fun setParticipants(participants: List<MissionPlanPreviewResponse.Participant>) {
        val complete = participants.isNotEmpty()
        _state.update { s ->
            val shouldMark = !s.hasUserEdits && participants != s.participants
            if (shouldMark) Log.d("MissionPlanVM", "hasUserEdits armed by setParticipants")
            s.copy(
                participants = participants,
                hasUserEdits = s.hasUserEdits || shouldMark,
                completedSteps = s.completedSteps.withCompletion(MissionPlanStep.PARTICIPANTS, complete),
                dirtyStepIds = s.dirtyStepIds + "participants",
            )
        }
    }

    fun setEquipment(
        equipment: MissionPlanPreviewResponse.Equipment,
        rawIds: List<String> = emptyList(),
        thumbnailsByName: Map<String, String> = emptyMap(),
    ) {
        val complete = rawIds.isNotEmpty() || !equipment.drones.isNullOrEmpty()
        // Non-blank drone ids of an equipment block.
        fun ids(eq: MissionPlanPreviewResponse.Equipment?) = eq?.drones?.mapNotNull { it.droneId?.takeIf(String::isNotBlank) } ?: emptyList()
        _state.update { s ->
            val mergedThumbs = s.equipmentThumbnails + thumbnailsByName
            // Compare against the stored selection, or the current equipment's ids when
            // none is stored.
            val baseline = s.equipmentSelectionIds.ifEmpty { ids(s.equipment) }
            val effectiveIds = rawIds.ifEmpty { ids(equipment) }
            val unchanged = effectiveIds == baseline
            if (!unchanged && !s.hasUserEdits) Log.d("MissionPlanVM", "hasUserEdits armed by setEquipment: new=$effectiveIds old=$baseline")
            s.copy(
                equipment = equipment,
                hasUserEdits = s.hasUserEdits || !unchanged,
                completedSteps = s.completedSteps.withCompletion(MissionPlanStep.EQUIPMENT, complete),
                equipmentSelectionIds = rawIds,
                equipmentThumbnails = mergedThumbs,
                dirtyStepIds = s.dirtyStepIds + "equipment",
            )
        }
    }

    fun setApprovals(approvals: MissionPlanPreviewResponse.Approvals) {
        _state.update { s ->
            val shouldMark = !s.hasUserEdits && approvals != s.approvals
            if (shouldMark) Log.d("MissionPlanVM", "hasUserEdits armed by setApprovals: new=$approvals old=${s.approvals}")
            s.copy(
                approvals = approvals,
                hasUserEdits = s.hasUserEdits || shouldMark,
                completedSteps = s.completedSteps + MissionPlanStep.APPROVALS,
                dirtyStepIds = s.dirtyStepIds + "approvals",
            )
        }
    }

    /** Runs once per wizard session. Participants with a blank name or an auto-generated
     * one (`Participant\s+\S+`) get the current user's name; with no participants at all
     * the default pilot is added. Sets `participantsDefaultSeeded` either way. */
    fun seedDefaultParticipantIfNeeded() {
        val s = _state.value
        // `refreshWizard` builds a fresh state, which clears this flag and lets seeding run again.
        if (s.participantsDefaultSeeded) return
        val autoNamePattern = Regex("""Participant\s+\S+""")
        val self = sessionProvider.sharedUserName.orEmpty().ifBlank { "Pilot in Command" }
        val patched = s.participants.map { p ->
            val clean = p.name.orEmpty().trim()
            // `matches` needs the whole string. "Participant 2" is renamed, but "Participant"
            // alone or "Participant 2 x" is not.
            if (clean.isBlank() || autoNamePattern.matches(clean)) p.copy(name = self) else p
        }
        if (patched.isNotEmpty()) {
            // Renaming doesn't mark the participants step dirty.
            _state.update { it.copy(participants = patched, participantsDefaultSeeded = true) }
        } else {
            val seeded = buildDefaultPilot()
            _state.update {
                it.copy(
                    participants = listOf(seeded),
                    completedSteps = it.completedSteps + MissionPlanStep.PARTICIPANTS,
                    participantsDefaultSeeded = true,
                    dirtyStepIds = it.dirtyStepIds + "participants",
                )
            }
        }
    }

    /** Builds the default pilot-in-command entry. The identifier is the user's unique id,
     * or `"self"` when that is blank or `0`; `pilotId` stays 0. */
    fun buildDefaultPilot(): MissionPlanPreviewResponse.Participant {
        // A unique id of "0" is treated the same as a missing one.
        val rawUniqueId = sessionProvider.sharedUserUniqueId.orEmpty().trim().takeIf { it.isNotBlank() && it != "0" }
        val fallbackId = rawUniqueId ?: "self"
        val name = sessionProvider.sharedUserName.orEmpty().ifBlank { "Pilot in Command" }
        return MissionPlanPreviewResponse.Participant(
            identifier = fallbackId,
            pilotId = 0,
            name = name,
            role = "Pilot-in-Command",
        )
    }

    fun markStepComplete(step: MissionPlanStep) {
        _state.update { s -> s.copy(completedSteps = s.completedSteps + step) }
    }

    // ── Checklists ────────────────────────────────────────────────────────

    /** Loads the form options for every configured `checklist` step and picks a default
     * form for steps without a selection: the bound checklist id, else the default form,
     * else the first one. */
    fun loadChecklists() {
        val configuredSteps = _state.value.configuredSteps
        val checklistIndexes = configuredSteps
            .mapIndexedNotNull { idx, m -> idx.takeIf { m.id == "checklist" } }
        if (checklistIndexes.isEmpty()) return

        _state.update { it.copy(isLoadingChecklists = true) }
        viewModelScope.launch {
            val byIndex = mutableMapOf<Int, List<ChecklistFormSummary>>()
            val newSelections = _state.value.checklistSelections.toMutableMap()
            for (idx in checklistIndexes) {
                val step = configuredSteps[idx]
                val all = checklistListProvider.listChecklistForms(step.checklistType.orEmpty())
                // A bound checklist id narrows the options to that single form. If the provider
                // doesn't return it, the list is empty, but the bound id is still selected below.
                val filtered = step.checklistId?.let { binding -> all.filter { it.id == binding.toString() } } ?: all
                byIndex[idx] = filtered
                // Existing selections, including those rehydrated from the draft, are never
                // replaced.
                if (newSelections[idx] == null) {
                    val default = if (step.checklistId != null) step.checklistId.toString()
                        else filtered.firstOrNull { it.isDefault }?.id ?: filtered.firstOrNull()?.id
                    if (default != null) newSelections[idx] = default
                }
            }
            // Options are merged with `+`, so indexes loaded earlier are kept.
            _state.update { s ->
                s.copy(
                    isLoadingChecklists = false,
                    checklistOptionsByConfigIndex = s.checklistOptionsByConfigIndex + byIndex,
                    checklistSelections = newSelections + s.checklistSelections,
                )
            }
            persistChecklistState()
        }
    }

    /** Selects the form shown for the checklist step at [configIndex]. */
    fun selectChecklistForm(configIndex: Int, formId: String) {
        _state.update { s ->
            s.copy(
                checklistSelections = s.checklistSelections + (configIndex to formId),
                hasUserEdits = s.hasUserEdits || (!s.hasUserEdits && s.checklistSelections[configIndex] != formId).also {
                    // Arms only when the form differs from the one already selected at this index.
                    if (it) Log.d("MissionPlanVM", "hasUserEdits armed by selectChecklistForm($configIndex)")
                },
            )
        }
        persistChecklistState()
    }

    /** Stores the checklist selections, held responses and drafts after a 250 ms delay;
     * a newer call replaces a pending one. */
    private fun persistChecklistState() {
        // The snapshot is taken at call time, so callers must update `_state` before calling this.
        val s = _state.value
        val state = PersistedChecklistState(
            // Keys are stored as strings.
            selections = s.checklistSelections.mapKeys { it.key.toString() },
            held = s.heldChecklists,
            drafts = s.checklistDrafts,
        )
        checklistPersistJob?.cancel()
        checklistPersistJob = viewModelScope.launch {
            delay(250)
            // Cancellation only takes effect during the 250 ms delay. Once the write has started
            // it completes, even if a newer call or the scope cancels the job.
            withContext(NonCancellable) { planRepo.saveChecklistState(state) }
        }
    }

    /** Indexes of the configured steps that are checklist steps, in order. */
    fun checklistConfigIndexes(): List<Int> =
        _state.value.configuredSteps.mapIndexedNotNull { idx, m -> idx.takeIf { m.id == "checklist" } }

    /** Moves to the next checklist step and returns true; past the last one, marks
     * [MissionPlanStep.CHECKLIST] complete and returns false. */
    fun goToNextChecklistOrSignalDone(): Boolean {
        val current = _state.value.currentChecklistOrdinal
        val total = checklistConfigIndexes().size
        if (total == 0) return false
        val next = current + 1
        // Example with 3 checklist steps: ordinal 0 → 1 → 2. At 2 the step is marked complete and
        // false is returned, and the ordinal stays 2.
        return if (next < total) {
            _state.update { it.copy(currentChecklistOrdinal = next) }
            true
        } else {
            markStepComplete(MissionPlanStep.CHECKLIST)
            false
        }
    }

    /** Moves to the previous checklist step; returns false when already on the first. */
    fun goToPreviousChecklistOrSignalDone(): Boolean {
        val current = _state.value.currentChecklistOrdinal
        // At ordinal 0 nothing changes.
        if (current <= 0) return false
        _state.update { it.copy(currentChecklistOrdinal = current - 1) }
        return true
    }

    /** Sets the checklist ordinal, clamped to the configured checklist steps. */
    fun setChecklistOrdinal(ordinal: Int) {
        val total = checklistConfigIndexes().size
        if (total == 0) return
        // Example with 3 checklist steps: 5 becomes 2 and -1 becomes 0.
        val clamped = ordinal.coerceIn(0, total - 1)
        _state.update { it.copy(currentChecklistOrdinal = clamped) }
    }

    /** Resets the checklist ordinal to the first checklist step. */
    fun resetChecklistOrdinal() {
        _state.update { it.copy(currentChecklistOrdinal = 0) }
    }

    /** Holds a finished checklist response for submission at finalize. The CHECKLIST step
     * is complete once every non-blank selection has a held response. */
    fun holdChecklistResponse(formHash: String, serializedBody: String) {
        _state.update { s ->
            val nextHeld = s.heldChecklists + (formHash to serializedBody)
            // Selections hold form ids and held responses are keyed by form hash. Example:
            // selections {0:"A", 2:"B"} with only "A" held leaves CHECKLIST incomplete. `all` is
            // true on an empty list, hence the `isNotEmpty` check below.
            val allHeld = s.checklistSelections.values
                .filter { it.isNotBlank() }
                .all { it in nextHeld }
            // Holding a form for the first time also counts as an edit, since the previous value
            // is null.
            val edited = s.hasUserEdits || s.heldChecklists[formHash] != serializedBody
            if (edited && !s.hasUserEdits) {
                Log.d("MissionPlanVM", "hasUserEdits armed by holdChecklistResponse")
            }
            s.copy(
                hasUserEdits = edited,
                completedSteps = s.completedSteps.withCompletion(
                    MissionPlanStep.CHECKLIST,
                    allHeld && s.checklistSelections.isNotEmpty(),
                ),
                heldChecklists = nextHeld,
            )
        }
        persistChecklistState()
    }

    /** Whether a response for [formId] is currently held. */
    fun isChecklistFormSaved(formId: String?): Boolean =
        formId != null && formId in _state.value.heldChecklists

    /** Stores the in-progress form state for [formHash] locally. */
    fun holdChecklistDraft(formHash: String, serializedBody: String) {
        _state.update { s ->
            val nextDrafts = s.checklistDrafts + (formHash to serializedBody)
            val edited = s.hasUserEdits || s.checklistDrafts[formHash] != serializedBody
            if (edited && !s.hasUserEdits) {
                Log.d("MissionPlanVM", "hasUserEdits armed by holdChecklistDraft")
            }
            s.copy(
                checklistDrafts = nextDrafts,
                hasUserEdits = edited,
            )
        }
        persistChecklistState()
    }

    /** True when [step] is configured as required and not yet complete. */
    fun isStepBlocked(step: MissionPlanStep): Boolean {
        // Steps without a matching configured route never block.
        val config = _state.value.configuredSteps.find { it.id == step.route }
        return config != null && config.required && step !in _state.value.completedSteps
    }

    /** Submits the finalized mission. Makes sure a mission hash exists first, then sends
     * the finalize body, submits held checklist responses and calls
     * [onFinalizeSuccessHook] with the server response. */
    fun finalize(skipLaanc: Boolean = false) {
        if (_state.value.isFinalizing) return
        viewModelScope.launch {
            _state.update { it.copy(isFinalizing = true, finalizeError = null) }
            // Wait for any in-flight sync and, if the hash is still missing, send the
            // first preview again.
            if (_state.value.missionHash == null) { syncJob?.join() }
            // Joins whatever job `syncJob` holds at this point. If `runFirstPreview` sends nothing
            // (no valid coordinate, or a body equal to the last accepted one), the join returns at
            // once and the null-hash check below reports the prepare error.
            if (_state.value.missionHash == null) { runFirstPreview(); syncJob?.join() }
            val s = _state.value
            val hash = s.missionHash
            if (hash == null) {
                _state.update { it.copy(isFinalizing = false, finalizeError = LocalizationHelper.get(application, com.brivevia.uav.core.common.R.string.mission_plan_prepare_error)) }
                return@launch
            }
            val f = extractWireFields(s)
            val body = MissionPlanRequestBuilder.buildFinalize(
                missionHash = hash,
                title = f.title,
                missionTypeId = f.missionTypeId,
                operationTypeId = f.operationTypeId,
                exceptionIssuedId = f.exceptionIssuedId,
                additionalRisk = f.additionalRisk,
                notes = f.notes,
                autoLinkFlights = f.autoLinkFlights,
                startsAtIso = f.startsAtIso,
                endsAtIso = f.endsAtIso,
                timezoneId = f.timezoneId,
                homeLatitude = f.homeLatitude,
                homeLongitude = f.homeLongitude,
                address = f.address,
                operationHeightFt = f.operationHeightFt,
                maxOperationHeightFt = f.maxOperationHeightFt,
                mapDetails = f.mapDetails,
                participants = f.participants,
                drones = f.drones,
                approvalRequest = f.approvalRequest,
                laancTypeForOperation = f.laancTypeForOperation,
                skipLaanc = skipLaanc,
                deviceWidthDp = deviceWidthDp,
            )
            if (skipLaanc) {
                Log.i("MissionPlanVM", "finalize: Skip LAANC chosen (missionHash=$hash, exemptionReasonId=${s.exemptionReasonId})")
            }
            // Drop any pending checklist write.
            checklistPersistJob?.cancel()
            Log.d("MissionPlanVM", "submitFinalize body: $body")
            // On failure the coroutine returns before `submitHeldChecklists`, so held responses
            // stay in state and a retry of `finalize` sends them.
            val response = planRepo.submitFinalize(body)
            response.exceptionOrNull()?.let { e ->
                _state.update { it.copy(isFinalizing = false, finalizeError = e.message) }
                return@launch
            }
            // Cannot throw here, because the failure case returned above.
            val finalizeResponse = response.getOrThrow()
            val submitJob = submitHeldChecklists(hash)
            // `isFinalizing` stays true until all held checklists have been attempted, and only
            // then is the hook invoked.
            submitJob?.join()
            _state.update { it.copy(isFinalizing = false) }
            onFinalizeSuccessHook?.invoke(finalizeResponse)
        }
    }

    /** Submits every held checklist response for [missionHash] on a scope that outlives
     * the view model. Failures are logged and dropped. Returns null when nothing is held. */
    private fun submitHeldChecklists(missionHash: String): Job? {
        val held = _state.value.heldChecklists
        if (held.isEmpty()) return null
        // Held responses are cleared before any submission starts, so a later finalize can't send
        // the same map twice. Responses whose submission fails are not put back.
        _state.update { it.copy(heldChecklists = emptyMap()) }
        // The scope outlives the view model, so submissions continue if the screen goes away.
        // `finalize` still joins the returned job, so the success hook runs only after every held
        // form has been attempted.
        return heldChecklistSubmitScope.launch {
            // Embedded photos are uploaded and the body rewritten before each submission.
            val uploader = FeatureInitializer.getChecklistMediaUploader()
            val appContext = application.applicationContext
            held.forEach { (formId, body) ->
                val wrapped = uploadEmbeddedChecklistPhotosAndRewriteBody(body, uploader, appContext)
                checklistSubmitProvider.submitChecklist(formId, missionHash, wrapped)
                    .onFailure { Log.w("MissionPlanVM", "Failed to submit checklist $formId for $missionHash: ${it.message}") }
            }
        }
    }

    /** Deletes the local draft. */
    suspend fun discardLocalDraft() {
        planRepo.discardLocalDraft()
    }

    /**
     * Unknown or null slugs give a null id.
     */
    private fun missionTypeSlugToId(slug: String?): String? = when (slug) {
        "general" -> "1"
        "data_collection" -> "2"
        "event_support" -> "3"
        "inspection" -> "4"
        "live_streaming" -> "5"
        "survey" -> "6"
        "training" -> "7"
        else -> null
    }

    fun savedMapboxStyle() = prefs.getSavedMapboxStyle()

    /**
     * Returns the list without touching `droneCatalog`.
     */
    suspend fun fetchDrones(): Result<List<Drone>> = equipmentRepo.getDronesForUser()

    private companion object {
        /** Operation height sent when the location has none. */
        const val DEFAULT_FLIGHT_HEIGHT_FT = 400

        /** Scope for held checklist submissions; not tied to any view model. */
        val heldChecklistSubmitScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Snapshot of the wire-facing fields that preview/update and finalize both send,
     * resolved once from [MissionPlanState] plus device fallbacks.
     */
    private data class WireFields(
        val title: String?,
        val missionTypeId: String?,
        val operationTypeId: String?,
        val exceptionIssuedId: String?,
        val additionalRisk: String,
        val notes: String,
        val autoLinkFlights: Boolean,
        val startsAtIso: String?,
        val endsAtIso: String?,
        val timezoneId: String,
        val homeLatitude: Double,
        val homeLongitude: Double,
        val address: String?,
        val operationHeightFt: Int,
        val maxOperationHeightFt: Int,
        val mapDetails: List<MapDetail>,
        val participants: List<MissionPlanRequestBody.ParticipantRef>,
        val drones: List<String>,
        val approvalRequest: Boolean,
        val laancTypeForOperation: String?,
    )

}
