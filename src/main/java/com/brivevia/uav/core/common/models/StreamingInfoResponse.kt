/*
 * Model wrapping a single StreamingInfo under the JSON key "data".
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamingInfoResponse(
    val data: StreamingInfo
)
