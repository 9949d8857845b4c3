/*
 * Gson root of the actions asset, holding its items array.
 */
package com.brivevia.uav.app.repository

import com.google.gson.annotations.SerializedName

internal data class AssetActions(
    @SerializedName("items") val items: List<AssetActionItem>,
)
