// Stand-in for NetworkResponseAdapter (com.haroldadmin.cnradapter), which isn't served by the registries
// here; written from the app's callers: a Retrofit call adapter for suspend functions returning
// NetworkResponse<S, E>. 2xx -> Success (an empty body is Unit for Unit calls), other codes ->
// ServerError with the error body parsed by the next converter, IOException -> NetworkError,
// anything else -> UnknownError.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter<Any, Any>(successType, errorConverter)
    }
}

private class NetworkResponseAdapter<S, E>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>,
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {
    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> = NetworkResponseCall(call, successType, errorConverter)
}

private class NetworkResponseCall<S, E>(
    private val delegate: Call<S>,
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>,
) : Call<NetworkResponse<S, E>> {

    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(parse(response)))
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                val result: NetworkResponse<S, E> =
                    if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t, null)
                callback.onResponse(this@NetworkResponseCall, Response.success(result))
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun parse(response: Response<S>): NetworkResponse<S, E> {
        if (response.isSuccessful) {
            val body = response.body()
            return when {
                body != null -> NetworkResponse.Success(body, response)
                successType == Unit::class.java -> NetworkResponse.Success(Unit as S, response)
                else -> NetworkResponse.UnknownError(IllegalStateException("Empty response body"), response)
            }
        }
        val errorBody = response.errorBody()
        val parsed = try {
            if (errorBody == null || errorBody.contentLength() == 0L) null else errorConverter.convert(errorBody)
        } catch (e: Exception) {
            null
        }
        return NetworkResponse.ServerError(parsed, response)
    }

    override fun execute(): Response<NetworkResponse<S, E>> = try {
        Response.success(parse(delegate.execute()))
    } catch (e: IOException) {
        Response.success(NetworkResponse.NetworkError(e))
    } catch (e: Exception) {
        Response.success(NetworkResponse.UnknownError(e, null))
    }

    override fun clone(): Call<NetworkResponse<S, E>> = NetworkResponseCall(delegate.clone(), successType, errorConverter)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
