// Stand-in for NetworkResponseAdapter (com.haroldadmin.cnradapter), which isn't served by the registries
// here; written from the app's callers: the four outcomes of a call, with the members they read.
package com.haroldadmin.cnradapter

import java.io.IOException
import retrofit2.Response

sealed class NetworkResponse<S, E> {
    /** A 2xx response and its parsed body. */
    data class Success<S, E>(val body: S, val response: Response<*>) : NetworkResponse<S, E>() {
        val code: Int get() = response.code()
    }

    /** A non-2xx response; [body] is the parsed error body, or null when there was none to parse. */
    data class ServerError<S, E>(val body: E?, val response: Response<*>?) : NetworkResponse<S, E>() {
        val code: Int? get() = response?.code()
    }

    /** The request couldn't reach the server or the connection failed. */
    data class NetworkError<S, E>(val error: IOException) : NetworkResponse<S, E>()

    /** Anything else, such as a body that couldn't be parsed. It carries no parsed error body. */
    data class UnknownError<S, E>(val error: Throwable, val response: Response<*>?) : NetworkResponse<S, E>() {
        val code: Int? get() = response?.code()
        val body: E? get() = null
    }
}
