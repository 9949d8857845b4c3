/*
 * Reports whether each emitted string map differs from base, calling onDirtyChange with true or
 * false on every emission.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import kotlinx.coroutines.flow.FlowCollector

private class DirtyChangeCollector<T>(
    private val onDirtyChange: (Boolean) -> Unit,
    private val base: Map<String, String>,
) : FlowCollector<Map<String, String>> {
    override suspend fun emit(value: Map<String, String>) {
        onDirtyChange(value != base)
    }
}
