/*
 * Acts when a shared room is picked. Coming from live streaming, it asks the view model to add the
 * stream to the room, then shows any error in a dialog or finishes the activity on success.
 * Otherwise it only raises the connect-to-live-room dialog flag. The composer and changed
 * arguments are never read.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel

internal class SharedRoomSelectedAction(
    private val isFromLiveStreaming: Boolean,
    private val viewModel: StreamViewModel,
    private val showConnectToLiveRoomDialog: MutableState<Boolean>,
    private val errorDialogMessage: MutableState<String?>,
    private val activity: QrCodeWebViewComposeActivity
) : Function3<SavedSharedRoom, Composer, Int, Unit> {
    override fun invoke(streamToRoom: SavedSharedRoom, composer: Composer, changed: Int) {
        if (isFromLiveStreaming) {
            // Report the error in the dialog, or close the screen once the stream was added
            viewModel.addStreamToRoom(streamToRoom) { error: String? ->
                if (error != null) {
                    errorDialogMessage.value = error
                } else {
                    activity.finish()
                }
            }
        } else {
            // Only sets the saveable flag; whatever reads this state decides how to show the
            // dialog.
            showConnectToLiveRoomDialog.value = true
        }
    }
}
