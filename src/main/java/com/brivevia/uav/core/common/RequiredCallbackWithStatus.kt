package com.brivevia.uav.core.common

/**
 * Contravariant in both type parameters, so callbacks for supertypes fit.
 */
interface RequiredCallbackWithStatus<in T, in Boolean> {
    fun callback(value: T, success: Boolean)
}
