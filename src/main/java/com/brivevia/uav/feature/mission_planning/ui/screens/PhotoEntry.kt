package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * In-memory representation of a photo in the media list. `s3Key` is null
 * until a key is known; `uploading` + `failed` drive the row's visual state.
 */
internal data class PhotoEntry(
    val uri: String,
    val s3Key: String? = null,
    val uploading: Boolean = true,
    val failed: Boolean = false,
)
