/*
 * Renders two labeled segmented toggle rows, one for the sort field and one for the order
 * direction, placed side by side or stacked depending on the current device orientation.
 * SortAndOrderSelection holds no state: the caller passes in the current selections and gets taps
 * back through callbacks, so it must store the new value for the highlight to move. Both rows are
 * drawn by the generic ToggleButtonGroup, which shows one cell for each enum constant it is given
 * and looks up each label through LocalizationHelper. The preview shows this pattern by keeping
 * both selections in remembered state.
 */
package com.brivevia.uav.core.common.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption

@Composable
fun SortAndOrderSelection(
    selectedSort: SortOption,
    selectedOrder: OrderOption,
    onSortSelected: (SortOption) -> Unit,
    onOrderSelected: (OrderOption) -> Unit
) {
    val ctx = LocalContext.current
    val sortByLabel = LocalizationHelper.get(ctx, R.string.common_sort_by)
    val orderByLabel = LocalizationHelper.get(ctx, R.string.common_order_by)

    // The orientation comes from LocalConfiguration, so rotating the device recomposes this and
    // switches branches. Any value other than landscape, such as square or undefined, falls
    // through to the stacked portrait layout.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    if (isLandscape) {
        // Landscape: side-by-side
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sort By group
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = sortByLabel, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                // Every SortOption constant becomes a cell, in declaration order. A new constant
                // therefore adds a button, and all cells share the row width equally.
                ToggleButtonGroup(
                    options = SortOption.values().toList(),
                    selectedOption = selectedSort,
                    onOptionSelected = onSortSelected
                )
            }

            // Both columns have weight 1f, so each gets half of the width left after the 16dp
            // outer padding and this 16dp gap.
            Spacer(Modifier.width(16.dp))

            // Order By group
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = orderByLabel, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                ToggleButtonGroup(
                    options = OrderOption.values().toList(),
                    selectedOption = selectedOrder,
                    onOptionSelected = onOrderSelected
                )
            }
        }
    } else {
        // Portrait: stacked
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sort By group
            Text(text = sortByLabel, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            ToggleButtonGroup(
                options = SortOption.values().toList(),
                selectedOption = selectedSort,
                onOptionSelected = onSortSelected
            )

            // This gap separates the sort group from the order group. The 8dp spacers only
            // separate each heading from its own row.
            Spacer(Modifier.height(16.dp))

            // Order By group
            Text(text = orderByLabel, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            ToggleButtonGroup(
                options = OrderOption.values().toList(),
                selectedOption = selectedOrder,
                onOptionSelected = onOrderSelected
            )
        }
    }
}

/**
 * The bounds require an enum that implements DisplayableOption, which supplies displayNameResId
 * for the label. Passing an empty list draws only the bordered outline with no cells.
 */
@Composable
fun <TOption> ToggleButtonGroup(
    options: List<TOption>,
    selectedOption: TOption,
    onOptionSelected: (TOption) -> Unit
) where TOption : Enum<TOption>, TOption : DisplayableOption {
    val ctx = LocalContext.current

    // IntrinsicSize.Min sizes the row to its tallest cell. fillMaxHeight in each Box then
    // stretches every cell to that height, so a label that wraps onto two lines does not leave its
    // neighbours shorter.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        options.forEach { option ->
            val isSelected = option == selectedOption
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable { onOptionSelected(option) }
                    .background(
                        if (isSelected)
                            MaterialTheme.colorScheme.primary
                        else
                            MaterialTheme.colorScheme.surfaceContainerLow
                    )
                    .border(0.5.dp, MaterialTheme.colorScheme.primary)
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // On a selected cell the text uses onPrimary over the primary fill, and on the
                // others it uses primary over surfaceContainerLow, so the label colour always
                // contrasts with its background.
                Text(
                    text = LocalizationHelper.get(ctx, option.displayNameResId),
                    color = if (isSelected)
                        MaterialTheme.colorScheme.onPrimary
                    else
                        MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview(
    name = "Portrait",
    showBackground = true,
    widthDp = 320,
    heightDp = 480,
    device = "spec:width=320dp,height=480dp,orientation=portrait"
)
/**
 * The landscape device spec makes LocalConfiguration report landscape, so this preview renders the
 * Row branch at 480 by 320dp.
 */
@Preview(
    name = "Landscape",
    showBackground = true,
    widthDp = 480,
    heightDp = 320,
    device = "spec:width=320dp,height=480dp,orientation=landscape"
)
@Composable
fun PreviewSortAndOrderSelection() {
    // The selections are kept in remembered state so that taps in interactive preview mode feed
    // back through the callbacks and move the highlight.
    var selectedSort by remember { mutableStateOf(SortOption.DATE) }
    var selectedOrder by remember { mutableStateOf(OrderOption.DESCENDING) }

    SortAndOrderSelection(
        selectedSort = selectedSort,
        selectedOrder = selectedOrder,
        onSortSelected = { selectedSort = it },
        onOrderSelected = { selectedOrder = it }
    )
}
