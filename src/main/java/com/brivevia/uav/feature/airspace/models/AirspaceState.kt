/*
 * Holds the airspace feature's UI state: current route, HTML content, an integer flag, the
 * authorization option, a maximum altitude kept as text, and an optional status. It also defines
 * the screens the feature navigates between and the authorization options read from JSON.
 */
package com.brivevia.uav.feature.airspace.models

import com.brivevia.uav.core.common.models.NavScreen
import com.squareup.moshi.Json

/**
 * Every field has a default, so AirspaceState() starts on the advisory route with authorization
 * NotAvailable and no status.
 */
data class AirspaceState(
    val route : String = AirspaceScreen.Advisory.route,
    val html : String = "",
    val airbus_enabled : Int? = 0,
    val auth_option : AuthOption? = AuthOption.NotAvailable,
    val max_AA_altitude_permissible : String = "0",
    val airspace_status : AirspaceStatus? = null
){
    // Only the advisory screen is shown fullscreen
    sealed class AirspaceScreen(override val route : String) : NavScreen(route, fullscreen = route == "advisory"){
        object LaancStep1 : AirspaceScreen("LaancStep1")
        object LaancStep2Airbus : AirspaceScreen("LaancStep2Airbus")
        object LaancStep2 : AirspaceScreen("LaancStep2")
        object Advisory : AirspaceScreen("advisory")

    }
    enum class AuthOption{
        @Json(name="notRequired")
        NotRequired,
        @Json(name ="autoAuthorization")
        AutoAuthorization,
        @Json(name ="furtherCoordination") // further coordination required
        FurtherCoordination,
        @Json(name="notAvailable")
        NotAvailable
    }
}
