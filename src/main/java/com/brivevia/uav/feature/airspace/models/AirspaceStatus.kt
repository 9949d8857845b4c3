/*
 * Describes an airspace status as level, title, reason and color text. Fields absent from JSON
 * fall back to Clear, empty strings and "#000000".
 */
package com.brivevia.uav.feature.airspace.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirspaceStatus(
    val level : Level = Level.Clear,
    val title : String = "",
    val reason : String = "",
    val color : String = "#000000"
){
    /**
     * Levels are read from snake_case JSON names such as "do_not_fly".
     */
    enum class Level(){
        @Json
        (name = "clear")
        Clear,
        @Json
        (name = "caution")
        Caution,
        @Json
        (name = "action_required")
        ActionRequired,
        @Json
        (name = "do_not_fly")
        DoNotFly,
    }

}
