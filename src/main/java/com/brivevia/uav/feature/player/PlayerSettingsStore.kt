package com.brivevia.uav.feature.player

/**
 * Store for the player's "fill & stretch" preference.
 */
interface PlayerSettingsStore {
    /** Whether the player should expand the picture to fill the full viewport. */
    var fillStretchEnabled: Boolean
}
