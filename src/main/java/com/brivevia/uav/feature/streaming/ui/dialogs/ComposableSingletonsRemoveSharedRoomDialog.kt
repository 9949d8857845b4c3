/*
 * Holds three composable lambdas for RemoveSharedRoomDialog as fields of one object, so each is
 * built once and the same instance is reused. Two render text labels inside a RowScope with
 * bodyLarge type. The third shows the dialog with element 0 of the provider's first value and two
 * empty callbacks.
 */
package com.brivevia.uav.feature.streaming.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.preview.StreamingRoomPreviewParameterProvider

internal object `ComposableSingletons$RemoveSharedRoomDialogKt` {

    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = T(R.string.common_cancel),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * The error color sets this delete label apart from the onSurface cancel label in lambda-1.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = T(R.string.common_delete),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Preview content built from the sample data provider.
    internal val `lambda-3`: @Composable () -> Unit = {
        RemoveSharedRoomDialog(
            StreamingRoomPreviewParameterProvider().values.first()[0],
            {},
            {}
        )
    }
}
