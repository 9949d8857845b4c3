package com.brivevia.uav.feature.airspace.traffic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.maps.EdgeInsets
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Drives the traffic selection-detail sheet and its on-map anchor, and lets the drawer toggle
 * the feed. Releases the live feed (`setActive(false)`) when cleared.
 *
 * The overlay holds each aircraft's last real altitude reading (with its ground elevation,
 * to keep feet-AGL honest) and hands it to the detail builder. Holds are pruned to the
 * selection so they never accumulate across track churn.
 */
class TrafficViewModel @Inject constructor(
    val layerController: TrafficLayerController,
) : ViewModel() {

    private val repository = layerController.repository

    /** Last real altitude reports, kept only for the selected and followed aircraft. */
    private val heldAltitudes = mutableMapOf<String, HeldAltitude>()

    /**
     * Shared by selectedDetail and followedDetail, so pruning must keep both ids. The hold is
     * recorded before pruning: a track that is neither selected nor followed loses it at once and
     * is built with held = null.
     */
    private fun detailFor(track: TrafficTrack?): TrafficDetail? {
        if (track == null) return null
        // Only a reading with an altitude replaces the hold, so a report without one keeps the
        // previous altitude with its own ground elevation and timestamp for the detail builder.
        track.altM?.let { heldAltitudes[track.id] = HeldAltitude(it, track.groundM, track.observedMs) }
        // Hold state is only worth keeping while it can still be shown: on the open sheet
        // or the followed chip - prune everything else.
        heldAltitudes.keys.retainAll(setOfNotNull(repository.selectedId.value, repository.followedId.value))
        return TrafficDetailBuilder.build(
            track = track,
            refGroundM = repository.refGroundM,
            refDistanceM = repository.refGroundPoint?.let {
                // Distance is null while no reference ground point is known.
                TrafficMath.distanceM(track.lat, track.lon, it.lat, it.lon)
            },
            nowMs = System.currentTimeMillis(),
            held = heldAltitudes[track.id],
        )
    }

    /**
     * Aircraft are looked up before drones, so an id present in both resolves to the aircraft. A
     * null id or an unknown id yields null. The detail is rebuilt on any change to either map, not
     * only the selected track's. WhileSubscribed(5000) keeps the upstream alive for 5 s after the
     * last collector leaves, so a brief unsubscribe does not restart it.
     */
    val selectedDetail: StateFlow<TrafficDetail?> =
        combine(repository.selectedId, repository.aircraft, repository.drones) { id, a, d ->
            detailFor(id?.let { a[it] ?: d[it] })
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** Detail of the followed aircraft, rebuilt whenever its track updates. */
    val followedDetail: StateFlow<TrafficDetail?> =
        repository.followedTrack
            .map { detailFor(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** Followed aircraft's resolved photo (the top strip's avatar). */
    val followedPhoto: StateFlow<AircraftPhoto?> =
        combine(repository.followedId, repository.photos) { id, p -> id?.let { p[it] } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val selectedScreenPosition = layerController.selectedScreenPosition

    /** Photo for the tapped marker, if one has been resolved. */
    val selectedPhoto: StateFlow<AircraftPhoto?> =
        combine(repository.selectedId, repository.photos) { id, photos ->
            id?.let { photos[it] }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The prediction coach-mark and its on-screen position. */
    val predictionTip = layerController.predictionTip
    val predictionTipPosition = layerController.predictionTipPosition
    fun dismissPredictionTip() = layerController.dismissPredictionTip()

    /** A capped provider sector or a worldwide view is on screen; hidden while the path view is active. */
    val viewTruncated: StateFlow<Boolean> =
        combine(repository.viewTruncated, repository.worldVisible, layerController.pathViewActive) { tr, world, followed ->
            (tr || world) && !followed
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /** The active presence/source filter. */
    val filter = repository.filter

    /** Whether the detail sheet is open. */
    val detailOpen = repository.detailOpen

    /**
     * A selection that is neither the followed aircraft nor a drone: the pick draws just this
     * aircraft's trail.
     */
    val selectionDrawsTrail = combine(repository.selectedId, repository.followedId, repository.drones) { s, f, drones ->
        s != null && s != f && s !in drones
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /** Followed aircraft chip id (null = nothing followed). */
    val followedId = repository.followedId

    /** Callsign, else registration, else id of the followed aircraft (null when nothing is followed). */
    val followedTitle = repository.followedTrack
        .map { t -> t?.let { it.callsign.ifEmpty { it.reg.ifEmpty { it.id } } } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** Whether the full flight-path view is active. */
    val pathViewActive = layerController.pathViewActive

    fun setFilter(filter: TrafficFilter) = repository.setFilter(filter)

    /** Open the drawer: hold the feed up. */
    fun setTrafficActive(active: Boolean) = repository.setActive(active)

    /** Tapping a row (or marker): set the selection. */
    fun select(id: String?) = repository.select(id)

    /** Closes the detail sheet. */
    fun dismissDetail() = repository.dismissDetail()

    /** Start following an aircraft. */
    fun setFollowed(id: String?) = layerController.setFollowed(id)

    /** Bottom inset used when framing the followed aircraft. */
    fun setFollowBottomInset(px: Double) = layerController.setFollowBottomInset(px)

    /** Toggle the full-path overview; disengaging resumes following. */
    fun togglePathView(edgeInsets: EdgeInsets) {
        // The current value decides the direction, so each call flips between overview and
        // following.
        if (pathViewActive.value) layerController.resumeFollowing() // resume following
        else layerController.showFollowedPath(edgeInsets)
    }

    /**
     * The feed is released first, then the layer controller is detached, and the base class is
     * cleared last.
     */
    override fun onCleared() {
        repository.setActive(false)
        layerController.detach()
        super.onCleared()
    }
}
