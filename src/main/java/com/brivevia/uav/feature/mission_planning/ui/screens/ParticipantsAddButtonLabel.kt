/*
 * Renders the add-participant button label, picking its wording from whether any drafts exist.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

@Composable
internal fun RowScope.ParticipantsAddButtonLabel(drafts: SnapshotStateList<ParticipantDraft>) {
    // Reading the snapshot list recomposes the label whenever drafts are added or removed.
    Text(
        if (drafts.isEmpty()) T(R.string.participant_title_add)
        else T(R.string.participant_title_add_another),
    )
}
