package com.brivevia.uav.app.activity.screens.components

/**
 * The item whose detail dialog is open; htmlContent holds markup.
 */
internal data class WeatherDetailDialogData(
    val title: String,
    val htmlContent: String
)
