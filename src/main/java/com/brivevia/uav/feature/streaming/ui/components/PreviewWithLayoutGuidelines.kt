package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.ui.tooling.preview.Preview

/** Preview on the screen background, used by the room selector previews. */
@Preview(showBackground = true)
annotation class PreviewWithLayoutGuidelines
