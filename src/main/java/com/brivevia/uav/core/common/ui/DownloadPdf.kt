/*
 * Downloads a PDF over HTTP into a temporary file in the app cache and reports progress, result
 * and errors through the Compose state holders bundled in InnerData. The downloadPdf extension
 * follows redirects itself. On a 200 response it streams the body to disk, updating the percentage
 * on the main dispatcher, and then publishes a file Uri. Any other status, or a thrown exception,
 * ends in an error message instead. The private setters are the only writers used, and the
 * downloading flag is cleared whatever the outcome.
 */
package com.brivevia.uav.core.common.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holders are supplied by the caller and shared with it, so every write here is visible to
 * whatever reads them, typically composables.
 */
internal data class InnerData(
    val pdfDownloadError: MutableState<String?>,
    val hasKnownDownloadSize: MutableState<Boolean>,
    val downloadPercent: MutableIntState,
    val pdfUriForRenderer: MutableState<Uri?>,
    val isDownloadingPdf: MutableState<Boolean>
)

private fun InnerData.setHasKnownDownloadSize(value: Boolean) {
    hasKnownDownloadSize.value = value
}

private fun InnerData.setPdfUriForRenderer(value: Uri?) {
    pdfUriForRenderer.value = value
}

private fun InnerData.setIsDownloadingPdf(value: Boolean) {
    isDownloadingPdf.value = value
}

private fun InnerData.setDownloadPercent(value: Int) {
    downloadPercent.intValue = value
}

private fun InnerData.setPdfDownloadError(value: String?) {
    pdfDownloadError.value = value
}

/**
 * Network and file reads block on the caller's dispatcher, so run this from a background
 * dispatcher; only the percentage update switches to Main.
 */
internal suspend fun InnerData.downloadPdf(
    fileUrl: String,
    context: Context
) {
    try {
        var currentUrl = fileUrl
        var redirectCount = 0
        // At most five requests are made: five consecutive 3xx responses push redirectCount to 5,
        // ending the loop with "Too many redirects", so four redirects can still reach a 200.
        val maxRedirects = 5

        // Redirects are followed manually so that the Location header can be checked.
        while (redirectCount < maxRedirects) {
            val url = URL(currentUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.setRequestProperty("Accept", "application/pdf,*/*")
            connection.setRequestProperty("User-Agent", "AirDataUAV/1.0")
            connection.requestMethod = "GET"
            connection.doInput = true
            connection.connect()

            val responseCode = connection.responseCode

            // Every 3xx code, including 304, is handled as a redirect.
            if (responseCode in 300..399) {
                val location = connection.getHeaderField("Location")
                connection.disconnect()
                if (location.isNullOrEmpty()) {
                    setPdfDownloadError("Redirect without Location header")
                    // Breaking here leaves redirectCount below the limit, so only this message is
                    // set.
                    break
                }
                currentUrl = URL(url, location).toString()
                redirectCount++
                continue
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                val tempFile = File.createTempFile(
                    "downloaded_",
                    ".pdf",
                    context.cacheDir
                )

                // Unknown lengths come out as -1 on both paths; the pre-N branch tries the raw
                // header, then the int length, then gives -1.
                val totalExpected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connection.contentLengthLong
                } else {
                    connection.getHeaderField("Content-Length")?.toLongOrNull()?.takeIf { it > 0L }
                        ?: connection.contentLength.takeIf { it > 0 }?.toLong()
                        ?: -1L
                }
                // Zero also counts as unknown, which keeps the division below from ever dividing
                // by zero.
                setHasKnownDownloadSize(totalExpected > 0)

                try {
                    connection.inputStream.use { input ->
                        FileOutputStream(tempFile).use { output ->
                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            var totalRead = 0L

                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                                totalRead += bytesRead.toLong()

                                if (hasKnownDownloadSize.value) {
                                    // For example, 4096 bytes of 8192 gives 50; a body longer than
                                    // announced, say 12000 of 10000, gives 120, which coerceIn
                                    // caps at 100.
                                    val pct = ((totalRead * 100) / totalExpected).toInt()
                                    withContext(Dispatchers.Main) {
                                        setDownloadPercent(pct.coerceIn(0, 100))
                                    }
                                }
                            }
                            output.flush()
                        }
                    }
                } catch (e: Exception) {
                    // The partial file is removed and the exception rethrown, so the outer
                    // handlers either record the error or let cancellation propagate.
                    tempFile.delete()
                    connection.disconnect()
                    throw e
                }

                Log.d("DocumentViewerScreen", "PDF downloaded to: ${tempFile.absolutePath}")
                // Set only after both streams are closed, so the renderer sees a complete file.
                setPdfUriForRenderer(Uri.fromFile(tempFile))
                connection.disconnect()
                break
            } else {
                // Both reads are guarded so a failure here cannot replace the status-code error.
                val respMsg = try {
                    connection.responseMessage
                } catch (_: Exception) {
                    null
                }
                val respBody = try {
                    connection.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
                } catch (_: Exception) {
                    null
                }

                Log.e(
                    "DocumentViewerScreen",
                    "PDF download failed. Response code: $responseCode, message: ${respMsg ?: ""}, body: ${respBody ?: "<no body>"}"
                )

                // Produces e.g. "Failed to download PDF. Server responded with: 404 - Not Found".
                setPdfDownloadError(
                    "Failed to download PDF. Server responded with: $responseCode${respMsg?.let { " - $it" } ?: ""}"
                )
                connection.disconnect()
                break
            }
        }
        if (redirectCount >= maxRedirects) {
            setPdfDownloadError("Too many redirects")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("DocumentViewerScreen", "Error downloading PDF", e)
        setPdfDownloadError("Error downloading PDF: ${e.message}")
    } finally {
        // Runs on success, error and cancellation alike.
        setIsDownloadingPdf(false)
    }
}
