/*
 * Maps each airworthiness state to the text label it carries for an API.
 */
package com.brivevia.uav.core.common.helpers

enum class AirworthinessCategory(val apiLabel: String) {
    GOOD_TO_FLY("Good to fly"),
    MAINTENANCE("Maintenance"),
    GROUNDED("Grounded")
}
