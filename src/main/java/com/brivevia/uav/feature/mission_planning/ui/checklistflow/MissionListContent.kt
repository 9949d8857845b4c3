/*
 * Renders a single lazy-list item that stacks every filtered mission inside one padded card,
 * rather than one item per mission. Tapping a row reports the mission's hash as its id, together
 * with its title, through onPickMission.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.interfaces.ChecklistMissionSummary
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset

/**
 * Section card listing the filtered missions, one row per mission with dividers
 * between rows; the current search query is passed to each row.
 */
@Composable
internal fun LazyItemScope.MissionListContent(
    filteredMissions: List<ChecklistMissionSummary>,
    searchQuery: MutableState<String>,
    onPickMission: (missionId: String, missionTitle: String) -> Unit,
) {
    // The Box applies the side inset from wizardSideInset(), and the card adds a further 16 dp of
    // horizontal padding inside it.
    Box(
        modifier = Modifier.padding(horizontal = wizardSideInset()),
        contentAlignment = Alignment.TopStart,
    ) {
        SectionCard(title = "", contentPadding = PaddingValues(horizontal = 16.dp)) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A blank or whitespace-only description becomes a null subtitle. Reading
                // searchQuery.value here makes this item recompose whenever the query changes.
                filteredMissions.forEachIndexed { index, mission ->
                    ChecklistFlowRow(
                        title = mission.title,
                        subtitle = mission.description.takeIf { it.isNotBlank() },
                        query = searchQuery.value,
                        onClick = { onPickMission(mission.hash, mission.title) },
                    )
                    // Dividers go only between rows. With three missions, indices 0 and 1 get a
                    // divider and index 2 (lastIndex) does not; an empty list draws nothing.
                    if (index < filteredMissions.lastIndex) {
                        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest)
                    }
                }
            }
        }
    }
}
