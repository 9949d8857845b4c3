package com.brivevia.uav.feature.mission_planning.ui

import android.util.Log

import com.brivevia.uav.feature.mission_planning.api.MissionPlanRequestBody
import com.brivevia.uav.feature.mission_planning.data.PreviewResponseApplier

import kotlinx.coroutines.flow.update

// Submits the built body for preview and applies the response to the state;
// on failure the error message is stored in the state.
internal class SubmitPreviewAction(private val body: MissionPlanRequestBody,
    private val viewModel: MissionPlanViewModel,
    private val clearedDirtyIds: Set<String>) {
    /**
     * Both outcomes clear isSubmittingPreview. lastSentPreviewBody changes only on success, so a
     * body whose submit failed can be sent again.
     */
    suspend operator fun invoke() {
        Log.d("MissionPlanVM", "submitPreview body: $body")
        val result = viewModel.planRepo.submitPreview(body)
        // On success, LAANC availability comes from the session provider, not the response.
        // Completed steps are recomputed only after the new state is stored. On failure,
        // draftError takes e.message, which may be null.
        result.fold(
            onSuccess = { resp ->
                // Dedup cache: only set this AFTER the API confirms the body reached the
                // server. A failed network call must not stamp the dedup record.
                viewModel. lastSentPreviewBody = body
                Log.d(
                    "MissionPlanVM",
                    "submitPreview response: laanc.required=${resp.laanc.required} maxAltitude=${resp.laanc.maxAltitude} " +
                        "authOption=${resp.laanc.authOption} drones=${resp.equipment?.drones?.size ?: 0} " +
                        "participants=${resp.participants.size}"
                )
                viewModel._state.update { s ->
                    PreviewResponseApplier.apply(s, resp, clearedDirtyIds)
                        .copy(
                            laancAvailable = viewModel.sessionProvider.sharedIsLaancAvailable,
                            isSyncingPreview = false,
                            previewSyncError = null
                        )
                }
                viewModel.recomputeCompletedSteps()
            },
            onFailure = { e ->
                Log.w("MissionPlanVM", "submitPreview failed: ${e.message}")
                viewModel._state.update { it.copy(isSyncingPreview = false, previewSyncError = e.message) }
            }
        )
    }
}
