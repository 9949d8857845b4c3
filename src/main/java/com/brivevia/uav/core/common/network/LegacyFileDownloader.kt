package com.brivevia.uav.core.common.network

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brivevia.uav.core.common.ValueCallback
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Streams an HTTPS URL to a file over the bundled-roots client from [LegacyTrustAnchors].
 *
 * - **Constant memory.** Bytes move `source → destination` through a fixed buffer and are never
 *   held in memory as a whole.
 *
 * - **Callbacks on the caller's thread.** Progress and completion are posted back to the Looper of
 *   the thread that called [download], when it has one.
 *
 * Not a general download manager: one connection, no retry, no resume. Progress arrives as byte
 * counts with the advertised total (nullable — a response without a length carries none); turning
 * that into a percentage is left to the caller.
 */
internal object LegacyFileDownloader {
    private const val TAG = "LegacyFileDownloader"

    /**
     * Granularity of the progress callback: the number of bytes transferred between two reports.
     */
    private const val PROGRESS_STEP = 256L * 1024

    /**
     * One worker thread, so downloads run one at a time in submission order, and a second download
     * waits until the first finishes.
     */
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, TAG)
    }

    /**
     * Downloads [url] to [destination] and reports on the Looper of the calling thread, if any.
     *
     * `onProgress(soFar, total)`: `total` is the advertised size, or null when the server did not
     * advertise one. `onComplete` fires exactly once; on success it carries [destination], on failure
     * the partial file has already been deleted.
     */
    fun download(
        client: OkHttpClient,
        url: String,
        destination: File,
        onProgress: (soFar: Long, total: Long?) -> Unit,
        onComplete: (Result<File>) -> Unit,
    ) {
        // Resolved once on the calling thread: callbacks are posted back to its Looper. A caller that
        // is not on a Looper gets them on the transfer thread.
        val deliver: ((() -> Unit)) -> Unit =
            Looper.myLooper()?.let { looper ->
                { block -> Handler(looper).post(block) }
            } ?: { block -> block() }
        executor.execute {
            // Without a Looper, onProgress runs directly on this thread, so an exception it throws
            // fails the download like a network error.
            val result = runCatching {
                transfer(client, url, destination) { soFar, total -> deliver { onProgress(soFar, total) } }
            }
            if (result.isFailure) {
                // Deleted before onComplete is posted, so the caller never sees a partial file.
                // transfer has already removed any earlier file at this path.
                destination.delete()
                Log.w(TAG, "Download of $url failed: ${result.exceptionOrNull()?.message}")
            }
            // Posted after every progress post to the same Looper, so onComplete arrives after the
            // last progress report.
            deliver { onComplete(result) }
        }
    }

    /**
     * Downloads [url] to [destination] when the bundled trust anchors are needed on this device,
     * reporting progress as a percentage (`-1` while the total size is unknown).
     *
     * Returns `false` without downloading anything when they are not needed.
     */
    @JvmStatic
    fun downloadIfNeeded(
        url: String,
        destination: File,
        onPercent: ValueCallback<Int>,
        onSuccess: ValueCallback<File>,
        onFailure: ValueCallback<Throwable>,
    ): Boolean {
        if (!LegacyTrustAnchors.isNeeded) return false
        download(
            client = LegacyTrustAnchors.trustedClient(),
            url = url,
            destination = destination,
            onProgress = { soFar, total ->
                onPercent.callback(
                    if (total != null && total > 0) {
                        (soFar * 100 / total).toInt().coerceIn(0, 100)
                    } else {
                        -1
                    },
                )
            },
            onComplete = { result ->
                result.onSuccess { onSuccess.callback(it) }
                    .onFailure { onFailure.callback(it) }
            },
        )
        return true
    }

    /**
     * Downloads [url] into `Environment.DIRECTORY_DOWNLOADS` under [fileName] when the bundled trust
     * anchors are needed on this device, without overwriting an existing file there.
     *
     * Returns `false` without downloading anything when they are not needed.
     */
    fun downloadToPublicDownloadsIfNeeded(
        url: String,
        fileName: String,
        onComplete: (Result<File>) -> Unit,
    ): Boolean {
        if (!LegacyTrustAnchors.isNeeded) return false

        // The target is chosen on the calling thread before the transfer starts. A file created
        // there in the meantime is overwritten by transfer.
        val target = publicDownloadsTarget(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            fileName,
        )
        download(
            client = LegacyTrustAnchors.trustedClient(),
            url = url,
            destination = target,
            onProgress = { _, _ -> },
            onComplete = onComplete,
        )
        return true
    }

    /**
     * The file in [downloadsDir] that [fileName] is written to: the name itself when it is free,
     * otherwise the first free "name-1.ext", "name-2.ext", ….
     */
    internal fun publicDownloadsTarget(downloadsDir: File, fileName: String): File {
        // Only the last path segment is kept, so the name cannot point outside the directory.
        val safeName = fileName.trim()
            .substringAfterLast('/')
            .substringAfterLast('\\')
            .ifBlank { "document" }

        var target = File(downloadsDir, safeName)
        if (!target.exists()) return target

        // Do not overwrite the user's files.
        val dot = safeName.lastIndexOf('.')
        // With dot > 0, a leading-dot name has no extension: "report.pdf" becomes "report-1.pdf",
        // but ".nomedia" becomes ".nomedia-1".
        val base = if (dot > 0) safeName.substring(0, dot) else safeName
        val ext = if (dot > 0) safeName.substring(dot) else ""
        var n = 1
        do {
            target = File(downloadsDir, "$base-$n$ext")
            n++
        } while (target.exists())
        return target
    }

    private fun transfer(
        client: OkHttpClient,
        url: String,
        destination: File,
        onProgress: (Long, Long?) -> Unit,
    ): File {
        // Start from an empty file.
        if (destination.exists()) destination.delete()
        // The result of mkdirs is ignored. A directory that cannot be created surfaces as an
        // exception when the output stream opens.
        destination.parentFile?.mkdirs()

        val request = Request.Builder().url(url).get().build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("Empty response")
            // A contentLength of -1 means unknown. It becomes null, which disables both the
            // percentage and the length check.
            val total = body.contentLength().takeIf { it >= 0L }
            var soFar = 0L

            body.byteStream().use { input ->
                destination.outputStream().use { output ->
                    val buffer = ByteArray(32 * 1024)
                    // With 32 KiB reads and a 256 KiB step, reports come about every 8 reads.
                    // Reads may be shorter, and the reset drops any overshoot, so reports land at
                    // or just past each step.
                    var sinceReport = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        soFar += read
                        sinceReport += read
                        if (sinceReport >= PROGRESS_STEP) {
                            sinceReport = 0L
                            onProgress(soFar, total)
                        }
                    }
                }
            }
            // A stream that ends before the advertised length is a connection that died, not a
            // file the caller should be allowed to try to open.
            if (total != null && soFar != total) {
                throw IOException("Short download: $soFar of $total bytes")
            }
            // Always reported on success, even for files smaller than one step, so the caller sees
            // the final count.
            onProgress(soFar, total)
        }
        return destination
    }
}
