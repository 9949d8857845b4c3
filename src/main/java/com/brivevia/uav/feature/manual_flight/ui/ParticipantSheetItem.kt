/*
 * Fills a column with the participant sheet content in add mode (isEdit false), tied to the
 * caller's visibility flag.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.brivevia.uav.core.common.models.Participant

@Composable
fun ColumnScope.ParticipantSheetItem(showParticipantBottomSheet: MutableState<Boolean>) {
    // Confirm and cancel both only set the flag to false, which hides the sheet.
    ParticipantBottomSheetContent(
        isEdit = false,
        onConfirm = { participant: Participant ->
            showParticipantBottomSheet.value = false
        },
        onCancel = {
            showParticipantBottomSheet.value = false
        },
    )
}
