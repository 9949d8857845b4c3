/*
 * Lets an option supply a string resource ID as its display name.
 */
package com.brivevia.uav.core.common.components

import androidx.annotation.StringRes

interface DisplayableOption {
    @get:StringRes
    val displayNameResId: Int
}
