package com.brivevia.uav.core.common.ui

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import coil.ImageLoader
import com.brivevia.uav.core.common.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.text.Charsets

/**
 * Resolves name inside directory and throws IllegalArgumentException if the result would land
 * anywhere else. Both paths are made canonical first, so "..", "." and symbolic links are resolved
 * before the check. Appending the separator means a sibling such as "Downloads2" does not pass as
 * a prefix match for "Downloads", and a name that resolves to the directory itself is rejected as
 * well.
 */
private fun fileInDirectory(directory: File, name: String): File {
    val base = directory.canonicalFile
    val target = File(base, name).canonicalFile
    require(target.path.startsWith(base.path + File.separator)) {
        "File name points outside the target directory: $name"
    }
    return target
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentViewerScreen(
    imageLoader: ImageLoader,
    fileUrl: String,
    fileName: String,
    onBackPress: () -> Unit
) {
    val context = LocalContext.current

    // Recomputed only when fileUrl or fileName changes. The first source that yields a value wins:
    // the content resolver for content and file URIs, then the extension of the URI path, then a
    // ".pdf" suffix on fileName or the last path segment.
    val mimeType = remember(fileUrl, fileName) {
        val uri = fileUrl.toUri()
        val type = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE -> {
                context.contentResolver.getType(uri)
            }

            else -> null
        } ?: uri.path?.let {
            // getFileExtensionFromUrl can return an empty string, so that case is dropped. The
            // extension is lowercased before lookup, so "report.PDF" still maps to
            // "application/pdf".
            MimeTypeMap.getFileExtensionFromUrl(it)?.takeIf { ext -> ext.isNotEmpty() }?.let { ext ->
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())
            }
        } ?: if (
            fileName.endsWith(".pdf", ignoreCase = true)
            || uri.lastPathSegment?.endsWith(".pdf", ignoreCase = true) == true
        ) {
            "application/pdf"
        } else {
            null
        }

        // Since && binds tighter than ||, this reads as "already PDF, or octet-stream with a .pdf
        // name". A server or provider that reports a generic binary type for a PDF is still shown
        // in the PDF viewer.
        if (type == "application/pdf" || type == "application/octet-stream" && (fileName.endsWith(
                ".pdf",
                ignoreCase = true
            ) || uri.lastPathSegment?.endsWith(".pdf", ignoreCase = true) == true)
        ) {
            "application/pdf"
        } else {
            // The result is never null. Anything still unknown becomes "application/octet-stream",
            // which falls through to the unsupported-file state below.
            type ?: "application/octet-stream"
        }
    }

    var showThumbnails by remember { mutableStateOf(false) }
    var isMenuExpanded by remember { mutableStateOf(false) }
    var isSearching by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }
    var isPageJumpVisible by remember { mutableStateOf(false) }
    var targetPageIndex by remember { mutableStateOf<Int?>(null) }

    var pdfUriForRenderer by remember { mutableStateOf<Uri?>(null) }
    var isDownloadingPdf by remember { mutableStateOf(false) }
    var pdfDownloadError by remember { mutableStateOf<String?>(null) }
    var downloadPercent by remember { mutableIntStateOf(0) }
    var hasKnownDownloadSize by remember { mutableStateOf(false) }

    var currentPdfPageIndex by remember { mutableIntStateOf(0) }
    var totalPdfPages by remember { mutableIntStateOf(0) }

    // Keyed on fileUrl and mimeType, so a new document cancels any running download and starts
    // over. "http" also matches "https". Only remote PDFs are downloaded. Every other URI goes
    // straight to the renderer state, although only the PDF branch reads it.
    LaunchedEffect(fileUrl, mimeType) {
        if (mimeType == "application/pdf" && fileUrl.startsWith("http", ignoreCase = true)) {
            // The state is reset before the download starts. Otherwise the previous document's URI
            // or error would show while the new file loads.
            isDownloadingPdf = true
            pdfDownloadError = null
            pdfUriForRenderer = null
            downloadPercent = 0
            hasKnownDownloadSize = false
            Log.d("DocumentViewerScreen", "Starting PDF download for: $fileUrl")

            // The download runs off the main thread. The progress callback and the result are
            // written back into Compose state from here.
            withContext(Dispatchers.IO) {
                try {
                    val downloadedFile = downloadFileToFilesDir(context, fileUrl) { progress ->
                        downloadPercent = progress.percent
                        // A zero or negative total means the size is unknown, which switches the
                        // UI to the indeterminate spinner.
                        hasKnownDownloadSize = progress.totalBytes > 0
                    }
                    if (downloadedFile != null) {
                        pdfUriForRenderer = downloadedFile.toUri()
                        Log.d(
                            "DocumentViewerScreen",
                            "PDF downloaded to: ${pdfUriForRenderer}"
                        )
                    } else {
                        pdfDownloadError = "Failed to download PDF for viewing."
                        Log.e("DocumentViewerScreen", pdfDownloadError!!)
                    }
                } catch (e: Exception) {
                    pdfDownloadError = "Error downloading PDF: ${e.message}"
                    Log.e("DocumentViewerScreen", pdfDownloadError!!, e)
                } finally {
                    // This runs after success, a null result or an exception. The spinner is
                    // always replaced by either the renderer or the error text.
                    isDownloadingPdf = false
                }
            }
        } else {
            pdfUriForRenderer = fileUrl.toUri()
        }
    }

    Scaffold(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background),
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(
                        SMART_AIR_ELEVATION
                    ),
                    titleContentColor = MaterialTheme.colorScheme.onSurface,
                ),
                title = { Text(text = fileName, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = { onBackPress.invoke() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = context.getString(R.string.common_action_back)
                        )
                    }
                },
                actions = {
                    if (mimeType == "application/pdf" && pdfUriForRenderer != null) {
                        IconButton(onClick = { showThumbnails = !showThumbnails }) {
                            Icon(
                                contentDescription = context.getString(R.string.common_action_show_thumbnails),
                                painter = if (showThumbnails) painterResource(R.drawable.grid_view_filled) else painterResource(
                                    R.drawable.grid_view_outlined
                                )
                            )
                        }
                        Box {
                            IconButton(
                                onClick = { isMenuExpanded = true },
                            ) {
                                Icon(
                                    Icons.Default.MoreVert,
                                    contentDescription = context.getString(R.string.common_action_more_options)
                                )
                            }
                            DropdownMenu(
                                offset = DpOffset(0.dp, 2.dp),
                                expanded = isMenuExpanded,
                                onDismissRequest = { isMenuExpanded = false },
                            ) {
                                DropdownMenuItem(
                                    text = { Text(context.getString(R.string.common_action_download)) },
                                    onClick = {
                                        isMenuExpanded = false
                                        try {
                                            val uri = fileUrl.toUri()
                                            val scheme = uri.scheme

                                            // HTTP(S) URLs are downloaded from their source
                                            if (scheme != null && scheme.startsWith("http")) {
                                                startHttpDownload(context, uri, fileName)
                                            } else if (mimeType == "application/pdf" && pdfUriForRenderer != null) {
                                                // Locally-opened PDF: copy the local content into public Downloads
                                                try {
                                                    val downloadsDir =
                                                        Environment.getExternalStoragePublicDirectory(
                                                            Environment.DIRECTORY_DOWNLOADS
                                                        )
                                                    // A blank fileName falls back to "document.pdf". A
                                                    // name that escapes Downloads makes fileInDirectory
                                                    // throw, and the catch below reports that as a save
                                                    // failure.
                                                    val targetFile = fileInDirectory(
                                                        downloadsDir,
                                                        fileName.ifBlank { "document.pdf" })

                                                    // The local URI is copied, whether it is the file
                                                    // downloaded for viewing or the URI that was opened
                                                    // directly. An existing file with the same name in
                                                    // Downloads is overwritten.
                                                    context.contentResolver.openInputStream(
                                                        pdfUriForRenderer!!
                                                    )
                                                        ?.use { input ->
                                                            targetFile.outputStream().use { output ->
                                                                input.copyTo(output)
                                                            }
                                                        }

                                                    context.showToast(context.getString(R.string.common_success_saved_to_downloads))
                                                } catch (e: Exception) {
                                                    Log.e(
                                                        "DocumentViewerScreen",
                                                        "Save/download local document failed",
                                                        e
                                                    )
                                                    context.showToast(
                                                        context.getString(
                                                            R.string.common_error_save_failed,
                                                            e.message ?: ""
                                                        )
                                                    )
                                                }
                                            } else {
                                                context.showToast(context.getString(R.string.common_error_unsupported_download_source))
                                            }
                                        } catch (e: Exception) {
                                            Log.e(
                                                "DocumentViewerScreen",
                                                "Failed to start download",
                                                e
                                            )
                                            context.showToast(
                                                context.getString(
                                                    R.string.common_error_download_failed,
                                                    e.message ?: ""
                                                )
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()) {
            when {
                mimeType == "application/pdf" -> {
                    // The order of these checks matters. While downloading, the spinner wins. An
                    // error wins over a stale URI. The final else covers the first composition,
                    // before the LaunchedEffect has set anything.
                    if (isDownloadingPdf) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            if (hasKnownDownloadSize) {
                                // downloadPercent is expected to be in 0..100, so 50 becomes a
                                // progress of 0.5f.
                                CircularProgressIndicator(
                                    progress = { downloadPercent.toFloat() / 100f }
                                )
                                // Box stacks its children at the same centre. The top padding
                                // pushes the label below the spinner instead of drawing it over
                                // it.
                                Text(
                                    text = "${context.getString(R.string.document_viewer_downloading_pdf)} $downloadPercent%",
                                    modifier = Modifier.padding(top = 70.dp)
                                )
                            } else {
                                CircularProgressIndicator()
                                Text(
                                    text = context.getString(R.string.document_viewer_downloading_pdf),
                                    modifier = Modifier.padding(top = 70.dp)
                                )
                            }
                        }
                    } else if (pdfDownloadError != null) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = pdfDownloadError!!,
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    } else if (pdfUriForRenderer != null) {
                        Log.d(
                            "DocumentViewerScreen",
                            "Rendering PDF from URI: $pdfUriForRenderer"
                        )

                        PdfRendererScreen(
                            pdfUri = pdfUriForRenderer!!,
                            onTotalPages = { totalPdfPages = it },
                            onCurrentPage = { currentPdfPageIndex = it },
                            showThumbnails = showThumbnails,
                            initialPageIndex = targetPageIndex
                        )

                    } else {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = context.getString(R.string.document_viewer_preparing_viewer),
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }

                // Images are passed to ZoomableImage straight from fileUrl, with no download step
                // here.
                mimeType.startsWith("image/") -> {
                    ZoomableImage(
                        imageLoader = imageLoader,
                        imageUri = fileUrl.toUri(),
                        contentDescription = fileName
                    )
                }

                (mimeType.startsWith("text/") && mimeType != "text/html") || mimeType == "application/json" -> {
                    // For text-based and JSON files, show as a text block
                    AndroidView(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxSize(),
                        factory = { ctx ->
                            val textView = TextView(ctx)
                            val uri = fileUrl.toUri()
                            val content = try {
                                when (uri.scheme) {
                                    "file", "content" -> {
                                        // A null stream from the resolver shows the "unable to
                                        // load" message instead of empty text.
                                        context.contentResolver.openInputStream(uri)
                                            ?.use { inputStream ->
                                                inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                                            } ?: context.getString(R.string.document_viewer_unable_to_load_text)
                                    }

                                    else -> {
                                        // A missing scheme also lands here and is read as a plain
                                        // path. A null path becomes "", which makes readText
                                        // throw, and the catch below turns that into the error
                                        // message.
                                        if (uri.scheme?.startsWith("http") == true) {
                                            // Remote URLs only get a preview message
                                            context.getString(R.string.document_viewer_remote_text_preview, fileUrl)
                                        } else {
                                            // Anything else is read as a plain file path
                                            File(uri.path ?: "").readText()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Any read failure is shown inline as text instead of crashing the
                                // composition.
                                context.getString(R.string.document_viewer_unable_to_load_text_error, e.message ?: "")
                            }
                            textView.text = content
                            textView
                        }
                    )
                }

                mimeType == "text/html" -> {
                    // Use a WebView to display HTML content
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = { ctx ->
                            WebView(ctx).apply {
                                // The WebView loads fileUrl directly, so remote and local HTML are
                                // both fetched by the WebView itself.
                                loadUrl(fileUrl)
                            }
                        }
                    )
                }

                else -> {

                    // When there is no known extension for the type, the label shows the raw MIME
                    // type instead.
                    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

                    UnsupportedDocumentState(
                        description = "Unsupported file type (${extension ?: mimeType})",
                        additionalInfo = context.getString(R.string.common_error_unsupported_download_source),
                        onClick = {
                            try {
                                val uri = fileUrl.toUri()
                                val scheme = uri.scheme

                                // HTTP(S) URLs are downloaded from their source
                                if (scheme != null && scheme.startsWith("http")) {
                                    startHttpDownload(context, uri, fileName)
                                    // This leaves only the onClick lambda, so the local-copy path
                                    // below is skipped for remote sources.
                                    return@UnsupportedDocumentState
                                }

                                if (mimeType == "application/pdf" && pdfUriForRenderer != null) {
                                    try {
                                        val downloadsDir =
                                            Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DOWNLOADS
                                            )
                                        // As in the top-bar action, a blank name falls back to
                                        // "document.pdf". A name that escapes Downloads throws and
                                        // ends in the save-failed toast.
                                        val targetFile = fileInDirectory(
                                            downloadsDir,
                                            fileName.ifBlank { "document.pdf" }
                                        )

                                        context.contentResolver.openInputStream(pdfUriForRenderer!!)
                                            ?.use { input ->
                                                targetFile.outputStream().use { output ->
                                                    input.copyTo(output)
                                                }
                                            }

                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.common_success_saved_to_downloads),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } catch (e: Exception) {
                                        Toast.makeText(
                                            context,
                                            context.getString(
                                                R.string.common_error_save_failed,
                                                e.message ?: ""
                                            ),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.common_error_unsupported_download_source),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } catch (e: Exception) {
                                Toast.makeText(
                                    context,
                                    context.getString(
                                        R.string.common_error_download_failed,
                                        e.message ?: ""
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
                }
            }
        }
    }
}
