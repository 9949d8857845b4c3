/*
 * Flattens a Result into a value/error pair for Java; failure leaves value null.
 */
package com.brivevia.uav.core.common.models

data class JavaResult<T>(val value: T?, val error: Throwable?)

fun <T> Result<T>.toJavaResult(): JavaResult<T> = if (this.isSuccess) {
    JavaResult(this.getOrNull(), null)
} else {
    JavaResult(null, this.exceptionOrNull())
}
