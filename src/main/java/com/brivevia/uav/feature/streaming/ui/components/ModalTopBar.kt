/*
 * Builds the header row for a modal screen: a cancel button on the left, a centered title with an
 * optional subtitle, and on the right either a red delete button or an empty spacer. Two previews
 * render the bar once with each right-hand variant.
 */
package com.brivevia.uav.feature.streaming.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.feature.streaming.R

/**
 * The caller owns both actions; this composable only forwards the taps to onCancel and onDelete
 * and holds no state of its own.
 */
@Composable
fun ModalTopBar(
    title: String,
    subtitle: String?,
    showDelete: Boolean,
    onCancel: () -> Unit,
    onDelete: (() -> Unit)?
) {
    val context: Context = LocalContext.current
    // SpaceBetween pins the first and last children to the edges and leaves the title column in
    // the gap between them, so the title sits in the middle only when both sides are about equally
    // wide.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(onClick = onCancel, content = { Text(text = stringResource(R.string.screen_cancel)) })
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium
            )
            // A null subtitle drops the second line, so the column shrinks to the title alone.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // Both conditions must hold: showDelete true with a null onDelete still falls through to
        // the spacer.
        if (showDelete && onDelete != null) {
            TextButton(
                onClick = onDelete,
                content = {
                    Text(
                        text = stringResource(R.string.video_delete),
                        color = MaterialTheme.colorScheme.error
                    )
                }
            )
        } else {
            // Placeholder so the title stays centered without a delete button
            Spacer(modifier = Modifier.width(64.dp))
        }
    }
}

/**
 * Although onDelete is supplied here, showDelete false takes the spacer branch.
 */
@Preview("ModalTopBar")
@Composable
private fun PreviewModalTopBarCancel() {
    MaterialTheme {
        ModalTopBar(
            title = "Drone Video Player",
            subtitle = "Hold on a second",
            showDelete = false,
            onCancel = {},
            onDelete = {}
        )
    }
}

/**
 * Exercises the delete branch, since both showDelete and onDelete are set.
 */
@Preview("ModalTopBar")
@Composable
private fun PreviewModalTopBarDelete() {
    MaterialTheme {
        ModalTopBar(
            title = "Drone Video Player",
            subtitle = "Hold on a second",
            showDelete = true,
            onCancel = {},
            onDelete = {}
        )
    }
}
