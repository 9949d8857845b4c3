/*
 * Holds a route response. isSuccessful defaults to true when result is true together with a
 * non-blank airbusLink or missionHash, or whenever html is non-blank, even if result is false;
 * e.g. result=false, html="x" gives true.
 */
package com.brivevia.uav.feature.airspace.models

import com.brivevia.uav.core.common.adapters.ResultValue
import com.squareup.moshi.Json

data class LaancRoute(
        @Json(name = "airbus_link") val airbusLink: String? = null,
        @ResultValue val result: Boolean = false,
        val missionHash: String? = null,
        val missionId: String? = null,
        @Json(name = "HTML") val html: String? = null,
        @Json(name = "can_proceed") val canProceed: String? = null,
        // Derived from the other fields unless given explicitly
        val isSuccessful: Boolean = (result && !airbusLink.isNullOrBlank()) || (result && !missionHash.isNullOrBlank()) || !html.isNullOrBlank(),
        )
