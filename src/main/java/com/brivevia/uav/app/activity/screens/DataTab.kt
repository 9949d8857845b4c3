package com.brivevia.uav.app.activity.screens

/**
 * Tab selection for Data screen.
 */
enum class DataTab {
    /**
     * FLIGHTS has ordinal 0 and LAANC ordinal 1.
     */
    FLIGHTS,
    LAANC
}
