/*
 * Shows the mission-planning step bar full width on white and passes every step, info and
 * navigation argument unchanged to PlanMissionBottomBarContent. The bar is dropped entirely while
 * imeVisible is true, so it gives way to the keyboard; the caller owns that state and must set it
 * back to false for the bar to return.
 */
package com.brivevia.uav.feature.mission_planning.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
private fun PlanMissionBottomBar(
    imeVisible: MutableState<Boolean>,
    totalSteps: Int,
    currentStepIndex: Int,
    bottomInfoTitle: String,
    bottomInfoDescription: String,
    onCloseStep: () -> Unit,
    showPrev: Boolean,
    onPrevious: () -> Unit,
    closeStepLabel: String,
    isPrimaryNext: Boolean,
    onNext: () -> Unit,
    isNextEnabled: Boolean,
    nextLabel: String
) {
    // Reading value here subscribes this composable to the state, so flipping the flag recomposes
    // it and adds or removes the bar.
    if (!imeVisible.value) {
        Surface(modifier = Modifier.fillMaxWidth(), color = Color.White) {
            PlanMissionBottomBarContent(
                totalSteps = totalSteps,
                currentStepIndex = currentStepIndex,
                bottomInfoTitle = bottomInfoTitle,
                bottomInfoDescription = bottomInfoDescription,
                onCloseStep = onCloseStep,
                showPrev = showPrev,
                onPrevious = onPrevious,
                closeStepLabel = closeStepLabel,
                isPrimaryNext = isPrimaryNext,
                onNext = onNext,
                isNextEnabled = isNextEnabled,
                nextLabel = nextLabel
            )
        }
    }
}
