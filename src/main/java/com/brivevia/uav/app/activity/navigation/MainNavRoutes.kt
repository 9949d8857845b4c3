package com.brivevia.uav.app.activity.navigation

/**
 * Route names of the main navigation destinations.
 */
object MainNavRoutes {
    /**
     * Keep these values distinct, because each route names one destination.
     */
    const val OK_TO_FLY = "ok_to_fly"
    const val EQUIPMENT = "equipment"
    const val MISSIONS = "missions"
    const val DATA = "data"

}
