package com.brivevia.uav.app.activity.fragment

import androidx.compose.foundation.ScrollState

/** Resets the scroll position back to the top. */
internal suspend fun scrollToTopEffect(scrollState: ScrollState) {
    // Jumps to offset 0 at once, without animation.
    scrollState.scrollTo(0)
}
