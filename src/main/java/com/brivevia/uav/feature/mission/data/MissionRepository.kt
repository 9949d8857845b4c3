/*
 * Keeps a per-user local copy of missions in step with the mission API and preloads the images
 * those missions show into Coil's cache. Every cache read and write is keyed by the session's
 * shared user id, taken fresh on each call. refreshMissions replaces the whole list and keeps
 * detail fields from rows already cached. getMissionDetail writes a single mission through
 * mergeMissionForCache. updateCachedChecklistAnswers edits checklist answers only in the cache.
 * The approval and start, pause, resume and stop calls only hit the network and leave the cache as
 * it was.
 */
package com.brivevia.uav.feature.mission.data

import android.app.Application
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.storage.Prefs
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Data layer for missions, combining the remote API (MissionApiService) with the
 * local cache (MissionDao). Cached data is scoped to the current session user.
 */
class MissionRepository @Inject constructor(
    private val application: Application,
    private val apiService: MissionApiService,
    private val sessionProvider: SessionProvider,
    private val missionDao: MissionDao,
    private val prefs: Prefs,
    private val imageLoader: ImageLoader
) {

    /**
     * Provides a reactive Flow of missions for the current active session.
     */
    fun observeMissions(): Flow<List<Mission>> {
        // A missing session id becomes an empty string rather than skipping the query, so the DAO
        // is always called with some key.
        val sharedUserUniqueId = sessionProvider.sharedUserUniqueId.orEmpty()
        return missionDao.getAllMissions(sharedUserUniqueId)
    }

    /**
     * Reads only the local cache, never the network, and returns null when this user has no row
     * with that hash.
     */
    suspend fun getMissionByHash(missionHash: String): Mission? {
        val sharedUserUniqueId = sessionProvider.sharedUserUniqueId.orEmpty()
        return missionDao.getMissionByHash(sharedUserUniqueId, missionHash)
    }

    /**
     * Writes checklist answers into the cached mission only, across all three checklist lists, so
     * the local copy reflects a submission without a network round trip.
     */
    suspend fun updateCachedChecklistAnswers(
        missionHash: String,
        submissionId: String,
        answers: Map<String, String>
    ) {
        // A blank submission id or no answers means there is nothing to match or write, so the DAO
        // is never touched.
        if (submissionId.isBlank() || answers.isEmpty()) return
        val sharedUserUniqueId = sessionProvider.sharedUserUniqueId.orEmpty()
        // With no cached mission for this user and hash, the update is silently dropped.
        val mission = missionDao.getMissionByHash(sharedUserUniqueId, missionHash) ?: return
        val checklists = mission.checklists
        val updatedChecklists = checklists.copy(
            predeployment = patchChecklistFields(submissionId, answers, checklists.predeployment),
            riskassessment = patchChecklistFields(submissionId, answers, checklists.riskassessment),
            postmission = patchChecklistFields(submissionId, answers, checklists.postmission)
        )
        // The whole mission copy is written back, so every non-checklist field keeps the value
        // just read from the cache.
        missionDao.insertMission(mission.copy(checklists = updatedChecklists))
    }

    /**
     * Only refs whose submissionId equals the given one are rebuilt. Inside them, a field changes
     * only when its id is a key in answers. For example, answers {"f1" to "Yes"} with fields f1
     * and f2 sets f1's answerValue to "Yes" and leaves f2 as it was.
     */
    private fun patchChecklistFields(
        submissionId: String,
        answers: Map<String, String>,
        refs: List<MissionChecklistRef>
    ): List<MissionChecklistRef> = refs.map { ref ->
        if (ref.submissionId != submissionId) return@map ref
        ref.copy(
            fields = ref.fields.map { field ->
                val fieldId = field.id
                // A field with a null id cannot be matched, so it is kept unchanged.
                val patchedAnswer = fieldId?.let { answers[it] }
                if (patchedAnswer != null) field.copy(answerValue = patchedAnswer) else field
            }
        )
    }

    /**
     * Fetches the mission list from the network, merges the cached detail fields
     * into each known mission and replaces the local cache with the result.
     */
    suspend fun refreshMissions(): Result<MissionsResponse> {
        val savedLocation = prefs.getSavedDeviceLocation()

        val baseUrl =
            application.getString(R.string.endpointMissions)

        // With a saved location of 40.5 and -3.2, the query becomes "?lat=40.5&long=-3.2" after
        // the base URL.
        val endpoint =
            "$baseUrl?lat=${savedLocation.latitude}&long=${savedLocation.longitude}"

        val result = handleApiResponse(apiService.getMissions(endpoint))

        // The cache changes only on success; on failure the same Result is returned and the cached
        // list is left as it was.
        result.onSuccess { response ->
            val sharedUserUniqueId = sessionProvider.sharedUserUniqueId.orEmpty()
            val existingMissions = missionDao.getAllMissionsOnce(sharedUserUniqueId)
            // If the cache ever held two rows with the same hash, associateBy keeps the last one.
            val cacheMap = existingMissions.associateBy { it.missionHash }

            val mergedData = response.data.map { remote ->
                val cached = cacheMap[remote.missionHash]
                // For a mission already cached, the remote row supplies every field not named
                // below and the named fields come from the cache. Risk alone prefers the remote
                // value: remote risk null with cached risk X gives X.
                if (cached != null) {
                    remote.copy(
                        userId = sharedUserUniqueId,
                        risk = remote.risk ?: cached.risk,
                        participants = cached.participants,
                        description = cached.description,
                        additionalRisk = cached.additionalRisk,
                        addressLine1 = cached.addressLine1,
                        addressLine2 = cached.addressLine2,
                        coordinates = cached.coordinates,
                        type = cached.type,
                        operationType = cached.operationType,
                        operationHeightInFeet = cached.operationHeightInFeet,
                        operationHeightMaxInFeet = cached.operationHeightMaxInFeet,
                        autoLinkFlights = cached.autoLinkFlights,
                        nearestAirportInMeters = cached.nearestAirportInMeters,
                        exemption = cached.exemption,
                        missionKML = cached.missionKML,
                        laanc = cached.laanc,
                        createdBy = cached.createdBy,
                        equipment = cached.equipment,
                        approval = cached.approval,
                        documents = cached.documents,
                        advisories = cached.advisories,
                        missionEvents = cached.missionEvents,
                        allowMobileMissionControl = cached.allowMobileMissionControl,
                        autoOpenChecklist = cached.autoOpenChecklist,
                        postMissionChecklistHash = cached.postMissionChecklistHash
                    )
                } else {
                    // A mission not seen before is stored exactly as received, only stamped with
                    // the current user id.
                    remote.copy(userId = sharedUserUniqueId)
                }
            }

            // Cached missions whose hash is absent from the response are not carried into
            // mergedData.
            missionDao.replaceAllMissions(sharedUserUniqueId, mergedData)

            // Warm up Coil cache for the mission thumbnails.
            mergedData.forEach { mission ->
                mission.missionThumbnail?.let { url ->
                    val request = ImageRequest.Builder(application)
                        .data(url)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    // enqueue starts the load in the background without waiting, so
                    // refreshMissions returns before any image finishes. Missions with a null
                    // thumbnail are skipped.
                    imageLoader.enqueue(request)
                }
            }
        }

        return result
    }

    /**
     * Loads the mission detail from the API; on success merges it with the cached
     * mission, stores it locally and warms up the image cache.
     */
    suspend fun getMissionDetail(missionHash: String, deviceWidth: String): Result<MissionDetailResponse> {
        val savedLocation = prefs.getSavedDeviceLocation()

        val baseUrl =
            application.getString(R.string.endpointMissions)

        // Unlike the list call, the hash goes in the path and device_width is added to the query
        // along with the location.
        val endpoint =
            "$baseUrl/$missionHash?device_width=$deviceWidth&lat=${savedLocation.latitude}&long=${savedLocation.longitude}"
        val result = handleApiResponse(apiService.getMissionDetail(endpoint))

        // Only a successful response updates the cache. The row is looked up by the hash in the
        // response data, not by the missionHash argument.
        result.getOrNull()?.let { response ->
            val sharedUserUniqueId = sessionProvider.sharedUserUniqueId.orEmpty()
            val existingMission = missionDao.getMissionByHash(sharedUserUniqueId, response.data.missionHash)

            // The detail copy replaces the cached row, but distance, thumbnail and risk fall back
            // to the cached values when the response leaves them null.
            val enrichedMission = mergeMissionForCache(existingMission, response.data, sharedUserUniqueId)
            missionDao.insertMission(enrichedMission)

            // Warm up the image cache for thumbnails, user profiles, and drone images
            enrichedMission.missionThumbnail?.let {
                val request = ImageRequest.Builder(application).data(it)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build()
                imageLoader.enqueue(request)
            }
            // Blank profile image strings are skipped so no request is built for an empty URL.
            enrichedMission.participants.forEach { participant ->
                participant.profileImage.takeIf { it.isNotBlank() }?.let { url ->
                    val request = ImageRequest.Builder(application).data(url)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
            // A null equipment or drone list skips this loop. For each drone, both the thumbnail
            // and the full image are preloaded when present and not blank.
            enrichedMission.equipment?.drones?.forEach { drone ->
                drone.imageThumbnail?.takeIf { it.isNotBlank() }?.let { url ->
                    val request = ImageRequest.Builder(application).data(url)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    imageLoader.enqueue(request)
                }
                drone.image?.takeIf { it.isNotBlank() }?.let { url ->
                    val request = ImageRequest.Builder(application).data(url)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
        }

        return result
    }

    /**
     * Deletes all cached missions of the current session user.
     */
    suspend fun clearUserData() {
        // Only rows keyed by the current session id are deleted; other users' cached missions
        // stay.
        val sharedUserUniqueId = sessionProvider.sharedUserUniqueId.orEmpty()
        missionDao.deleteAllMissions(sharedUserUniqueId)
    }

    // --- Mission Control Operations ---

    suspend fun requestMissionApproval(missionHash: String): Result<Unit> {
        // Approval calls build their URL from the endpointMission resource, while start, pause,
        // resume and stop use endpointMissions.
        val baseUrl = application.getString(R.string.endpointMission)
        val endpoint = "$baseUrl/$missionHash/requestapproval"
        // None of the control calls write to the cache, so the cached mission shows the new state
        // only after getMissionDetail or refreshMissions runs again.
        return handleApiResponse(apiService.requestMissionApproval(endpoint))
    }

    suspend fun approveMission(missionHash: String, payload: MissionApprovalRequest): Result<Unit> {
        val baseUrl = application.getString(R.string.endpointMission)
        val endpoint = "$baseUrl/$missionHash/approval"
        return handleApiResponse(apiService.approveMission(endpoint, payload))
    }

    /**
     * Start, pause and resume share this shape and return the detail response, leaving the caller
     * to decide what to do with it.
     */
    suspend fun startMission(missionHash: String, body: MissionControlRequestBody): Result<MissionDetailResponse> {
        val baseUrl = application.getString(R.string.endpointMissions)
        val endpoint = "$baseUrl/$missionHash/start"
        return handleApiResponse(apiService.startMission(endpoint, body))
    }

    suspend fun pauseMission(missionHash: String, body: MissionControlRequestBody): Result<MissionDetailResponse> {
        val baseUrl = application.getString(R.string.endpointMissions)
        val endpoint = "$baseUrl/$missionHash/pause"
        return handleApiResponse(apiService.pauseMission(endpoint, body))
    }

    suspend fun resumeMission(missionHash: String, body: MissionControlRequestBody): Result<MissionDetailResponse> {
        val baseUrl = application.getString(R.string.endpointMissions)
        val endpoint = "$baseUrl/$missionHash/resume"
        return handleApiResponse(apiService.resumeMission(endpoint, body))
    }

    suspend fun stopMission(missionHash: String, body: MissionControlRequestBody): Result<StopMissionResponse> {
        val baseUrl = application.getString(R.string.endpointMissions)
        val endpoint = "$baseUrl/$missionHash/stop"
        // Stop differs only in returning a StopMissionResponse instead of the detail response.
        return handleApiResponse(apiService.stopMission(endpoint, body))
    }
}

/**
 * The detail response is the fuller copy of a mission, so it replaces the cached row; it is stamped
 * with the user id, and the list-only values it leaves empty are kept from the cached row.
 */
private fun mergeMissionForCache(cached: Mission?, remote: Mission, userId: String): Mission =
    remote.copy(
        userId = userId,
        distanceAwayInMeters = remote.distanceAwayInMeters ?: cached?.distanceAwayInMeters,
        missionThumbnail = remote.missionThumbnail ?: cached?.missionThumbnail,
        risk = remote.risk ?: cached?.risk
    )
