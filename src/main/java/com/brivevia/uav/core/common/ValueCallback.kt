/*
 * Functional interface that delivers one value of type T and can be written as a lambda.
 */
package com.brivevia.uav.core.common

fun interface ValueCallback<T> {

    fun callback(value: T)

}
