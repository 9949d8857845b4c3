package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.models.MissionChecklistField
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.models.MissionChecklists
import com.brivevia.uav.core.localization.T

// Composable lambda singletons used by the mission checklists screen and its previews.
internal object ComposableSingletonsMissionChecklistsScreen {
    /**
     * The icon's content description reuses the create-title string shown in lambda2, so both read
     * the same text. As an object val, one instance is shared across recompositions.
     */
    val lambda1 = @Composable {
        Icon(Icons.Filled.Add, contentDescription = T(R.string.checklist_create_title))
    }

    /**
     * The RowScope receiver lets this run only inside a row-based slot, such as a button's
     * content.
     */
    val lambda2: @Composable RowScope.() -> Unit = { Text(T(R.string.checklist_create_title)) }

    /**
     * Preview data fills both sections: a pre-flight checklist with one answered field, and a
     * post-flight checklist with a flightPlugId and no submissions.
     */
    val lambda3 = @Composable {
        MissionChecklistsScreen(
            missionTitle = "Mapping Remote Terrain",
            checklists = MissionChecklists(
                preFlight = listOf(
                    MissionChecklistRef(
                        templateId = "12",
                        id = "3",
                        title = "Pre-Deployment",
                        createdAt = "1719700000",
                        submissions = listOf(
                            MissionChecklistField(
                                id = "1",
                                label = "Weather OK?",
                                type = "option",
                                answer = "Yes",
                            ),
                        ),
                    ),
                ),
                postFlight = listOf(
                    MissionChecklistRef(
                        templateId = "8",
                        id = "4",
                        title = "Risk Assessment",
                        createdAt = "1719700000",
                        flightPlugId = "42",
                    ),
                ),
            ),
            isOnline = true,
            isRefreshing = false,
            onRefresh = {},
            onFillNew = {},
            onOpenChecklist = {},
        )
    }

    /**
     * A default-constructed MissionChecklists previews the screen with no supplied checklists.
     */
    val lambda4 = @Composable {
        MissionChecklistsScreen(
            missionTitle = "Mapping Remote Terrain",
            checklists = MissionChecklists(),
            isOnline = true,
            isRefreshing = false,
            onRefresh = {},
            onFillNew = {},
            onOpenChecklist = {},
        )
    }

    /**
     * Same as lambda4, but error = true with an onRetry handler, so the error layout is previewed.
     */
    val lambda5 = @Composable {
        MissionChecklistsScreen(
            missionTitle = "Mapping Remote Terrain",
            checklists = MissionChecklists(),
            isOnline = true,
            isRefreshing = false,
            onRefresh = {},
            onFillNew = {},
            onOpenChecklist = {},
            error = true,
            onRetry = {},
        )
    }
}
