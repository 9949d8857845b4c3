package com.brivevia.uav.core.common.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

/**
 * Scrolls the horizontal pan state by the negated [delta].
 */
internal suspend fun PdfVerticalPagerScrollBy(hScroll: ScrollState, delta: Float) {
    // Negated because a positive drag delta means the finger moved right, so the scroll offset
    // must fall for the content to follow the finger.
    hScroll.scrollBy(-delta)
}
