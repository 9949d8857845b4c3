/*
 * Declares one callback that receives an updated, non-null Location.
 */
package com.brivevia.uav.core.common.location

import android.location.Location

interface LocationUpdateCallback {
    fun onLocationUpdated(location: Location)
}
