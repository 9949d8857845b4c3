/*
 * Plain interface, not a fun interface, so Kotlin callers implement it with an object expression.
 */
package com.brivevia.uav.core.common

interface RequiredCallback<in T> {
    fun callback(value: T)
}
