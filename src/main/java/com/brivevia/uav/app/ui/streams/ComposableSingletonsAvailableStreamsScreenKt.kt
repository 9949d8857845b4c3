/*
 * Supplies the Coil subcompose content for stream thumbnails. It draws the loaded image once the
 * request succeeds, and otherwise a bundled tile cropped to fill the slot.
 */
package com.brivevia.uav.app.ui.streams

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.brivevia.uav.app.R

internal val previewImageContent: @Composable
SubcomposeAsyncImageScope.() -> Unit = {
    if (this.painter.state is AsyncImagePainter.State.Success) {
        SubcomposeAsyncImageContent()
    } else {
        // Bundled local tile shown until the thumbnail has loaded; purely
        // decorative, so it has no content description.
        Image(
            painter = painterResource(R.drawable.demo_video_tile),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
    }
}
