/*
 * The two tab choices, conditions and airspace, of the OK-to-fly view.
 */
package com.brivevia.uav.app.activity.screens

enum class OkToFlyTab {
    CONDITIONS,
    AIRSPACE
}
