/*
 * Holds two composable lambdas that each show DiscardShareDialog with empty callbacks. Each
 * description is a start string, the fixed text "Main Room" and an end string, joined in that
 * order.
 */
package com.brivevia.uav.feature.streaming.ui.dialogs

import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

internal object `ComposableSingletons$DiscardDialogKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        DiscardShareDialog(
            T(R.string.streaming_share_discard_new_title),
            T(R.string.streaming_share_discard_new_description_start) + "Main Room" + T(R.string.streaming_share_discard_new_description_end),
            {},
            {}
        )
    }

    /**
     * Same layout as lambda-1, with the changes title and description strings in place of the
     * new-share ones.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        DiscardShareDialog(
            T(R.string.discard_changes_title),
            T(R.string.streaming_share_discard_changes_description_start) + "Main Room" + T(R.string.streaming_share_discard_changes_description_end),
            {},
            {}
        )
    }
}
