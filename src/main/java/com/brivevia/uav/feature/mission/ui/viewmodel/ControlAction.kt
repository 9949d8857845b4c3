/*
 * Enumerates the four mission control commands: start, pause, resume and stop.
 */
package com.brivevia.uav.feature.mission.ui.viewmodel

enum class ControlAction {
    START,
    PAUSE,
    RESUME,
    STOP,
}
