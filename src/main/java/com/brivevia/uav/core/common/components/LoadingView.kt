/*
 * Shows a full-screen, centred loading screen: a text label above a circular progress ring, driven
 * by a progress value on a 0 to 100 scale. The caller passes the current value on each
 * recomposition. The ring animates toward each new value instead of jumping, and nothing is shown
 * when the value is out of range.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    progress: Float
) {
    AirDataTheme(false) {
        // Nothing is drawn when progress is outside 0..100
        if (progress in 0.0..100.0) {
            // The outer column paints the surface colour over the whole available area and centres
            // its single child, the inner column.
            Column(
                modifier = modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(space = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,

                ) {
                // The inner column stacks the label above the ring, with 40dp between them and
                // 12dp of padding around both.
                Column(
                    modifier = Modifier.padding(12.dp).wrapContentSize(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(space = 40.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,

                    ) {
                    // The label prints the raw float, so 77f reads "Loading... 77.0".
                    val progressValue = if (progress == -1.0f) "Loading... Done!" else "Loading... $progress"
                    Text(
                        modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center),
                        text = progressValue,
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp),
                        color = MaterialTheme.colorScheme.onSecondaryContainer
                    )
                    // Progress is divided by 100 because the indicator takes a fraction, so 77
                    // becomes 0.77; animateFloatAsState eases from its last value to each new
                    // target.
                    CircularProgressIndicator(
                        progress = animateFloatAsState(
                            targetValue = progress / 100f,
                            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
                        ).value
                     ) }
            }
        }
    }
}

@Preview
@Composable
fun LoadingViewPreview() {
    // With 77, the preview shows the label "Loading... 77.0" and a ring about three-quarters full.
    AirDataTheme(false) {
        LoadingView(progress = 77.0f)
    }
}
