/*
 * Draws one photo thumbnail in a lazy list, with removal and opening. Removing an item changes the
 * backing entries list and then pushes the new answer. Tapping opens the photo in the app's
 * document viewer.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper

private class InlinePhotosItemContent(
    private val items: List<PhotoEntry>,
    private val pushAnswer: () -> Unit,
    private val readOnly: Boolean,
    private val entries: SnapshotStateList<PhotoEntry>,
    private val context: Context
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val entry = items[index]
        // The index given to removeAt in entries must be the same position that index has in
        // items.
        val onRemove = remember(pushAnswer, index) {
            {
                // The entry is removed before pushAnswer runs, so the pushed answer no longer
                // contains it.
                entries.removeAt(index)
                pushAnswer()
            }
        }
        // When both uri and key are blank, a tap does nothing. If no viewer launcher is
        // registered, a tap opens nothing.
        PhotoThumbnail(
            entry = entry,
            onRemove = onRemove,
            onUploadFailedTap = {
            },
            onTap = {
                // Prefer the local uri, fall back to the uploaded key
                val target = entry.uri.takeIf { it.isNotBlank() }
                    ?: entry.s3Key?.takeIf { it.isNotBlank() }
                    ?: return@PhotoThumbnail
                FeatureInitializer.documentViewerLauncher?.openMedia(
                    context,
                    target,
                    LocalizationHelper.get(context, R.string.checklist_photo)
                )
            },
            readOnly = readOnly
        )
    }
}
