/*
 * Creates a map-loading flag that starts as true and is remembered across recompositions of the
 * caller.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun MissionAreaMapLoading(): MutableState<Boolean> {
    return remember { mutableStateOf(true) }
}
