package com.brivevia.uav.core.common.network

import com.mapbox.common.HttpRequestError
import com.mapbox.common.HttpRequestErrorType
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException

/**
 * Maps a failed request onto the Mapbox error type; a cancelled request is reported as cancelled
 * whatever exception it ended with. The message falls back to the exception's class name.
 */
fun mapError(e: Throwable, cancelled: Boolean): HttpRequestError {
    val type = when {
        cancelled -> HttpRequestErrorType.REQUEST_CANCELLED
        // SSLException is an IOException, so this branch must come before the IOException branch.
        e is SSLException -> HttpRequestErrorType.SSLERROR
        e is SocketTimeoutException -> HttpRequestErrorType.REQUEST_TIMED_OUT
        // OkHttp reports a call timeout as an InterruptedIOException with the message "timeout",
        // not as a SocketTimeoutException.
        e is InterruptedIOException && e.message == "timeout" -> HttpRequestErrorType.REQUEST_TIMED_OUT
        e is IOException -> HttpRequestErrorType.CONNECTION_ERROR
        else -> HttpRequestErrorType.OTHER_ERROR
    }
    return HttpRequestError(type, e.message ?: e.javaClass.simpleName)
}
