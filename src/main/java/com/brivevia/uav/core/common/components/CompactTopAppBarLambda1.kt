package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Empty row content
internal val `compactTopAppBarLambda-1` = composableLambdaInstance(
	-671884754,
	false) @Composable { _: RowScope -> } as @Composable RowScope.() -> Unit
