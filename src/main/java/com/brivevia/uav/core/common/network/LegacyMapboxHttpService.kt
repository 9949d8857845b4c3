/*
 * Implements Mapbox's HTTP service contract over a single OkHttp client: plain requests, file
 * downloads with optional resume, and file uploads each become an enqueued OkHttp call whose
 * outcome is turned back into Mapbox response or status objects. Every operation takes an id from
 * one shared counter and registers its call under that id, so cancelRequest and cancelUpload can
 * cancel any of them until the call is removed on completion. Plain requests alone pass through an
 * optional interceptor before being executed and again before delivery. installIfNeeded wraps a
 * new service in LegacyMapboxInterceptor and hands it to HttpServiceFactory only where
 * LegacyTrustAnchors reports the platform needs it, and mapError converts exceptions to Mapbox
 * error types.
 */
package com.brivevia.uav.core.common.network

import android.os.Build
import android.util.Log
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.DownloadOptions
import com.mapbox.common.DownloadStatus
import com.mapbox.common.DownloadStatusCallback
import com.mapbox.common.HttpMethod
import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpRequestError
import com.mapbox.common.HttpRequestErrorType
import com.mapbox.common.HttpResponse
import com.mapbox.common.HttpResponseCallback
import com.mapbox.common.HttpResponseData
import com.mapbox.common.HttpServiceFactory
import com.mapbox.common.HttpServiceInterceptorInterface
import com.mapbox.common.HttpServiceInterface
import com.mapbox.common.ResultCallback
import com.mapbox.common.TransferError
import com.mapbox.common.TransferErrorCode
import com.mapbox.common.TransferState
import com.mapbox.common.UploadOptions
import com.mapbox.common.UploadStatus
import com.mapbox.common.UploadStatusCallback
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Mapbox's HTTP service, reimplemented on top of the bundled-roots OkHttp
 * client.
 *
 * Installed as Mapbox's `HttpServiceInterceptor`, so every HTTP request Mapbox
 * makes is routed through Kotlin and the response handed back satisfies the
 * original request's callback. Only the transport changes.
 */
class LegacyMapboxHttpService(private val client: OkHttpClient) : HttpServiceInterface {

    /**
     * Requests, downloads and uploads draw from this one counter, starting at 1, so an id names a
     * single operation of any kind.
     */
    private val nextId = AtomicLong(1)
    /**
     * Holds each in-flight call by operation id: a call is added just before it is enqueued and
     * removed when it fails or finishes, so cancelling a finished id finds nothing.
     */
    private val calls = ConcurrentHashMap<Long, Call>()

    /**
     * Volatile so a value set through setInterceptor is seen by the OkHttp callback threads that
     * later read it in deliver.
     */
    @Volatile
    private var interceptor: HttpServiceInterceptorInterface? = null

    override fun setInterceptor(interceptor: HttpServiceInterceptorInterface?) {
        this.interceptor = interceptor
    }

    /**
     * The derived clients built by clientFor share this client's dispatcher, because OkHttp's
     * newBuilder keeps it, so the limit also covers calls made with a per-request timeout.
     */
    override fun setMaxRequestsPerHost(maxRequestsPerHost: Byte) {
        client.dispatcher.maxRequestsPerHost = maxRequestsPerHost.toInt()
    }

    /**
     * The id is returned at once, before the call completes; the response always reaches the
     * callback through deliver.
     */
    override fun request(request: HttpRequest, callback: HttpResponseCallback): Long {
        val id = nextId.getAndIncrement()
        // Copied into a local once so a concurrent setInterceptor cannot change it between the
        // null check and its use.
        val interceptor = interceptor
        if (interceptor == null) {
            execute(id, request) { deliver(it, callback) }
            return id
        }
        // When the interceptor answers the request itself, no call is registered under this id, so
        // cancelling it has no effect.
        interceptor.onRequest(request) { attempt ->
            if (attempt.isHttpResponse) {
                // The interceptor may answer the request itself.
                deliver(attempt.httpResponse, callback)
            } else {
                execute(id, attempt.httpRequest) { result -> deliver(result, callback) }
            }
        }
        return id
    }

    /**
     * Always reports true, even for an unknown or already finished id; a cancelled call then ends
     * in onFailure, where call.isCanceled() makes mapError report REQUEST_CANCELLED.
     */
    override fun cancelRequest(requestId: Long, callback: ResultCallback) {
        calls.remove(requestId)?.cancel()
        callback.run(true)
    }

