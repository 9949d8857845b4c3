/*
 * Chooses which bottom sheet body to draw inside a column, from two caller-owned
 * MutableState<Boolean> flags. The add/edit share sheet wins over the email share sheet, and
 * nothing is drawn when neither flag is set. The sheets close themselves by writing false back to
 * these shared flags, so the caller's state drives recomposition.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.maxWidthIfWideScreen
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.model.EmailShareRequest
import com.brivevia.uav.feature.streaming.model.RoomShareRequest
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.ui.sheets.AddShareBottomSheetContent
import com.brivevia.uav.feature.streaming.ui.sheets.EmailShareBottomSheetContent

internal class BottomSheetContent(
    private val screenWidthDp: Int,
    private val uiState: StreamUiState,
    private val selectedShareToEdit: RoomShare?,
    private val onCreateShare: (RoomShareRequest) -> Unit,
    private val onDeleteShare: (String) -> Unit,
    private val showAddShareSheet: MutableState<Boolean>,
    private val selectedShareToEmail: RoomShare?,
    private val showEmailShareSheet: MutableState<Boolean>,
    private val emailSuggestions: List<String>,
    private val onQueryChanged: (String) -> Unit,
    private val onEmailSheetClosed: () -> Unit,
    private val onEmailShare: (String, EmailShareRequest) -> Unit,
    private val onCopyShareUrl: (String) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The add sheet is checked first, so if both flags are true, only the add sheet shows.
        if (showAddShareSheet.value) {
            // align exists only in ColumnScope, hence with(columnScope); the width is then capped
            // on wide screens from screenWidthDp.
            val sheetModifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }
                .maxWidthIfWideScreen(screenWidthDp)
            AddShareBottomSheetContent(
                modifier = sheetModifier,
                room = uiState.selectedSharedRoom,
                share = selectedShareToEdit,
                onCreateShare = onCreateShare,
                onDeleteShare = onDeleteShare,
                onDismiss = remember(showAddShareSheet) { { showAddShareSheet.value = false } },
            )
        } else if (showEmailShareSheet.value) {
            val shareToEmail = selectedShareToEmail
            // If the email flag is set but no share is selected, nothing is drawn and the flag
            // stays true.
            if (shareToEmail != null) {
                val sheetModifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }
                    .maxWidthIfWideScreen(screenWidthDp)
                EmailShareBottomSheetContent(
                    modifier = sheetModifier,
                    share = shareToEmail,
                    roomName = uiState.selectedSharedRoom?.roomName ?: T(R.string.streaming_unnamed_room),
                    emailSuggestions = emailSuggestions,
                    onInputChange = onQueryChanged,
                    onDismiss = remember(showEmailShareSheet, onEmailSheetClosed) {
                        {
                            // The flag is cleared before the caller is notified; the remember keys
                            // include the callback, so a new callback yields a new lambda.
                            showEmailShareSheet.value = false
                            onEmailSheetClosed()
                        }
                    },
                    onSend = onEmailShare,
                    onCopyShareUrl = onCopyShareUrl
                )
            }
        }
    }
}
