/*
 * Draws the top bar of the LAANC request screen: a surface-coloured strip holding a back button, a
 * title and a close button in one row. The bar is shown only while showTopBar holds true. Because
 * its value is read during composition, a change to that State recomposes the bar and adds or
 * removes it. Its height comes from AirDataConstants, with a separate value for landscape. Taps go
 * straight to onBackClick and onCloseClick, so the caller decides what back and close do.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Composable
fun LaancTopBar(
    isLandscape: Boolean = false,
    showTopBar: State<Boolean>,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // When the bar is hidden, this outer Row is still emitted but has no children, so it takes up
    // no space.
    Row(
        verticalAlignment = Alignment.Top
    ) {
        if (showTopBar.value){
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        if (isLandscape) AirDataConstants.BottomSheetScaffoldDefaults.topBarHeightLandscape
                        else AirDataConstants.BottomSheetScaffoldDefaults.topBarHeight
                    )
                    .background(MaterialTheme.colorScheme.surface),
                contentAlignment = Alignment.CenterStart
            ) {
                // fillMaxHeight stretches the inner row to the Box height, so CenterVertically
                // centres the buttons and title within the chosen bar height.
                Row(
                    modifier = Modifier
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Back button
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    ) {
                        BackButtonContent()
                    }

                    // Title fills the space between the buttons
                    Text(
                        text = "Request LAANC",
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)
                            .padding(start = 8.dp),
                        style = MaterialTheme.typography.titleMedium
                    )

                    // Close button
                    IconButton(
                        onClick = onCloseClick,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    ) {
                        CloseButtonContent()
                    }
                }
            }
        }
    }
}

/**
 * This preview is rendered only in the IDE, with a background drawn behind it, and wraps its
 * content in AirDataTheme.
 */
@Preview(showBackground = true)
@Composable
fun LaancTopBarPreview() {
    AirDataTheme(false) {
        PreviewContent()
    }
}

@Composable
private fun RowScope.BackButtonContent() {

}

@Composable
private fun RowScope.CloseButtonContent() {

}

@Composable
private fun PreviewContent() {

}
