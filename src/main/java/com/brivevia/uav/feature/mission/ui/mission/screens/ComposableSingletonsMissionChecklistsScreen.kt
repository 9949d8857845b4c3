/*
 * Keeps Compose content for the mission checklists screen as values of one internal object. The
 * content is an add icon and a row label that show the same localized create-title string, plus
 * three MissionChecklistsScreen calls built from fixed sample data. Those three calls pass the
 * same title, flags and callbacks and differ only in their checklists: one is filled with a
 * predeployment entry and a postmission entry, and two use a bare MissionChecklists(). Every
 * callback is an empty lambda, so interactions in these calls change nothing.
 */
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
     * The icon's content description reuses the create-title string shown in createChecklistLabel,
     * so both read the same text. As an object val, one instance is shared across recompositions.
     */
    val createChecklistIcon = @Composable {
        Icon(Icons.Filled.Add, contentDescription = T(R.string.checklist_create_title))
    }

    /**
     * The RowScope receiver means this label can only be invoked where a RowScope is in scope,
     * such as a slot whose content lambda receives one.
     */
    val createChecklistLabel: @Composable RowScope.() -> Unit = { Text(T(R.string.checklist_create_title)) }

    val lambda3 = @Composable {
        // The sample covers both entry shapes. The predeployment entry has one answered option
        // field and no submissionId, and the postmission entry has a submissionId and no fields.
        // Both are rendered with isOnline true and isRefreshing false.
        MissionChecklistsScreen(
            missionTitle = "Mapping Remote Terrain",
            checklists = MissionChecklists(
                predeployment = listOf(
                    MissionChecklistRef(
                        formHash = "12",
                        id = "3",
                        name = "Pre-Deployment",
                        completedAtEpochRaw = "1719700000",
                        fields = listOf(
                            MissionChecklistField(
                                id = "1",
                                name = "Weather OK?",
                                fieldType = "option",
                                answerValue = "Yes",
                            ),
                        ),
                    ),
                ),
                postmission = listOf(
                    MissionChecklistRef(
                        formHash = "8",
                        id = "4",
                        name = "Risk Assessment",
                        completedAtEpochRaw = "1719700000",
                        submissionId = "42",
                    ),
                ),
            ),
            isOnline = true,
            isRefreshing = false,
            onRefresh = {},
            onNavigateBack = {},
            onReviewChecklist = {},
            showNextSteps = true,
            onNextStepsAction = {},
        )
    }

    val lambda4 = @Composable {
        // A bare MissionChecklists() leaves both lists at the class defaults, which gives the
        // no-checklists case while showNextSteps stays true.
        MissionChecklistsScreen(
            missionTitle = "Mapping Remote Terrain",
            checklists = MissionChecklists(),
            isOnline = true,
            isRefreshing = false,
            onRefresh = {},
            onNavigateBack = {},
            onReviewChecklist = {},
            showNextSteps = true,
            onNextStepsAction = {},
        )
    }

    /**
     * Same as lambda4; the screen has no error layout of its own, so it previews the empty list again.
     */
    val lambda5 = @Composable {
        // The arguments are identical to lambda4, so a change to either call has to be copied to
        // the other to keep the two previews the same.
        MissionChecklistsScreen(
            missionTitle = "Mapping Remote Terrain",
            checklists = MissionChecklists(),
            isOnline = true,
            isRefreshing = false,
            onRefresh = {},
            onNavigateBack = {},
            onReviewChecklist = {},
            showNextSteps = true,
            onNextStepsAction = {},
        )
    }
}