    override fun download(options: DownloadOptions, callback: DownloadStatusCallback): Long {
        val id = nextId.getAndIncrement()
        val target = File(options.localPath)
        // Resume only from a non-empty regular file: with resume set and 1000 bytes already on
        // disk, resumeFrom is 1000 and the request gets "Range: bytes=1000-".
        val resumeFrom = if (options.resume && target.isFile && target.length() > 0) target.length() else 0L
        // A fresh download starts from an absent file, so leftover bytes cannot mix with the new
        // ones.
        if (resumeFrom == 0L && target.exists()) target.delete()

        // PENDING is reported synchronously, before the request is built, so even a malformed
        // request produces a PENDING then FAILED sequence.
        callback.run(status(id, options, TransferState.PENDING, 0, null, null, null))

        // Building the request throws on input OkHttp rejects, such as an unparsable URL; that is
        // reported as FAILED with no response data.
        val request: Request = try {
            options.request.toOkHttp().newBuilder()
                .apply { if (resumeFrom > 0) header("Range", "bytes=$resumeFrom-") }
                .build()
        } catch (e: Exception) {
            callback.run(
                status(id, options, TransferState.FAILED, 0, null,
                    TransferError(TransferErrorCode.NETWORK_ERROR, e.message ?: "bad request"), null)
            )
            return id
        }
        val call = clientFor(options.request.timeout).newCall(request)
        // Registered before enqueueing so a cancel issued right after download returns can already
        // reach the call.
        calls[id] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(id)
                // A partial file is kept only when resuming, so a later attempt can continue from
                // its length.
                if (resumeFrom == 0L) target.delete()
                callback.run(
                    status(id, options, TransferState.FAILED, 0, null,
                        TransferError(TransferErrorCode.NETWORK_ERROR, e.message ?: "network"),
                        ExpectedFactory.createError(mapError(e, call.isCanceled())))
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // The call stays registered while the body streams, so a cancel can still stop it.
                try {
                response.use { resp ->
                val httpHeaders = HashMap<String, String>()
                // Header names are lowercased and repeated values joined with ", ", the same shape
                // toMapbox produces for plain requests.
                for (name in resp.headers.names()) {
                    httpHeaders[name.lowercase()] = resp.headers.values(name).joinToString(", ")
                }
                // Carries the status code and headers with an empty body, because the body bytes
                // go to the file instead.
                val headersResult = ExpectedFactory.createValue<HttpRequestError, HttpResponseData>(
                    HttpResponseData(httpHeaders, resp.code, ByteArray(0)))

                if (!resp.isSuccessful) {
                    if (resumeFrom == 0L) target.delete()
                    callback.run(
                        status(id, options, TransferState.FAILED, 0, null,
                            TransferError(TransferErrorCode.NETWORK_ERROR, "HTTP ${resp.code}"), headersResult)
                    )
                    return
                }

                // Only a 206 means the server honoured the Range header; a 200 to a ranged request
                // sends the whole file, which is then written from byte 0.
                val resumed = resumeFrom > 0 && resp.code == 206
                val base = if (resumed) resumeFrom else 0L
                // The total is the full file size: resuming from 1000 with a 206 advertising 500
                // bytes gives total 1500, and an unknown length leaves total null.
                val total = resp.body?.contentLength()?.takeIf { it >= 0 }?.let { it + base }
                var written = base
                var failure: IOException? = null

                try {
                    // Appends only when resumed; otherwise the file is truncated, which also
                    // discards earlier bytes after a 200 reply to a ranged request.
                    FileOutputStream(target, resumed).use { out ->
                        val buffer = ByteArray(16 * 1024)
                        var sinceReport = 0L
                        // A response without a body skips the loop and finishes with written equal
                        // to base.
                        resp.body?.byteStream()?.let { input ->
                            while (true) {
                                val count = input.read(buffer)
                                if (count < 0) break
                                out.write(buffer, 0, count)
                                written += count
                                sinceReport += count
                                // With a 16 KiB buffer and a 64 KiB step, progress is reported
                                // about every fourth full read, never per read.
                                if (sinceReport >= PROGRESS_STEP) {
                                    sinceReport = 0
                                    callback.run(
                                        status(id, options, TransferState.IN_PROGRESS, written, total, null, null)
                                    )
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    failure = e
                }

                // When no length was advertised, FINISHED reports the bytes written as the total.
                if (failure == null) {
                    callback.run(
                        status(id, options, TransferState.FINISHED, written, total ?: written, null, headersResult)
                    )
                } else {
                    // An appended file keeps its earlier bytes plus whatever arrived before the
                    // failure.
                    if (!resumed) target.delete()
                    // ENOENT → FILE_SYSTEM_ERROR ("the filesystem says no").
                    val disk = failure is FileNotFoundException
                        || failure.message?.contains("ENOENT") == true
                        || failure.message?.contains("No such file") == true
                    callback.run(
                        status(id, options, TransferState.FAILED, written, total,
                            TransferError(
                                if (disk) TransferErrorCode.FILE_SYSTEM_ERROR else TransferErrorCode.NETWORK_ERROR,
                                failure.message ?: "io"),
                            headersResult)
                    )
                }
                }
                } finally {
                    // Removed only after the body has streamed or failed, so cancel works during
                    // the whole transfer.
                    calls.remove(id)
                }
            }
        })
        return id
    }

    override fun supportsKeepCompression(): Boolean = false

    /**
     * Uploads do not pass through the interceptor; PENDING is reported before the file is checked.
     */
    override fun upload(options: UploadOptions, callback: UploadStatusCallback): Long {
        val id = nextId.getAndIncrement()
        val file = File(options.filePath)

        callback.run(uploadStatus(id, file, TransferState.PENDING, 0, null, null))
        if (!file.isFile) {
            callback.run(
                uploadStatus(id, file, TransferState.FAILED, 0,
                    TransferError(TransferErrorCode.FILE_SYSTEM_ERROR, "missing ${options.filePath}"), null)
            )
            return id
        }

        // The file is streamed as the POST body; a media type OkHttp cannot parse becomes null,
        // and header() keeps only the last value for a repeated name.
        val builder = Request.Builder().url(options.url)
            .post(file.asRequestBody(options.mediaType.toMediaTypeOrNull()))
        for ((name, value) in options.headers) builder.header(name, value)
        val call = clientFor(options.timeout).newCall(builder.build())
        calls[id] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(id)
                callback.run(
                    uploadStatus(id, file, TransferState.FAILED, 0,
                        TransferError(TransferErrorCode.NETWORK_ERROR, e.message ?: "network"), ExpectedFactory.createError(mapError(e, call.isCanceled())))
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // Removed as soon as headers arrive, so a cancel after this point no longer
                // reaches the call.
                calls.remove(id)
                val data = try {
                    response.use { it.toMapbox() }
                } catch (e: Exception) {
                    callback.run(
                        uploadStatus(id, file, TransferState.FAILED, 0,
                            TransferError(TransferErrorCode.NETWORK_ERROR, e.message ?: "read"), ExpectedFactory.createError(mapError(e, call.isCanceled())))
                    )
                    return
                }
                val expected = ExpectedFactory.createValue<HttpRequestError, HttpResponseData>(data)
                // Only a 2xx status counts as FINISHED; other codes report FAILED but still carry
                // the full response data.
                if (data.code in 200..299) {
                    callback.run(uploadStatus(id, file, TransferState.FINISHED, file.length(), null, expected))
                } else {
                    callback.run(
                        uploadStatus(id, file, TransferState.FAILED, file.length(),
                            TransferError(TransferErrorCode.NETWORK_ERROR, "HTTP ${data.code}"), expected)
                    )
                }
            }
        })
        return id
    }

