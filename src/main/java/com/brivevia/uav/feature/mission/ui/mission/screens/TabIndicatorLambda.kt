/*
 * Draws the tab underline so it slides between tabs in step with the pager drag instead of jumping
 * when the page changes. It reads the current page and its fractional offset, picks the
 * neighbouring tab in the drag direction and interpolates left edge and width between the two tab
 * positions. The bar is drawn as its own background, 3 dp tall with rounded top corners, and the
 * indicator's own color is transparent.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.abs

internal class TabIndicatorLambda(
    private val pagerState: PagerState,
) {
    /**
     * Expects a non-empty tabPositions list, because with none, coerceIn(0, -1) throws.
     */
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // Coerce page index to be valid
        val currentPage = pagerState.currentPage.coerceIn(0, tabPositions.lastIndex)
        // The fraction is signed: positive while moving toward the next page and negative toward
        // the previous one.
        val pageOffset = pagerState.currentPageOffsetFraction

        // Determine target page for interpolation when dragging
        val targetPage = (currentPage + if (pageOffset > 0) 1 else -1).coerceIn(0, tabPositions.lastIndex)

        // At offset 0 the target is the previous tab, but a fraction of 0 leaves the bar on the
        // current tab. On page 0 a negative offset coerces the target back to 0.
        val currentTabPosition = tabPositions[currentPage]
        val targetTabPosition = tabPositions[targetPage]

        // Interpolate between current and target tab positions
        val indicatorStart = lerp(currentTabPosition.left, targetTabPosition.left, abs(pageOffset))
        // Example: page 0 has offset 0.3, and tabs start at 0 and 180 dp, each 180 dp wide. The
        // start is then 54 dp and the width stays 180 dp, and the 54 dp padding on each side
        // narrows the drawn bar to 72 dp.
        val indicatorWidth = lerp(currentTabPosition.width, targetTabPosition.width, abs(pageOffset))

        // Draw indicator
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier.fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = indicatorStart)
                .width(indicatorWidth)
                .padding(horizontal = 54.dp)
                .height(3.dp)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                ),
            color = Color.Transparent
        )
    }
}
