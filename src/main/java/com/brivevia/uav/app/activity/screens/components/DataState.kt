/*
 * Rates data quality on three ordered levels, best first.
 */
package com.brivevia.uav.app.activity.screens.components

enum class DataState {
    Good,
    Acceptable,
    Bad
}
