/*
 * Holds a stored user's email, password, optional picture URL and unique id.
 */
package com.brivevia.uav.core.common.models

data class SavedUserProfile(
    val userEmail: String,
    val password: String = "",
    val pictureUrl: String? = null,
    val uniqueId: String? = null
)
