/*
 * Holds three composable lambdas for the delete-room-share dialog as fields of one object, so each
 * is built once and the same instance is returned on every read. Two are text labels drawn in a
 * RowScope. The third shows the dialog using element 0 of the first value from each sample
 * provider, with two empty callbacks.
 */
package com.brivevia.uav.feature.streaming.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.preview.AvailableRoomPreviewParameterProvider
import com.brivevia.uav.feature.streaming.preview.RoomShareListPreviewProvider

internal object `ComposableSingletons$DeleteRoomShareDialogKt` {

    /**
     * Pairs with lambda-2: both use bodyLarge type, and only the color differs, onSurface here and
     * error there.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = T(R.string.common_cancel),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = T(R.string.common_delete),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Preview content built from the sample data providers.
    internal val `lambda-3`: @Composable () -> Unit = {
        DeleteRoomShareDialog(
            AvailableRoomPreviewParameterProvider().values.first()[0],
            RoomShareListPreviewProvider().values.first()[0],
            {},
            {}
        )
    }
}
