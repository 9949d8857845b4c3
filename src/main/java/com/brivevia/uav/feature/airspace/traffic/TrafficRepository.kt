package com.brivevia.uav.feature.airspace.traffic

import android.util.Log
import com.brivevia.uav.feature.airspace.traffic.TracksClient.FeedInfo
import com.brivevia.uav.feature.airspace.traffic.TracksClient.FeedResult
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.*

/**
 * Live traffic for the aircraft map. Drones are polled from the drone feed every
 * [DRONE_POLL_MS]. Aircraft are fetched for the current viewport one request at a
 * time (at least [ADSB_MIN_GAP_MS] apart, ETag-conditional), or from the whole-world
 * tier when the view is zoomed out. Aircraft are shown up to 300 s and drones up to
 * 180 s without an update.
 *
 * Lifecycle: [setActive] starts and stops the loops. Views report their bounds via
 * [updateView].
 */
@Singleton
class TrafficRepository @Inject constructor(
    private val client: TracksClient,
) {
    // SupervisorJob keeps one failing child, such as an auto-ingest call, from cancelling the
    // polling loops.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _aircraft = MutableStateFlow<Map<String, TrafficTrack>>(emptyMap())
    val aircraft: StateFlow<Map<String, TrafficTrack>> = _aircraft.asStateFlow()

    private val _drones = MutableStateFlow<Map<String, TrafficTrack>>(emptyMap())
    val drones: StateFlow<Map<String, TrafficTrack>> = _drones.asStateFlow()

    /** Whole-world aircraft for the zoomed-out tier (empty at higher zooms). */
    private val _worldTracks = MutableStateFlow<List<WorldTrack>>(emptyList())
    val worldTracks: StateFlow<List<WorldTrack>> = _worldTracks.asStateFlow()

    /** True while the whole-world tier is driving the aircraft set. */
    private val _worldVisible = MutableStateFlow(false)
    val worldVisible: StateFlow<Boolean> = _worldVisible.asStateFlow()

    /** Whether the last feed response reported a truncated set. */
    private val _viewTruncated = MutableStateFlow(false)
    val viewTruncated: StateFlow<Boolean> = _viewTruncated.asStateFlow()

    /** Set on a 401 from the aircraft feed: traffic has stopped until the layer is reactivated. */
    private val _signedOut = MutableStateFlow(false)
    val signedOut: StateFlow<Boolean> = _signedOut.asStateFlow()

    /** Trailing position history per id, for drones and the selected/followed aircraft. */
    private val _trails = MutableStateFlow<Map<String, List<TrackFix>>>(emptyMap())
    val trails: StateFlow<Map<String, List<TrackFix>>> = _trails.asStateFlow()

    /** Camera-follow target, null when not following. Follow is orthogonal to
     *  [selectedId]: an aircraft can be followed, selected, both, or neither. */
    private val _followedId = MutableStateFlow<String?>(null)
    val followedId: StateFlow<String?> = _followedId.asStateFlow()

    /** Last known state of the followed target. It is kept while the target is
     *  missing from the feed and cleared when follow is turned off or the target
     *  has aged out (300 s aircraft / 180 s drone). */
    private val _followedTrack = MutableStateFlow<TrafficTrack?>(null)
    val followedTrack: StateFlow<TrafficTrack?> = _followedTrack.asStateFlow()

    /** The selected target, null when nothing is selected. */
    private val _selectedId = MutableStateFlow<String?>(null)
    val selectedId: StateFlow<String?> = _selectedId.asStateFlow()

    /** True while the detail panel is open. Closing the panel keeps [selectedId]. */
    private val _detailOpen = MutableStateFlow(false)
    val detailOpen: StateFlow<Boolean> = _detailOpen.asStateFlow()

    /** Aircraft photo cache, keyed by track id (null while loading). */
    private val _photos = MutableStateFlow<Map<String, AircraftPhoto?>>(emptyMap())
    val photos: StateFlow<Map<String, AircraftPhoto?>> = _photos.asStateFlow()

    private val _filter = MutableStateFlow(TrafficFilter())
    val filter: StateFlow<TrafficFilter> = _filter.asStateFlow()

    /** Emits each drone id the first time it is seen. */
    private val _newDroneIds = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val newDroneIds: SharedFlow<String> = _newDroneIds.asSharedFlow()

    data class ViewBox(
        val south: Double,
        val north: Double,
        val west: Double,
        val east: Double,
        val zoom: Double,
        val centerLat: Double,
        val centerLon: Double,
    )

    private val viewFlow = MutableStateFlow<ViewBox?>(null)
    private val activeFlow = MutableStateFlow(false)

    private var droneJob: Job? = null
    private var adsbJob: Job? = null
    private var sweepJob: Job? = null

    /** Reference ground elevation from the last viewport response that carried one. */
    @Volatile var refGroundM: Int? = null
        private set
    @Volatile var refGroundPoint: TrafficMath.LatLon? = null
        private set

    /** The next fetch skips the conditional GET. */
    @Volatile private var immediatePollOnce: Boolean = false

    private var adsbEtag: String? = null
    private var worldEtag: String? = null

    /** Last seen yaw per drone, reused when a poll omits it. */
    private val droneYawHold = HashMap<String, Int?>()

    /** Guards the drone map read-modify-write and [droneYawHold]. */
    private val droneLock = Any()

    /** Ids whose server history already merged (or failed permanently). */
    private val historyFetched = Collections.synchronizedSet(HashSet<String>())

    /** Last view report. */
    val currentView: ViewBox?
        get() = viewFlow.value

    fun select(id: String?) {
        // This is set before the same-id early return, so selecting the current target again
        // reopens the panel, and select(null) closes it.
        _detailOpen.value = id != null
        val old = _selectedId.value
        if (old == id) return
        _selectedId.value = id
        // Drop the old target's trail unless it is still followed or a live drone,
        // and forget its history so re-selection re-fetches it.
        if (old != null && old != _followedId.value && _drones.value[old] == null) {
            _trails.update { it - old }
            historyFetched.remove(old)
        }
        if (id != null) {
            // An id in neither map is selected without a history or photo fetch.
            val track = _aircraft.value[id] ?: _drones.value[id] ?: return
            scope.launch { fetchHistoryOnce(id, track.isDrone) }
            if (!track.isDrone) scope.launch { fetchPhotoOnce(track) }
        }
    }

    /** Names the follow target directly, independent of [select]. When the target is
     *  known the [followedTrack] snapshot is seeded immediately and history (plus the
     *  photo for an aircraft) is fetched like [select] does.
     */
    fun setFollowed(id: String?) {
        val old = _followedId.value
        if (old == id) return
        _followedId.value = id
        // Drop the old trail unless it is also selected or a live drone.
        if (old != null && old != _selectedId.value && _drones.value[old] == null) {
            _trails.update { it - old }
            historyFetched.remove(old)
        }
        if (id == null) {
            _followedTrack.value = null
            return
        }
        val track = _aircraft.value[id] ?: _drones.value[id]
        if (track != null) {
            _followedTrack.value = track
            scope.launch { fetchHistoryOnce(id, track.isDrone) }
            if (!track.isDrone) scope.launch { fetchPhotoOnce(track) }
        }
        // Otherwise the target is not in the current sets: [followedTrack] keeps
        // whatever the last merge set.
    }

    /** Close the detail panel without touching the selection. */
    fun dismissDetail() {
        _detailOpen.value = false
    }

    fun setFilter(filter: TrafficFilter) {
        val old = _filter.value
        if (old == filter) return
        _filter.value = filter
        when {
            // Toggled off: drop the aircraft layer now. Drones keep running.
            old.aircraftEnabled && !filter.aircraftEnabled -> {
                _aircraft.value = emptyMap()
                _worldTracks.value = emptyList()
                _worldVisible.value = false
                // ETags are dropped so that after re-enabling, a 304 cannot answer for the map
                // emptied here.
                adsbEtag = null
                worldEtag = null
                val sel = _selectedId.value
                // A selected drone keeps its selection when aircraft are switched off.
                if (sel != null && !_drones.value.containsKey(sel)) select(null)
            }
            // Toggled back on: force a fresh, non-conditional fetch.
            !old.aircraftEnabled && filter.aircraftEnabled -> immediatePollOnce = true
        }
    }

    /** Called by the map layer on camera changes. */
    fun updateView(south: Double, north: Double, west: Double, east: Double, zoom: Double,
                   centerLat: Double, centerLon: Double) {
        val newView = ViewBox(
            south, north, TrafficMath.normalizeLon(west), TrafficMath.normalizeLon(east), zoom,
            centerLat, TrafficMath.normalizeLon(centerLon),
        )
        val prev = viewFlow.value
        // The comparison is against the last stored view, not the last report. Slow drift still
        // accumulates and passes once a bound moves 0.002° (about 220 m of latitude) from the
        // stored one. Center changes alone are not compared.
        if (prev != null &&
            abs(prev.south - newView.south) < VIEW_EPSILON_DEG &&
            abs(prev.north - newView.north) < VIEW_EPSILON_DEG &&
            abs(prev.west - newView.west) < VIEW_EPSILON_DEG &&
            abs(prev.east - newView.east) < VIEW_EPSILON_DEG &&
            abs(prev.zoom - newView.zoom) < 0.01
        ) return // ignore sub-epsilon jitter
        viewFlow.value = newView
    }

    /** Start/stop gating for the loops. */
    fun setActive(active: Boolean) {
        if (activeFlow.value == active) return
        Log.d(TAG, "setActive($active)")
        activeFlow.value = active
        if (active) {
            // adsbLoop checks _signedOut at its head, so it must be cleared before the jobs start.
            _signedOut.value = false // reactivating clears the 401 gate
            // The first fetch after reactivation ignores any stored ETag.
            immediatePollOnce = true
            startJobs()
        } else {
            stopJobs()
        }
    }

    private fun startJobs() {
        // Cancels any running loops first so each loop runs once.
        stopJobs()
        droneJob = scope.launch { droneLoop() }
        adsbJob = scope.launch { adsbLoop() }
        sweepJob = scope.launch { expirySweep() }
    }

    private fun stopJobs() {
        droneJob?.cancel(); droneJob = null
        adsbJob?.cancel(); adsbJob = null
        sweepJob?.cancel(); sweepJob = null
    }

    // Drone loop: polls the drone feed every DRONE_POLL_MS while active.
    private suspend fun droneLoop() {
        // Each loop also exits on its own once activeFlow goes false.
        while (scope.isActive && activeFlow.value) {
            when (val r = client.fetchDrones()) {
                is FeedResult.Ok -> mergeDrones(r.document)
                FeedResult.Unauthorized -> {
                    // Drop the layer and stop.
                    Log.w(TAG, "drones: 401, clearing and stopping")
                    synchronized(droneLock) {
                        _drones.value = emptyMap()
                        droneYawHold.clear()
                    }
                    // Ends the drone loop until setActive toggles. Unlike the aircraft 401, this
                    // does not set _signedOut.
                    return
                }
                is FeedResult.Error -> {
                    Log.w(TAG, "drones: ${r.message}, backing off")
                    // Together with the poll delay below, an error waits 10 s before retrying.
                    delay(8_000L)
                }
                else -> Unit
            }
            delay(DRONE_POLL_MS)
        }
    }

    private suspend fun mergeDrones(doc: AdtkDocument) {
        val justSeen = ArrayList<String>()
        synchronized(droneLock) {
            val now = HashMap(_drones.value)
            for (raw in doc.tracks) {
                if (raw.source != 2) continue // drone feed entries only
                // A poll without yaw reuses the last yaw seen for this id; this is still null if none
                // has been seen yet.
                val yaw = raw.yawDeg ?: droneYawHold[raw.id]
                if (raw.yawDeg != null) droneYawHold[raw.id] = raw.yawDeg
                val track = if (raw.yawDeg == null) raw.copy(yawDeg = yaw) else raw
                // New is judged against the current drone map. A drone that aged out in expirySweep
                // and then reappears is announced and auto-ingested again.
                if (!now.containsKey(track.id)) justSeen.add(track.id)
                now[track.id] = track
                if (track.id == _followedId.value) _followedTrack.value = track
                recordFix(track)
            }
            _drones.value = now
        }
        // Announce each new drone, then handle it on its own coroutine so the
        // drone poll does not wait on it.
        for (id in justSeen) {
            // With subscribers and a full 16-slot buffer, emit suspends. A slow collector can
            // therefore hold up this merge and the drone poll.
            _newDroneIds.emit(id)
            scope.launch { fetchHistoryOnce(id, true) }
        }
    }

    /** ADS-B loop: viewport fetches, one in flight, ETag-conditional. A zoomed-out
     *  view uses the whole-world tier instead; each request is abandoned when the
     *  view leaves its tier or changes materially. */
    private suspend fun adsbLoop() {
        // Starting at 0 lets the first request go out without waiting.
        var lastRequestAt = 0L
        while (scope.isActive && activeFlow.value && !_signedOut.value) {
            if (!_filter.value.aircraftEnabled) {
                // Suspends until aircraft are enabled; continue re-checks the active and sign-out
                // conditions.
                _filter.first { it.aircraftEnabled }
                continue
            }
            val v = viewFlow.value
            if (v == null) {
                viewFlow.first { it != null }
                continue
            }
            val worldTier = TrafficMath.useWorldTier(
                v.zoom, TrafficMath.estimateCells(v.south, v.north, v.west, v.east),
            )

            // Minimum gap between requests (sequential).
            val since = System.currentTimeMillis() - lastRequestAt
            // For example, 100 ms since the last request gives a 150 ms delay.
            if (since < ADSB_MIN_GAP_MS) delay(ADSB_MIN_GAP_MS - since)
            lastRequestAt = System.currentTimeMillis()

            if (worldTier) {
                // Show the last world body while the refresh is in flight.
                if (!_worldVisible.value && _worldTracks.value.isNotEmpty()) {
                    _worldVisible.value = true
                }
                val conditional = !immediatePollOnce
                val r = raceAgainstLeavingWorldTier {
                    client.fetchWorld(if (conditional) worldEtag else null, conditional)
                }
                // Null means the view left the world tier mid-flight and the fetch was cancelled.
                if (r == null) {
                    // Zoomed in again: a live fetch for this view is due, right now.
                    immediatePollOnce = true
                    continue
                }
                immediatePollOnce = false
                when (r) {
                    is FeedResult.Ok -> {
                        noteInfo(r.info)
                        // The view can have left the world tier while this request
                        // was in flight; a stale world body is dropped.
                        if (stillWantsWorldTier()) {
                            worldEtag = r.etag
                            _worldTracks.value = r.document.tracks
                            _worldVisible.value = true
                            // The aircraft map is emptied here, so the viewport ETag is dropped as
                            // well. Otherwise the next viewport fetch could get a 304 and leave
                            // the map empty.
                            _aircraft.value = emptyMap()
                            adsbEtag = null
                        } else {
                            Log.d(TAG, "world 200 dropped: view is on the live tier now")
                        }
                    }
                    is FeedResult.NotModified -> {
                        noteInfo(r.info)
                        // Body unchanged: wait before the next conditional probe.
                        worldBackoff(WORLD_RECHECK_MS)
                    }
                    FeedResult.Unauthorized -> { signOut(); return }
                    FeedResult.NotReady -> worldBackoff(NOT_READY_MS)
                    is FeedResult.RateLimited -> {
                        // Retry-After is in seconds. For example, 5 s gives 5 000 ms, raised to
                        // the 15 000 ms floor by max; 30 s gives 30 000 ms.
                        val wait = r.retryAfterS?.let { it * 1000L } ?: RATE_LIMIT_MS
                        Log.w(TAG, "world: 429, waiting ${wait}ms")
                        // Unlike the viewport branch, this wait ends early if the view leaves the
                        // world tier.
                        worldBackoff(max(wait, RATE_LIMIT_MS))
                    }
                    is FeedResult.Error -> {
                        Log.w(TAG, "world: ${r.message}, backing off")
                        worldBackoff(BACKOFF_MS)
                    }
                }
                continue
            }

            // Conditional only when an ETag exists and no fresh fetch is pending.
            val conditional = adsbEtag != null && !immediatePollOnce
            val refPoint = pendingRefPoint(v)
            val r = raceAgainstViewChange(v) {
                client.fetchAdsb(v.south, v.north, v.west, v.east, if (conditional) adsbEtag else null, conditional, refPoint?.lat, refPoint?.lon)
            }
            // Loops straight back; the minimum gap at the top still applies.
            if (r == null) {
                // View changed materially: loop around and fetch for the new view.
                continue
            }
            immediatePollOnce = false
            when (r) {
                is FeedResult.Ok -> {
                    Log.d(TAG, "adsb 200: ${r.document.tracks.size} aircraft in view")
                    noteInfo(r.info)
                    // The view may have moved onto the world tier while this request
                    // was in flight; a stale viewport body is dropped.
                    if (stillWantsWorldTier()) {
                        Log.d(TAG, "adsb 200 dropped: view is on the world tier now")
                        // The dropped body leaves adsbEtag unchanged, so the stored ETag still
                        // matches the aircraft map being shown.
                        continue
                    }
                    // refGroundM and refGroundPoint are updated together, and only when this
                    // request asked for a reference and the response carried one.
                    if (refPoint != null && r.info.refGroundM != null) {
                        refGroundM = r.info.refGroundM
                        refGroundPoint = refPoint
                    }
                    // Aircraft may have been switched off while this request was in flight.
                    if (!_filter.value.aircraftEnabled) continue
                    adsbEtag = r.etag
                    val next = r.document.tracks
                        .filter { it.source == 1 } // ADS-B entries only
                        .associateBy { it.id }
                    // The map is replaced wholesale, so aircraft that leave the viewport vanish at
                    // once rather than through expiry.
                    _aircraft.value = next
                    _selectedId.value?.let { id -> next[id]?.let(::recordFix) }
                    _followedId.value?.let { fid ->
                        next[fid]?.let { t -> _followedTrack.value = t; recordFix(t) }
                    }
                    // A viewport 200 supersedes the world tier.
                    if (_worldVisible.value) {
                        _worldVisible.value = false
                        _worldTracks.value = emptyList()
                        // The world list is emptied, so the next world fetch must be
                        // unconditional.
                        worldEtag = null
                    }
                }
                is FeedResult.NotModified -> {
                    // Unchanged: keep the current aircraft.
                    noteInfo(r.info)
                }
                FeedResult.Unauthorized -> {
                    signOut()
                    return
                }
                // A plain delay: a view change does not shorten it.
                FeedResult.NotReady -> delay(NOT_READY_MS)
                is FeedResult.RateLimited -> {
                    // 429: wait at least RATE_LIMIT_MS.
                    val wait = r.retryAfterS?.let { it * 1000L } ?: RATE_LIMIT_MS
                    Log.w(TAG, "adsb: 429, waiting ${wait}ms")
                    delay(max(wait, RATE_LIMIT_MS))
                }
                is FeedResult.Error -> {
                    Log.w(TAG, "adsb: ${r.message}, backing off")
                    delay(BACKOFF_MS)
                }
            }
        }
    }

    /** Run a fetch that is abandoned if the view leaves the world tier mid-flight.
     *  Returns null when abandoned, else the fetch result. */
    private suspend fun <T> raceAgainstLeavingWorldTier(
        request: suspend () -> FeedResult<T>,
    ): FeedResult<T>? = coroutineScope {
        val fetch = async { request() }
        // StateFlow.first sees the current value at once. If the view has already left the world
        // tier, the fetch is abandoned immediately.
        val leftWorldTier = async { viewFlow.first { it != null && !wantsWorldTier(it) } }
        kotlinx.coroutines.selects.select<FeedResult<T>?> {
            fetch.onAwait { result ->
                leftWorldTier.cancel()
                result
            }
            leftWorldTier.onAwait {
                fetch.cancel()
                null
            }
        }
    }

    /** Sleep up to [ms], but wake early if the view leaves the world tier. */
    private suspend fun worldBackoff(ms: Long) {
        withTimeoutOrNull(ms) {
            // withTimeoutOrNull returns null after ms; either way the caller just loops around.
            viewFlow.first { it == null || !wantsWorldTier(it) }
        }
    }

    /** True when the current viewport still selects the world tier. */
    private fun stillWantsWorldTier(): Boolean {
        // A null view counts as still on the world tier here, whereas worldBackoff wakes on a null
        // view.
        val v = viewFlow.value ?: return true
        return wantsWorldTier(v)
    }

    /** Whether [view] is served by the whole-world tier. */
    private fun wantsWorldTier(view: ViewBox): Boolean {
        return TrafficMath.useWorldTier(
            view.zoom, TrafficMath.estimateCells(view.south, view.north, view.west, view.east),
        )
    }

    /**
     * Run a fetch that is abandoned once the view changes materially from
     * [requestView] (pan by more than [MATERIAL_PAN_FRACTION] of the span, or zoom
     * by more than [MATERIAL_ZOOM_DELTA]).
     *
     * Returns null when the request was abandoned, otherwise the fetch result.
     */
    private suspend fun <T> raceAgainstViewChange(
        requestView: ViewBox,
        request: suspend () -> FeedResult<T>,
    ): FeedResult<T>? = coroutineScope {
        val fetch = async { request() }
        val changed = async {
            viewFlow.first { it != null && viewChangedMaterially(requestView, it) }
        }
        kotlinx.coroutines.selects.select<FeedResult<T>?> {
            fetch.onAwait { result ->
                changed.cancel()
                result
            }
            changed.onAwait {
                fetch.cancel()
                null
            }
        }
    }

    private fun pendingRefPoint(v: ViewBox): TrafficMath.LatLon? {
        // Only worth re-asking for the reference elevation when the view has
        // moved ≥ 2 km since the last reference point.
        val last = refGroundPoint
        val center = TrafficMath.LatLon(v.centerLat, v.centerLon)
        // A null last point forces the first request to ask for the reference elevation.
        if (last == null || TrafficMath.distanceM(last.lat, last.lon, center.lat, center.lon) >= REF_MOVE_THRESHOLD_M) {
            return center
        }
        return null
    }

    private fun recordFix(track: TrafficTrack) {
        // Trails only for drones and the selected/followed aircraft.
        if (!track.isDrone && track.id != _selectedId.value && track.id != _followedId.value) return
        _trails.update { old ->
            val list = old[track.id].orEmpty()
            val last = list.lastOrNull()
            // A repeated observation with the same timestamp adds no fix.
            if (last != null && last.timeMs == track.observedMs) return@update old
            // Unwrap longitude against the previous fix so a track crossing the
            // ±180° seam stays continuous.
            val lon = TrafficMath.unwrapLonNear(last?.lon, track.lon)
            // A position within 1e-6° of the last fix adds no fix.
            if (last != null && abs(last.lat - track.lat) < 1e-6 &&
                abs(last.lon - lon) < 1e-6) return@update old
            // The stored longitude is the unwrapped value and may lie outside ±180°.
            val grown = list + TrackFix(track.observedMs, track.lat, lon, track.altM, track.groundM)
            old + (track.id to trimmedTrail(grown, track.isDrone, track.observedMs))
        }
    }

    /** Bound a trail list: cap the count, then for drones drop fixes older than
     *  4 hours. */
    private fun trimmedTrail(fixes: List<TrackFix>, isDrone: Boolean, nowMs: Long): List<TrackFix> {
        // takeLast keeps the newest 5 000 fixes.
        val capped = fixes.takeLast(HISTORY_MAX)
        if (!isDrone) return capped
        // In recordFix nowMs is the track's observed time; in mergeHistory it is the wall clock.
        // Fixes more than 4 h older than that are dropped from drone trails.
        val cutoff = nowMs - DRONE_TRAIL_RETENTION_MS
        // Only the first fix is checked. When it is within the cutoff, the list is returned
        // without filtering.
        if (capped.firstOrNull()?.let { it.timeMs < cutoff } != true) return capped
        return capped.filter { it.timeMs >= cutoff }
    }

    /** One history fetch per id (called on select/follow). A failing id is
     *  retried after [HISTORY_RETRY_MS]. */
    private val historyFailedAt = Collections.synchronizedMap(HashMap<String, Long>())

    private suspend fun fetchHistoryOnce(id: String, isDrone: Boolean) {
        // The retry window is checked before claiming the id. add returns false while the id is
        // claimed or already merged, so concurrent select and follow calls fetch only once.
        if (!historyRetryAllowed(id)) return
        if (!historyFetched.add(id)) return
        when (val r = client.fetchHistory(id, isDrone)) {
            is FeedResult.Ok -> mergeHistory(id, r.document, isDrone)
            // On a 401 the id stays in historyFetched. It is not fetched again until deselect,
            // unfollow or drone expiry removes it.
            FeedResult.Unauthorized ->
                Log.d(TAG, "history 401 for $id, not retrying")
            is FeedResult.Error -> {
                Log.w(TAG, "history for $id: ${r.message}")
                // Allow a timed retry: failedAt suppresses re-attempts
                // for HISTORY_RETRY_MS.
                historyFailedAt[id] = System.currentTimeMillis()
                historyFetched.remove(id)
            }
            else -> Unit
        }
    }

    private fun historyRetryAllowed(id: String): Boolean {
        val failedAt = historyFailedAt[id] ?: return true
        return System.currentTimeMillis() - failedAt >= HISTORY_RETRY_MS
    }

    private fun mergeHistory(id: String, serverFixes: List<TrackFix>, isDrone: Boolean) {
        if (serverFixes.isEmpty()) return
        _trails.update { old ->
            val current = old[id].orEmpty()
            // Live fixes at or before the last server fix's time are dropped; the server copy
            // wins.
            val cutoff = serverFixes.last().timeMs
            // Server history first, then the live points newer than its last fix.
            val live = current.filter { it.timeMs > cutoff }
            val merged = (serverFixes + live)
                .fold(mutableListOf<TrackFix>()) { acc, fix ->
                    // Unwrap each longitude against the previous merged fix.
                    val lon = TrafficMath.unwrapLonNear(acc.lastOrNull()?.lon, TrafficMath.normalizeLon(fix.lon))
                    acc += fix.copy(lon = lon)
                    acc
                }
            old + (id to trimmedTrail(merged, isDrone, System.currentTimeMillis()))
        }
    }

    private suspend fun fetchPhotoOnce(track: TrafficTrack) {
        // The null placeholder marks a fetch in flight.
        if (_photos.value.containsKey(track.id)) return  // fetched (or in flight)
        _photos.update { it + (track.id to null) }
        // An empty registration is passed as null.
        val reg = track.reg.takeIf { it.isNotEmpty() }
        when (val r = client.fetchPhoto(track.id, reg)) {
            is FeedResult.Ok -> _photos.update { it + (track.id to r.document) }
            is FeedResult.Error -> {
                Log.w(TAG, "photo for ${track.id}: ${r.message}")
                // Results other than Ok and Error leave the null entry in place, so that id is not
                // fetched again.
                _photos.update { it - track.id }  // allows a later retry
            }
            else -> Unit
        }
    }

    /** Age-out sweep (5 s): drone 180 s, adsb 300 s by observed time. Drops
     *  the selection if its target aged out everywhere. */
    private suspend fun expirySweep() {
        while (scope.isActive && activeFlow.value) {
            delay(EXPIRY_SWEEP_MS)
            val now = System.currentTimeMillis()
            // Age is measured on the device clock against observedMs.
            _aircraft.update { aircraftNow ->
                val adsb = aircraftNow.filterValues { now - it.observedMs < AIRCRAFT_EXPIRY_MS }
                if (adsb.size != aircraftNow.size) adsb else aircraftNow
            }
            synchronized(droneLock) {
                val dronesNow = _drones.value
                val drones = dronesNow.filterValues { now - it.observedMs < DRONE_EXPIRY_MS }
                if (drones.size != dronesNow.size) {
                    val gone = dronesNow.keys - drones.keys
                    gone.forEach {
                        droneYawHold.remove(it)
                        historyFetched.remove(it)
                    }
                    // Aircraft trails are not touched here; they go on deselect or unfollow.
                    _trails.update { it - gone }
                    _drones.value = drones
                }
            }
            _selectedId.value?.let { sel ->
                // An aged-out target clears the selection; follow is handled below.
                val stillThere =
                    _aircraft.value.containsKey(sel) || _drones.value.containsKey(sel)
                // select(null) also drops the trail unless the target is followed.
                if (!stillThere) select(null)
            }
            // Follow ages out on the same schedule as the target it tracks, judged
            // on its own last-known record.
            _followedTrack.value?.let { track ->
                val expiry = if (track.isDrone) DRONE_EXPIRY_MS else AIRCRAFT_EXPIRY_MS
                // Judged on the followed snapshot, which may still exist after the target has left
                // both maps.
                if (now - track.observedMs >= expiry) setFollowed(null)
            }
        }
    }

    private fun signOut() {
        Log.w(TAG, "aircraft feed 401: stopping the traffic layer")
        _signedOut.value = true
        _aircraft.value = emptyMap()
        _worldTracks.value = emptyList()
        _worldVisible.value = false
        adsbEtag = null
        worldEtag = null
    }

    private fun noteInfo(info: FeedInfo) {
        // A 304 also updates this flag, using the info sent with the 304.
        _viewTruncated.value = info.truncated
    }

    companion object {
        private const val TAG = "TrafficRepository"
        private const val DRONE_POLL_MS = 2_000L
        private const val ADSB_MIN_GAP_MS = 250L
        private const val WORLD_RECHECK_MS = 1_000L
        private const val BACKOFF_MS = 10_000L
        private const val RATE_LIMIT_MS = 15_000L
        private const val NOT_READY_MS = 5_000L
        private const val DRONE_EXPIRY_MS = 180_000L
        private const val AIRCRAFT_EXPIRY_MS = 300_000L
        private const val EXPIRY_SWEEP_MS = 5_000L
        private const val HISTORY_MAX = 5_000
        /** Drone track history kept on the device. */
        private const val DRONE_TRAIL_RETENTION_MS = 4 * 60 * 60 * 1_000L
        /** Failed history fetches retry after this interval (per id). */
        private const val HISTORY_RETRY_MS = 60_000L
        private const val REF_MOVE_THRESHOLD_M = 2_000.0
        private const val VIEW_EPSILON_DEG = 0.002
        /** A reported viewport counts as a MATERIAL change (abandons an in-flight
         *  viewport fetch) when the center moves more than this fraction of the
         *  viewport span... */
        private const val MATERIAL_PAN_FRACTION = 0.25
        /** ...or the zoom level changes by more than this. */
        private const val MATERIAL_ZOOM_DELTA = 0.2

        /** Pure material-view-change classifier, see [MATERIAL_PAN_FRACTION].
         *  Center deltas are measured as fractions of the [from] view's spans;
         *  longitude deltas are wrap-shortest, and both spans are guarded
         *  against zero. */
        internal fun viewChangedMaterially(from: ViewBox, to: ViewBox): Boolean {
            // For example, going from zoom 10 to 10.3 is material.
            if (abs(from.zoom - to.zoom) > MATERIAL_ZOOM_DELTA) return true
            // Both spans are floored so a degenerate view does not divide by zero.
            val latSpan = (from.north - from.south).coerceAtLeast(1e-9)
            val lonSpan = viewWidthDeg(from).coerceAtLeast(1e-9)
            val dLat = abs(to.centerLat - from.centerLat) / latSpan
            // Shortest-path delta across the seam; a viewport spanning the
            // antimeridian has west > east, so widths use the wrapped difference.
            val dLon = abs(TrafficMath.normalizeLon(to.centerLon - from.centerLon)) / lonSpan
            // For example, with a 10° latitude span, a 3° center move gives 0.3, which exceeds
            // 0.25.
            return dLat > MATERIAL_PAN_FRACTION || dLon > MATERIAL_PAN_FRACTION
        }

        /** Viewport width in degrees, also across the antimeridian. */
        private fun viewWidthDeg(view: ViewBox): Double {
            val d = view.east - view.west
            // For example, west 170 and east -170 give -340 + 360 = 20°.
            return if (d < 0.0) d + 360.0 else d
        }
    }
}
