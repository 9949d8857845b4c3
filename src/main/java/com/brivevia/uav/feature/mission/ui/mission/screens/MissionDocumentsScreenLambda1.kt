package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer list item used by the mission documents screen.
internal val MissionDocumentsScreenLambda1: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
