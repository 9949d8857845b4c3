package com.brivevia.uav.app.helper

// hadAndroidDataAccess / shownThisEpisode use Boolean? so "no change" (null) is distinguishable
// from "explicitly set to false".
internal data class PermissionsChangedFlagUpdate(
    val hadAndroidDataAccess: Boolean?,
    val shownThisEpisode: Boolean?,
)
