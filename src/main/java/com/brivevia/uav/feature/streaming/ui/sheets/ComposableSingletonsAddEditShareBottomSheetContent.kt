/*
 * Renders the add-share sheet body with sample data so it can be shown in design-time previews, as
 * three composable lambdas. Each one creates a new AvailableRoomPreviewParameterProvider, takes
 * the first list from its values and then element 0 of that list to get one room. The two variants
 * with an existing share get their share the same way from RoomShareListPreviewProvider. Every
 * callback is an empty lambda, so typing, changing a permission or pressing add changes nothing in
 * the preview. The values are read when the lambda composes, so an empty provider or an empty
 * first list would throw at that point.
 */
package com.brivevia.uav.feature.streaming.ui.sheets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

// Preview content: add-share sheet for a room without an existing share.
@Suppress("ktlint:standard:function-naming")
@OptIn(ExperimentalMaterial3Api::class)
internal val addShareSheetPreviewContent =
    @Composable {
        // Passing null for the existing share covers the case where the room has no share yet;
        // only the room comes from a provider here.
        AddShareBottomSheetContent(
            availableSession =
                com.brivevia.uav.feature.streaming.preview
                    .AvailableRoomPreviewParameterProvider()
                    .values
                    .first()[
                    0,
                ],
            currentExistingRoomShare = null,
            onShareEmailChange = {},
            onPermissionChanged = {},
            onAddEmail = {},
        )
    }

// Preview content: add-share sheet for a room that already has a share.
@Suppress("ktlint:standard:function-naming")
@OptIn(ExperimentalMaterial3Api::class)
internal val addShareSheetWithExistingSharePreviewContent =
    @Composable {
        // The room and the share are both taken from index 0 of their providers' first lists, so
        // they are paired by position in the sample data, not by any matching field.
        AddShareBottomSheetContent(
            availableSession =
                com.brivevia.uav.feature.streaming.preview
                    .AvailableRoomPreviewParameterProvider()
                    .values
                    .first()[
                    0,
                ],
            currentExistingRoomShare =
                com.brivevia.uav.feature.streaming.preview
                    .RoomShareListPreviewProvider()
                    .values
                    .first()[
                    0,
                ],
            onShareEmailChange = {},
            onPermissionChanged = {},
            onAddEmail = {},
        )
    }

// Second preview content of the add-share sheet with an existing share.
@Suppress("ktlint:standard:function-naming")
@OptIn(ExperimentalMaterial3Api::class)
internal val addShareSheetWithExistingShareSecondPreviewContent =
    @Composable {
        // Uses the same two providers and the same indexes as the preview above, so it gets the
        // same room and share; both providers are created again on every composition.
        AddShareBottomSheetContent(
            availableSession =
                com.brivevia.uav.feature.streaming.preview
                    .AvailableRoomPreviewParameterProvider()
                    .values
                    .first()[
                    0,
                ],
            currentExistingRoomShare =
                com.brivevia.uav.feature.streaming.preview
                    .RoomShareListPreviewProvider()
                    .values
                    .first()[
                    0,
                ],
            onShareEmailChange = {},
            onPermissionChanged = {},
            onAddEmail = {},
        )
    }
