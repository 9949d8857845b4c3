/*
 * Open base model for a user: identifier, name and an optional profile image that defaults to
 * null.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class User(
    open val identifier: String,
    open val name: String,
    open val profileImage: String? = null,
)
