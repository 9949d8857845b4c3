/*
 * Holds an image loader, a mission and an initial expansion flag, and on invoke renders the
 * mission's approval records through ApprovalsRecordsSection inside the given LazyItemScope.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import coil.ImageLoader

import com.brivevia.uav.core.common.models.Mission

internal class ApprovalRecordsItem(
    private val imageLoader: ImageLoader,
    private val missionDetails: Mission,
    private val startRecordsExpanded: Boolean
) {
    @Composable
    operator fun invoke(item: LazyItemScope) { with(item) {
        // missionDetails.approval must be non-null before invoke runs, since the !! throws
        // NullPointerException otherwise.
        ApprovalsRecordsSection(
            imageLoader,
            missionDetails.approval!!.records,
            startExpanded = startRecordsExpanded
        )
    } }
}
