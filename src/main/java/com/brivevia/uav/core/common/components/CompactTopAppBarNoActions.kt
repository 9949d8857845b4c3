package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content
internal val compactTopAppBarNoActions: @Composable RowScope.() -> Unit = {}
