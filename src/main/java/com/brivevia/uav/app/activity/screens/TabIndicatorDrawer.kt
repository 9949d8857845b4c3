/*
 * Draws the tab row's underline so it slides between tabs in step with a pager swipe. The current
 * page and its neighbor in the swipe direction are both clamped to the available tab positions.
 * The indicator's left edge and width are then interpolated between those two tabs by the absolute
 * page offset fraction, inset 24dp per side, and painted as a 3dp bar with rounded top corners.
 */
package com.brivevia.uav.app.activity.screens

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

internal class TabIndicatorDrawer(
    private val pagerState: PagerState
) : @Composable (List<TabPosition>) -> Unit {

    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        val currentPage = pagerState.currentPage.coerceIn(0, tabPositions.lastIndex)
        val fraction = pagerState.currentPageOffsetFraction
        // A positive fraction targets the next page and anything else the previous one. With
        // fraction 0 the target is currentPage-1, or page 0 after clamping, but absFraction is 0,
        // so lerp returns the current tab exactly.
        val targetPage = (currentPage + if (fraction > 0) 1 else -1).coerceIn(0, tabPositions.lastIndex)

        val currentTab = tabPositions[currentPage]
        val targetTab = tabPositions[targetPage]

        val absFraction = kotlin.math.abs(fraction)

        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = lerp(currentTab.left, targetTab.left, absFraction), y = 0.dp)
                .width(lerp(currentTab.width, targetTab.width, absFraction))
                .padding(horizontal = 24.dp)
                .height(3.dp)
                .background(
                    MaterialTheme.colorScheme.primary,
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                ),
            color = Color.Transparent
        )
    }
}
