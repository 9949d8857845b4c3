package com.brivevia.uav.core.designsystem.ui.components

import androidx.compose.ui.tooling.preview.Preview

/**
 * One light preview on a white background, for small components.
 */
@Preview(showBackground = true, backgroundColor = -1)
annotation class PreviewSimple
