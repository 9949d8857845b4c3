/*
 * Renders a Material 3 top app bar with a title and a back-arrow navigation icon. The caller's
 * color is used both as the bar's container color and as a background painted under a shadow of
 * the given elevation. The back icon is the only interactive element, and tapping it calls
 * onBackClicked.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun MyToolbar(
    modifier: Modifier = Modifier,
    title: String,
    elevation: Dp,
    color: Color,
    onBackClicked: () -> Unit
) {
    TopAppBar(
        title = { Text(title) },
        modifier = modifier
            .shadow(elevation)
            .background(color),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = color),
        navigationIcon = {
            Box(
                Modifier
                    .size(48.dp)
                    .clickable(onClick = onBackClicked)
                    .padding(12.dp)
            ) {
                // Clickable is applied before padding, so the touch target is the whole 48dp box
                // while the icon sits in the inner 48 - 2 × 12 = 24dp area.
                Icon(Icons.Filled.ArrowBack, "Back")
            }
        },
    )
}
