// Stand-in for Mapbox Common (com.mapbox.common, part of the Mapbox Maps SDK, which isn't served by the
// registries here); written from the app's callers: the HTTP service interface that the app implements
// and the request, response and transfer types it reads and builds. The stand-in map makes no HTTP
// requests of its own; HttpServiceFactory keeps the interceptor the app installs.
package com.mapbox.common

import com.mapbox.bindgen.Expected

enum class HttpMethod { GET, HEAD, POST }

enum class HttpRequestErrorType { CONNECTION_ERROR, SSLERROR, REQUEST_CANCELLED, REQUEST_TIMED_OUT, RANGE_ERROR, OTHER_ERROR }

data class HttpRequestError(val type: HttpRequestErrorType, val message: String)

class HttpRequest(
    val url: String,
    val headers: HashMap<String, String> = HashMap(),
    val method: HttpMethod = HttpMethod.GET,
    val body: ByteArray? = null,
    val timeout: Long = 0,
)

class HttpResponseData(val headers: HashMap<String, String>, val code: Int, val data: ByteArray)

class HttpResponse(val requestId: Long, val request: HttpRequest, val result: Expected<HttpRequestError, HttpResponseData>)

/** What an interceptor continues with: the request to send, or a response that answers it. */
class HttpRequestOrResponse private constructor(private val request: HttpRequest?, private val response: HttpResponse?) {
    constructor(request: HttpRequest) : this(request, null)
    constructor(response: HttpResponse) : this(null, response)

    val isHttpResponse: Boolean get() = response != null
    val isHttpRequest: Boolean get() = request != null
    val httpResponse: HttpResponse get() = response ?: throw IllegalStateException("not a response")
    val httpRequest: HttpRequest get() = request ?: throw IllegalStateException("not a request")
}

fun interface HttpResponseCallback { fun run(response: HttpResponse) }

fun interface ResultCallback { fun run(result: Boolean) }

fun interface HttpServiceInterceptorRequestContinuation { fun run(requestOrResponse: HttpRequestOrResponse) }

fun interface HttpServiceInterceptorResponseContinuation { fun run(response: HttpResponse) }

interface HttpServiceInterceptorInterface {
    fun onRequest(request: HttpRequest, continuation: HttpServiceInterceptorRequestContinuation)
    fun onResponse(response: HttpResponse, continuation: HttpServiceInterceptorResponseContinuation)
}

enum class TransferState { PENDING, IN_PROGRESS, FINISHED, FAILED }

enum class TransferErrorCode { FILE_SYSTEM_ERROR, NETWORK_ERROR, CANCELED, OTHER_ERROR }

data class TransferError(val code: TransferErrorCode, val message: String)

class DownloadOptions(val request: HttpRequest, val localPath: String, val resume: Boolean = false)

class DownloadStatus(
    val downloadId: Long,
    val state: TransferState,
    val error: TransferError?,
    val totalBytes: Long?,
    val receivedBytes: Long,
    val transferredBytes: Long,
    val downloadOptions: DownloadOptions,
    val httpResult: Expected<HttpRequestError, HttpResponseData>?,
)

fun interface DownloadStatusCallback { fun run(status: DownloadStatus) }

class UploadOptions(
    val filePath: String,
    val url: String,
    val headers: HashMap<String, String> = HashMap(),
    val mediaType: String = "application/octet-stream",
    val timeout: Long = 0,
)

class UploadStatus(
    val uploadId: Long,
    val state: TransferState,
    val error: TransferError?,
    val totalBytes: Long?,
    val sentBytes: Long,
    val transferredBytes: Long,
    val httpResult: Expected<HttpRequestError, HttpResponseData>?,
)

fun interface UploadStatusCallback { fun run(status: UploadStatus) }

interface HttpServiceInterface {
    fun setInterceptor(interceptor: HttpServiceInterceptorInterface?)
    fun setMaxRequestsPerHost(maxRequestsPerHost: Byte)
    fun request(request: HttpRequest, callback: HttpResponseCallback): Long
    fun cancelRequest(requestId: Long, callback: ResultCallback)
    fun supportsKeepCompression(): Boolean
    fun download(options: DownloadOptions, callback: DownloadStatusCallback): Long
    fun upload(options: UploadOptions, callback: UploadStatusCallback): Long
    fun cancelUpload(uploadId: Long, callback: ResultCallback)
}

/**
 * Only stores what it is given: nothing here reads the interceptor, so its onRequest and
 * onResponse are never called, while in Mapbox Common the interceptor set here is applied to the
 * SDK's own HTTP requests.
 */
object HttpServiceFactory {
    @Volatile
    private var interceptor: HttpServiceInterceptorInterface? = null

    @JvmStatic
    fun setHttpServiceInterceptor(interceptor: HttpServiceInterceptorInterface?) {
        this.interceptor = interceptor
    }
}
