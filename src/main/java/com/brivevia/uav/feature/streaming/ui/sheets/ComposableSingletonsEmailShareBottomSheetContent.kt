/*
 * Defines reusable composable pieces for the e-mail share sheet: the contents of the copy-URL, add
 * and send buttons, an icon for removing an entry, and a preview of the whole sheet. The three
 * button contents are RowScope extensions, so they can only be passed where a Row-scoped slot is
 * expected, such as a Button's content, where icon, spacer and text are laid out side by side. The
 * copy-URL and send labels come from string resources through T. The add label and the icon
 * content descriptions are fixed English strings. The preview fills the sheet with provider data
 * and callbacks that do nothing.
 */
package com.brivevia.uav.feature.streaming.ui.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

// Content of the "copy URL" button.
@Suppress("ktlint:standard:function-naming")
internal val copyUrlButtonContent: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Default.ContentCopy,
            contentDescription = "Copy",
            modifier = androidx.compose.ui.Modifier.size(18.dp),
        )
        androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(8.dp))
        androidx.compose.material3.Text(
            text = T(R.string.document_viewer_copy_url),
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
        )
    }

// Content of the "Add" button.
@Suppress("ktlint:standard:function-naming")
internal val addEmailButtonContent: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Icon(
            painter =
                androidx.compose.ui.res
                    .painterResource(
                        com.brivevia.uav.core.common.R.drawable
                            .ic_add,
                    ),
            contentDescription = "Add",
            modifier = androidx.compose.ui.Modifier.size(20.dp),
            tint = androidx.compose.material3.MaterialTheme.colorScheme.primary,
        )
        androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = "Add",
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
        )
    }

// Icon for removing an entry.
@Suppress("ktlint:standard:function-naming")
internal val removeEmailIcon =
    @Composable {
        // Color.Unspecified as the tint keeps the drawable's own colours instead of recolouring it
        // with the current content colour. No size modifier is set here, unlike the button icons,
        // so its size comes from Icon's defaults and from the caller's layout.
        androidx.compose.material3.Icon(
            painter =
                androidx.compose.ui.res
                    .painterResource(
                        com.brivevia.uav.core.common.R.drawable
                            .ic_error_circle,
                    ),
            contentDescription = "Remove",
            tint = androidx.compose.ui.graphics.Color.Unspecified,
        )
    }

// Content of the send button.
@Suppress("ktlint:standard:function-naming")
internal val sendButtonContent: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            text = T(R.string.streaming_email_share_send),
        )
    }

// Preview content of the e-mail share sheet.
@Suppress("ktlint:standard:function-naming")
internal val emailShareSheetPreviewContent =
    @Composable {
        // The session is element 0 of the first list from RoomShareListPreviewProvider, and
        // availableSession is an empty list, so the sheet is shown with no available entries.
        // onPermissionChanged takes two arguments here, while the add-share sheet's version takes
        // one. Every callback ignores its input, so the preview cannot be used to test
        // interaction.
        com.brivevia.uav.feature.streaming.ui.sheets.EmailShareBottomSheetContent(
            session =
                com.brivevia.uav.feature.streaming.preview
                    .RoomShareListPreviewProvider()
                    .values
                    .first()[
                    0,
                ],
            roomName = "Main Room",
            availableSession = kotlin.collections.emptyList(),
            onRetry = {},
            onShareEmailChange = {},
            onPermissionChanged = { _, _ -> },
            onAddEmail = {},
        )
    }
