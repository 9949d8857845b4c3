/*
 * Pairs a share hash with an optional numeric view PIN, read from share_hash and pin_code.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json

data class SavedSharedQr(
    @Json(name="share_hash") val shareHash: String,

    @Json(name="pin_code") val viewPin: Int? = null
)
