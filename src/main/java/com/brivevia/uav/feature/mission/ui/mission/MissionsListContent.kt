/*
 * Renders the missions list as a composable object. When sortedMissions is empty it shows an
 * empty-state message chosen from the noMission flag and the selected tab. Otherwise it walks
 * groupedMissions and draws, for each group, an optional pilot header followed by mission rows
 * separated by dividers. All inputs are fixed constructor values read by invoke, so different data
 * needs a new instance.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState
import com.brivevia.uav.feature.mission.ui.components.ParticipantAvatar

// Lambda brought out as a class
internal class MissionsListContent(
    val sortedMissions: List<Mission>,
    val noMission: Boolean,
    val selectedTab: Int,
    val groupedMissions: Map<String?, List<Mission>>,
    val currentFilter: FilterOptions,
    val imageLoader: ImageLoader,
    val units: Units,
    val unitSystem: UnitSystem,
    val searchQuery: String,
    val isOnline: Boolean,
    val onClick: (String) -> Unit,
    val pendingStatusOverrides: Map<String, MissionStatus>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only sortedMissions decides between the empty state and the list, while the rows come
        // from groupedMissions. An empty sortedMissions therefore hides the list even if
        // groupedMissions has entries.
        if (sortedMissions.isEmpty()) {
            MissionsEmptyState(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                title = if (noMission)
                    T(R.string.mission_empty_no_missions)
                else when (selectedTab) {
                    // Tab indices map 0 to active, 1 to upcoming and 2 to recent; any other index,
                    // such as 3, falls to the else branch with no title text.
                    0 -> T(R.string.mission_empty_no_active)
                    1 -> T(R.string.mission_empty_no_upcoming)
                    2 -> T(R.string.mission_empty_no_recent)
                    else -> ""
                },
                description = if (noMission) {
                    // The administrator hint appears only when noMission is true, so a
                    // tab-specific empty state gets no description text.
                    T(R.string.mission_empty_contact_administrator)
                } else ""
            )
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Groups render in the map's iteration order. A null key, or groupByPilot turned
                // off, skips the header, so those missions show as plain rows without a pilot
                // label.
                groupedMissions.forEach { (pilotName, missionList) ->
                    if (pilotName != null && currentFilter.groupByPilot) {
                        // The avatar comes from the group's first mission and that mission's first
                        // participant. An empty group or an empty participant list leaves only the
                        // spacer and the name.
                        val user = missionList.firstOrNull()
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surface)
                                .padding(vertical = 16.dp)
                                .padding(start = 16.dp, end = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            user?.participants?.firstOrNull()?.let {
                                ParticipantAvatar(imageLoader, it)
                            }
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = pilotName,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                    // Each row's status override is looked up by missionHash, and a mission with
                    // no entry passes null as status.
                    missionList.forEachIndexed { index, mission ->
                        MissionItem(

                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 10.dp,
                                bottom = 16.dp
                            ),
                            imageLoader = imageLoader,
                            units = units,
                            unitSystem = unitSystem,
                            mission = mission,
                            searchQuery = searchQuery,
                            isOnline = isOnline,
                            onClick = onClick,
                            status = pendingStatusOverrides[mission.missionHash]
                        )
                        // Dividers go only between rows of the same group, so a group's last row
                        // gets none; for example, three missions yield two dividers and a single
                        // mission yields none.
                        if (index < missionList.lastIndex) {
                            HorizontalDivider(
                                color = MaterialTheme.colorScheme.surfaceContainerHighest
                            )
                        }
                    }
                }
            }
        }
    }
}
