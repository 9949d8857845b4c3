package com.brivevia.uav.core.common.extensions

import android.location.Location

import kotlin.jvm.JvmStatic

object LocationExtensions {

    @JvmStatic
    fun isValid(location: Location?): Boolean {
        // Null counts as invalid; a non-null location defers to isValid().
        location?.let {
            return it.isValid()
        }
        return false
    }
}
