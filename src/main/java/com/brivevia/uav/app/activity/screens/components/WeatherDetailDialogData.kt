package com.brivevia.uav.app.activity.screens.components

/**
 * Private, so visible only within this file; htmlContent holds markup.
 */
private data class WeatherDetailDialogData(
    val title: String,
    val htmlContent: String
)