    /**
     * Uploads are stored in the same map as requests, so the same cancellation applies.
     */
    override fun cancelUpload(uploadId: Long, callback: ResultCallback) = cancelRequest(uploadId, callback)

    /**
     * With an interceptor set, the response goes through its onResponse and the callback receives
     * whatever it continues with.
     */
    private fun deliver(response: HttpResponse, callback: HttpResponseCallback) {
        val interceptor = interceptor
        if (interceptor == null) {
            callback.run(response)
        } else {
            interceptor.onResponse(response) { callback.run(it) }
        }
    }

    private fun execute(id: Long, request: HttpRequest, onDone: (HttpResponse) -> Unit) {
        val okHttpRequest = try {
            request.toOkHttp()
        } catch (e: Exception) {
            // A request that cannot be built fails before any call exists, reported as not
            // cancelled.
            onDone(HttpResponse(id, request, ExpectedFactory.createError(mapError(e, false))))
            return
        }
        val call = clientFor(request.timeout).newCall(okHttpRequest)
        calls[id] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(id)
                onDone(HttpResponse(id, request, ExpectedFactory.createError(mapError(e, call.isCanceled()))))
            }

            override fun onResponse(call: Call, response: Response) {
                calls.remove(id)
                // toMapbox reads the whole body into memory; a failure while reading becomes an
                // error response instead of escaping the callback.
                val result = try {
                    ExpectedFactory.createValue<HttpRequestError, HttpResponseData>(response.use { it.toMapbox() })
                } catch (e: Exception) {
                    ExpectedFactory.createError(mapError(e, call.isCanceled()))
                }
                onDone(HttpResponse(id, request, result))
            }
        })
    }

    /**
     * A positive timeout bounds the whole call, from connect through body read; zero or less uses
     * the shared client unchanged.
     */
    private fun clientFor(timeoutSeconds: Long): OkHttpClient =
        if (timeoutSeconds > 0) client.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build() else client

    /**
     * Any method other than GET, HEAD and POST is built without a body; an exception from the
     * builder reaches the callers' catch blocks.
     */
    private fun HttpRequest.toOkHttp(): Request {
        val builder = Request.Builder().url(url)
        for ((name, value) in headers) builder.header(name, value)
        when (method) {
            HttpMethod.GET -> builder.get()
            HttpMethod.HEAD -> builder.head()
            HttpMethod.POST -> builder.post((body ?: EMPTY_BYTES).toRequestBody(null))
            else -> builder.method(method.name, null)
        }
        return builder.build()
    }

    private fun Response.toMapbox(): HttpResponseData {
        val httpHeaders = HashMap<String, String>()
        for (name in headers.names()) {
            httpHeaders[name.lowercase()] = headers.values(name).joinToString(", ")
        }
        return HttpResponseData(httpHeaders, code, body?.bytes() ?: EMPTY_BYTES)
    }

    /**
     * The same byte count fills two positions of the status.
     */
    private fun status(
        id: Long,
        options: DownloadOptions,
        state: TransferState,
        downloaded: Long,
        total: Long?,
        error: TransferError?,
        dataOrError: Expected<HttpRequestError, HttpResponseData>?,
    ): DownloadStatus =
        DownloadStatus(id, state, error, total, downloaded, downloaded, options, dataOrError)

    /**
     * The file length is read at each call, so it is 0 for a file that does not exist.
     */
    private fun uploadStatus(
        id: Long,
        file: File,
        state: TransferState,
        uploaded: Long,
        error: TransferError?,
        statusData: Expected<HttpRequestError, HttpResponseData>?,
    ): UploadStatus =
        UploadStatus(id, state, error, file.length(), uploaded, uploaded, statusData)

    companion object {
        private const val TAG = "LegacyMapboxHttpService"
        private val EMPTY_BYTES = ByteArray(0)

        /** Report download progress every 64 KiB rather than on every read. */
        private const val PROGRESS_STEP = 64 * 1024L

        // Holds the interceptor that installIfNeeded last passed to HttpServiceFactory.
        @Volatile
        private var installed: HttpServiceInterceptorInterface? = null

        /**
         * Routes Mapbox's HTTP traffic through the bundled-roots client, but
         * only on API levels where [LegacyTrustAnchors] says it is needed.
         */
        @JvmStatic
        fun installIfNeeded(): Boolean = installFor(Build.VERSION.SDK_INT) { interceptor ->
            installed = interceptor
            HttpServiceFactory.setHttpServiceInterceptor(interceptor)
            Log.i(TAG, "Mapbox HTTP traffic routed through the bundled-roots client on API ${Build.VERSION.SDK_INT}")
        }

        /**
         * The install policy with its side effect injected as [install].
         */
        internal fun installFor(sdkInt: Int, install: (HttpServiceInterceptorInterface) -> Unit): Boolean {
            // Returns false without building anything where the bundled roots are not needed;
            // otherwise each call builds a new service and interceptor.
            if (!LegacyTrustAnchors.isNeededFor(sdkInt)) return false
            return try {
                install(LegacyMapboxInterceptor(LegacyMapboxHttpService(LegacyTrustAnchors.trustedClient())))
                true
            } catch (throwable: Throwable) {
                // An install failure is logged, never rethrown.
                Log.e(TAG, "Could not install the Mapbox HTTP interceptor; the map keeps Mapbox's own stack", throwable)
                false
            }
        }
    }
}

/**
 * Maps a failed request onto the Mapbox error type; a cancelled request is reported as cancelled
 * whatever exception it ended with. The message falls back to the exception's class name.
 */
fun mapError(e: Throwable, cancelled: Boolean): HttpRequestError {
    // Order matters: cancellation wins over any exception, and SSLException and
    // SocketTimeoutException are IOExceptions, so they must precede the generic branch. OkHttp
    // reports a call timeout as an InterruptedIOException with the message "timeout".
    val type = when {
        cancelled -> HttpRequestErrorType.REQUEST_CANCELLED
        e is SSLException -> HttpRequestErrorType.SSLERROR
        e is SocketTimeoutException -> HttpRequestErrorType.REQUEST_TIMED_OUT
        e is InterruptedIOException && e.message == "timeout" -> HttpRequestErrorType.REQUEST_TIMED_OUT
        e is IOException -> HttpRequestErrorType.CONNECTION_ERROR
        else -> HttpRequestErrorType.OTHER_ERROR
    }
    return HttpRequestError(type, e.message ?: e.javaClass.simpleName)
}
