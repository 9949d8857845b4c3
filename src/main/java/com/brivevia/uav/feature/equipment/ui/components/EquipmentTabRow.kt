/*
 * Draws a Material 3 tab row with one tab per EquipmentTab entry, in ordinal order, and a preview
 * that wires it to local state. The selected tab sets the row's selection and the text colors. The
 * underline indicator follows a PagerState instead, so during a swipe it slides and resizes
 * between tabs. A tab click is only reported through onTabSelected, so the caller must update
 * selectedTab and move the pager itself. Each time layout positions the row, its measured pixel
 * height goes to onHeightChanged.
 */
package com.brivevia.uav.feature.equipment.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp

import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.equipment.models.EquipmentTab

/**
 * selectedTab and pagerState are independent inputs and can disagree during a swipe. The indicator
 * clamps the pager's page into the range of tab indices.
 */
@Composable
fun EquipmentTabRow(
    selectedTab: EquipmentTab,
    onTabSelected: (EquipmentTab) -> Unit,
    pagerState: PagerState,
    onHeightChanged: (Int) -> Unit = {},
) {
    // Indicator trace: currentPage 0 with offset fraction 0.4 gives next page 1, so left =
    // lerp(tab0.left, tab1.left, 0.4). A negative fraction on page 1 points next at page 0. At
    // fraction 0 the lerp stays on the current tab. The built-in indicator is transparent, and the
    // visible pill is the background inset 24dp on each side.
    TabRow(
        selectedTabIndex = selectedTab.ordinal,
        modifier = Modifier.onGloballyPositioned { coordinates -> onHeightChanged(coordinates.size.height) },
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        contentColor = MaterialTheme.colorScheme.onSurface,
        indicator = { tabPositions ->
            // Indicator follows the pager, so swiping between tabs morphs the pill
            // continuously.
            val pageIndex = pagerState.currentPage.coerceIn(0, tabPositions.lastIndex)
            val positionOffset = pagerState.currentPageOffsetFraction
            val nextPageIndex = (pageIndex + if (positionOffset > 0) 1 else -1)
                .coerceIn(0, tabPositions.lastIndex)
            val currentTab = tabPositions[pageIndex]
            val nextTab = tabPositions[nextPageIndex]
            val fraction = kotlin.math.abs(positionOffset)
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(x = lerp(currentTab.left, nextTab.left, fraction))
                    .width(lerp(currentTab.width, nextTab.width, fraction))
                    .padding(horizontal = 24.dp)
                    .height(3.dp)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    ),
                color = Color.Transparent
            )
        },
        divider = {}
    ) {
        // Iterating entries keeps each tab's position equal to its ordinal, which selectedTabIndex
        // and the pager's page indices rely on.
        EquipmentTab.entries.forEach { tab ->
            Tab(
                selected = selectedTab == tab,
                onClick = { onTabSelected(tab) },
                text = {
                    val title = when (tab) {
                        // The when has no else branch, so a new EquipmentTab entry will not
                        // compile until it gets a title here.
                        EquipmentTab.DRONES -> "Drones"
                        EquipmentTab.BATTERIES -> "Batteries"
                    }
                    Text(
                        text = title,
                        color = if (selectedTab == tab) Color.Black else Color.DarkGray,
                        fontSize = 16.sp
                    )
                }
            )
        }
    }
}

@Composable
fun EquipmentTabRowPreview() {
    // The selection is stored as an ordinal. The pager reads it as initialPage only when it is
    // first created, and clicks here do not scroll the pager.
    var selectedTab by remember { mutableIntStateOf(0) }
    val pagerState = rememberPagerState(
        initialPage = selectedTab,
        pageCount = { EquipmentTab.entries.size }
    )

    AirDataTheme(false) {
        EquipmentTabRow(
            selectedTab = EquipmentTab.entries[selectedTab],
            onTabSelected = { tab -> selectedTab = tab.ordinal },
            pagerState = pagerState,
        )
    }
}
