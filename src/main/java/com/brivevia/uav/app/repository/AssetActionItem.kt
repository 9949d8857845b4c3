/*
 * Gson shape of one asset action entry, where internal is an integer flag rather than a boolean.
 */
package com.brivevia.uav.app.repository

import com.google.gson.annotations.SerializedName

internal data class AssetActionItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String? = null,
    @SerializedName("internal") val internal: Int = 0,
)
