/*
 * Shows a user's profile image as a fixed-size circular avatar, loaded asynchronously through the
 * caller-supplied Coil image loader.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.brivevia.uav.core.common.models.User

@Composable
fun ParticipantAvatar(
    imageLoader: ImageLoader,
    participant: User,
) {
    // The background is applied after the clip, so the primary colour fills the same circle and
    // shows wherever no image is drawn, for example while it loads.
    AsyncImage(
        model = participant.profileImage,
        contentDescription = "Pilot Image",
        imageLoader = imageLoader,
        modifier = Modifier
            .size(54.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary),
    )
}
