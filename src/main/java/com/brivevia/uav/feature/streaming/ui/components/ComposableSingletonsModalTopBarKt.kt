/*
 * Holds shared composable lambdas for the modal top bar: two RowScope slot contents, a Cancel
 * label and a Delete label tinted with the theme's error color, plus two ModalTopBar instances
 * built from fixed sample arguments. Each lambda captures no outer values, so each one is created
 * once and reused wherever it is referenced.
 */
package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

// Wrapped in `object` (not top-level `internal val`) so each lambda is a JVM static field.
object ComposableSingletonsModalTopBarKt {
    @JvmField
    internal val lambda1 = composableLambdaInstance(1007722710, false) @Composable { it: RowScope ->
        Text(T(R.string.common_cancel))
    }

    @JvmField
    internal val lambda2 = composableLambdaInstance(94179675, false) @Composable { it: RowScope ->
        Text(
            text = T(R.string.common_delete),
            color = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Create state: save is disabled and onDelete is null, the case where no delete callback is
     * supplied.
     */
    @JvmField
    internal val lambda3 = composableLambdaInstance(-1084035173, false) @Composable {
        ModalTopBar(
            title = "Create Share",
            subtitle = "Room 1",
            saveEnabled = false,
            onSave = {},
            onDelete = null,
        )
    }

    /**
     * Edit state: save is enabled and a no-op delete callback is supplied.
     */
    @JvmField
    internal val lambda4 = composableLambdaInstance(-670673652, false) @Composable {
        ModalTopBar(
            title = "Edit Share",
            subtitle = "Room 1",
            saveEnabled = true,
            onSave = {},
            onDelete = {},
        )
    }
}
