/*
 * Pairs a titled value with a DataState; htmlData stays null when omitted.
 */
package com.brivevia.uav.app.activity.screens.components

data class WeatherEntryDataItem(
    val title: String,
    val value: String,
    val verdict: DataState,
    val htmlData: String? = null
)
