package com.brivevia.uav.feature.mission_planning.data

import android.util.Log
import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.feature.mission.data.MissionDetailResponse
import com.brivevia.uav.feature.mission_planning.api.MissionPlanApiService
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.api.MissionPlanRequestBody
import com.brivevia.uav.feature.mission_planning.api.Pilot
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

@Singleton
class MissionPlanRepository @Inject constructor(
    private val sessionProvider: SessionProvider,
    private val apiService: MissionPlanApiService,
    private val dao: MissionPlanDao,
    private val endpoints: MissionPlanEndpoints,
    moshi: Moshi
) {
    /**
     * Adapters are built once per repository instance and reused for every serialize and parse
     * call.
     */
    private val previewAdapter: JsonAdapter<MissionPlanPreviewResponse> = moshi.adapter(MissionPlanPreviewResponse::class.java)
    private val requestAdapter: JsonAdapter<MissionPlanRequestBody> = moshi.adapter(MissionPlanRequestBody::class.java)
    private val checklistStateAdapter: JsonAdapter<PersistedChecklistState> = moshi.adapter(PersistedChecklistState::class.java)

    /**
     * Flow that emits the current paused draft for the active user, or null.
     */
    fun observeInProcess(): Flow<MissionPlanEntity?> {
        // The user id is read once, when this is called; the returned Flow keeps tracking that
        // user even if the session user changes later.
        return dao.observeForUser(sessionProvider.sharedUserUniqueId.orEmpty())
    }

    /**
     * Get or lazily create the local draft row for the current user.
     * Returns the existing draft, or creates a fresh one with a new planId.
     */
    suspend fun getOrInitDraft(): MissionPlanEntity = withContext(Dispatchers.IO) {
        val userUniqueId = sessionProvider.sharedUserUniqueId.orEmpty()
        // One draft row per user; a row is created only when none exists, so a new planId appears
        // only after the previous draft is deleted.
        dao.getForUser(userUniqueId) ?: run {
            val entity = MissionPlanEntity(
                userId = userUniqueId,
                clientRequestId = UUID.randomUUID().toString(),
                createdAtEpochMillis = System.currentTimeMillis()
            )
            dao.upsert(entity)
            entity
        }
    }

    /**
     * Send the full plan for a preview.
     * On success, stores the mission hash and the returned preview JSON in the local draft.
     */
    suspend fun submitPreview(body: MissionPlanRequestBody): Result<MissionPlanPreviewResponse> = withContext(Dispatchers.IO) {
        Log.d("MissionPlanRepo", "submitPreview REQUEST: ${requestAdapter.toJson(body)}")
        val result = handleApiResponse(apiService.submitPreview(endpoints.missions, body))
        result.onSuccess { response ->
            val previewJson = previewAdapter.toJson(response)
            Log.d("MissionPlanRepo", "submitPreview RESPONSE: $previewJson")
            // If no draft row exists at this point, for example because it was discarded while the
            // request was in flight, a new row with a fresh planId is created to hold the preview.
            val draft = getOrInitDraft()
            dao.upsert(
                draft.copy(
                    missionHash = response.missionHash,
                    lastServerResponseJson = previewJson
                )
            )
        }.onFailure { e ->
            Log.w("MissionPlanRepo", "submitPreview FAILED: ${e.message}")
        }
        return@withContext result
    }

    /**
     * Finalize the plan, returning the full MissionDetailResponse.
     * After success, deletes the local draft row.
     */
    suspend fun submitFinalize(body: MissionPlanRequestBody): Result<MissionDetailResponse> = withContext(Dispatchers.IO) {
        Log.d("MissionPlanRepo", "submitFinalize REQUEST: ${requestAdapter.toJson(body)}")
        val result = handleApiResponse(apiService.submitFinalize(endpoints.missions, body))
        result.onSuccess {
            Log.d("MissionPlanRepo", "submitFinalize RESPONSE OK")
            // The draft is removed only on success; on failure it stays so the same plan can be
            // resubmitted.
            dao.deleteForUser(sessionProvider.sharedUserUniqueId.orEmpty())
        }.onFailure { e ->
            Log.w("MissionPlanRepo", "submitFinalize FAILED: ${e.message}")
        }
        return@withContext result
    }

    /**
     * Parse a cached previewJson string back into MissionPlanPreviewResponse.
     */
    fun parsePreviewJson(json: String?): MissionPlanPreviewResponse? {
        if (json == null) return null
        // Malformed JSON and an adapter result of null both yield null instead of throwing.
        return runCatching { previewAdapter.fromJson(json) }.getOrNull()
    }

    /**
     * Persist the checklist state to the draft row.
     */
    suspend fun saveChecklistState(state: PersistedChecklistState): Unit = withContext(Dispatchers.IO) {
        // copy keeps the stored missionHash, previewJson and edit flag, replacing only the
        // checklist JSON.
        val draft = getOrInitDraft()
        dao.upsert(
            draft.copy(
                checklistStateJson = checklistStateAdapter.toJson(state)
            )
        )
    }

    fun parseChecklistState(json: String?): PersistedChecklistState? {
        if (json == null) return null
        return runCatching { checklistStateAdapter.fromJson(json) }.getOrNull()
    }

    /**
     * Mark the local draft as user-edited.
     */
    suspend fun markDraftEdited(): Unit = withContext(Dispatchers.IO) {
        val draft = getOrInitDraft()
        // Skips the write when the flag is already set, so repeated edits cost one write at most.
        if (!draft.hasUserEdits) {
            dao.upsert(draft.copy(hasUserEdits = true))
        }
    }

    /**
     * Discard the local draft entirely.
     */
    suspend fun discardLocalDraft(): Unit = withContext(Dispatchers.IO) {
        dao.deleteForUser(sessionProvider.sharedUserUniqueId.orEmpty())
    }

    /**
     * Fetch available pilots.
     */
    suspend fun fetchPilots(): Result<List<Pilot>> = withContext(Dispatchers.IO) {
        handleApiResponse(apiService.getPilots(endpoints.pilots))
    }
}
