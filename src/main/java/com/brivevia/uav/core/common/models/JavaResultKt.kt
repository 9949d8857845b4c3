package com.brivevia.uav.core.common.models

/**
 * A failure always yields a non-null error, and a success never carries one.
 */
fun <T> Result<T>.toJavaResult(): JavaResult<T> = if (this.isSuccess) {
    JavaResult(this.getOrNull(), null)
} else {
    JavaResult(null, this.exceptionOrNull())
}
