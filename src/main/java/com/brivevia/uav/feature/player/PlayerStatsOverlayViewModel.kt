/*
 * Hands the collector's stats flow to the overlay as is, and ties collection to this ViewModel's
 * lifetime: it starts on construction and stops when the ViewModel is cleared.
 */
package com.brivevia.uav.feature.player

import androidx.lifecycle.ViewModel

import com.brivevia.uav.feature.player.engine.stats.PlayerStats
import com.brivevia.uav.feature.player.engine.stats.PlayerStatsCollector

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PlayerStatsOverlayViewModel @Inject constructor(
    private val collector: PlayerStatsCollector
) : ViewModel() {

    val stats: StateFlow<PlayerStats?> = collector.stats

    init {
        collector.start()
    }

    /**
     * Stops the collection that init started.
     */
    override fun onCleared() {
        collector.stop()
    }
}
