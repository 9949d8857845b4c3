/*
 * The second type parameter is named Boolean and shadows kotlin.Boolean, so success takes that
 * generic type.
 */
package com.brivevia.uav.core.common

fun interface RequiredCallbackWithStatus<in T, in Boolean> {
    fun callback(value: T, success: Boolean)
}
