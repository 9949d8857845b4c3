/*
 * Turns each emitted mission list into one identifier-to-profile-image map and writes it into the
 * view model state.
 */
package com.brivevia.uav.feature.mission_planning.ui

import com.brivevia.uav.core.common.models.Mission

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Collects participant and approver profile images keyed by user identifier
// and stores them in the state.
internal class ApproverAvatarsCollector(private val viewModel: MissionPlanViewModel) : FlowCollector<List<Mission>> {
    override suspend fun emit(value: List<Mission>) {
        // Duplicate identifiers keep the last image seen, so approval records override
        // participants and later missions override earlier ones.
        val approverAvatars = value.fold(mutableMapOf<String, String>()) { acc, mission ->
            mission.participants.forEach { p ->
                if (p.identifier.isNotBlank() && p.profileImage.isNotBlank()) acc[p.identifier] = p.profileImage
            }
            mission.approval?.records.orEmpty().forEach { rec ->
                val profileImage = rec.user.profileImage.orEmpty()
                // Entries with a blank identifier or a blank image are skipped.
                if (rec.user.identifier.isNotBlank() && profileImage.isNotBlank()) {
                    acc[rec.user.identifier] = profileImage
                }
            }
            acc
        }.toMap()
        // Replaces the whole map, dropping avatars missing from the latest list.
        viewModel._state.update { it.copy(approverAvatarsByIdentifier = approverAvatars) }
    }
}
