/*
 * Declares a function with no parameters whose body does nothing.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

internal fun MissionDetailMapViewWrapperPreviewAction2() {}
