/*
 * Shows a document given by URL or URI, picking a viewer from a MIME type worked out through the
 * ContentResolver, the path extension and a ".pdf" suffix on the name. PDFs from HTTP sources are
 * first downloaded on the IO dispatcher by a helper that is handed the screen's state holders. The
 * resulting URI is opened with PdfRenderer and laid out as a zoomable vertical page list, with a
 * page counter while scrolling and an optional thumbnail strip. Pages and thumbnails are
 * rasterized on the IO dispatcher under one Mutex that both share, and are kept in LRU caches
 * sized in bytes. Images use Coil with pinch and double-tap zoom, text and JSON go into a
 * TextView, HTML goes into a WebView, and other types offer a download through
 * LegacyFileDownloader or the system DownloadManager.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.util.Log
import android.util.LruCache
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.network.LegacyFileDownloader
import java.io.File
import kotlin.ranges.coerceIn
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Resolves name inside directory and throws IllegalArgumentException from require when the
 * canonical result is not strictly below it. Canonicalization resolves "..", "." and symbolic
 * links before the check, so "../x.pdf" under /sdcard/Download becomes /sdcard/x.pdf and fails,
 * while "a.pdf" passes.
 */
private fun fileInDirectory(directory: File, name: String): File {
    val base = directory.canonicalFile
    val target = File(base, name).canonicalFile
    // The appended separator stops a sibling such as /sdcard/Download2 from passing the prefix
    // test. It also rejects a name that resolves to the directory itself, such as ".".
    require(target.path.startsWith(base.path + File.separator)) {
        "File name points outside the target directory: $name"
    }
    return target
}

/**
 * Every screen state holder is remembered here and handed as a MutableState object to the top bar
 * and the download helper rather than as a value. Writes made through those holders therefore
 * recompose this screen. Each branch below parses fileUrl with toUri on its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentViewerScreen(
    imageLoader: ImageLoader,
    fileUrl: String,
    fileName: String,
    onBackPress: () -> Unit
) {
    val context = LocalContext.current

    val mimeType = remember(fileUrl, fileName) {
        val uri = fileUrl.toUri()
        val type = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE -> {
                context.contentResolver.getType(uri)
            }

            else -> null
        } ?: uri.path?.let {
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

        // Because && binds tighter than ||, this reads as: already PDF, or a generic octet-stream
        // whose file name or last segment ends in ".pdf". A provider reporting
        // application/octet-stream for "scan.pdf" is thus promoted to PDF, while an octet-stream
        // "data.bin" stays as it is and reaches the unsupported branch. A null type becomes
        // octet-stream, so the result is never null.
        if (type == "application/pdf" || type == "application/octet-stream" && (fileName.endsWith(
                ".pdf",
                ignoreCase = true
            ) || uri.lastPathSegment?.endsWith(".pdf", ignoreCase = true) == true)
        ) {
            "application/pdf"
        } else {
            type ?: "application/octet-stream"
        }
    }

    // The thumbnail and menu flags stay as MutableState objects because the top bar receives the
    // holders themselves. Writes made there recompose this screen.
    val showThumbnailsState = remember { mutableStateOf(false) }
    val showThumbnails by showThumbnailsState
    val menuExpanded = remember { mutableStateOf(false) }
    var isSearching by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }
    var isPageJumpVisible by remember { mutableStateOf(false) }
    var targetPageIndex by remember { mutableStateOf<Int?>(null) }

    // Download state is kept as raw holders, with delegates beside them. The same objects can then
    // go to the IO-side download helper and to the top bar, while this composable reads plain
    // values.
    val pdfUriState = remember { mutableStateOf<Uri?>(null) }
    var pdfUriForRenderer by pdfUriState
    val isDownloadingState = remember { mutableStateOf(false) }
    var isDownloadingPdf by isDownloadingState
    val pdfDownloadErrorState = remember { mutableStateOf<String?>(null) }
    var pdfDownloadError by pdfDownloadErrorState
    val downloadPercentState = remember { mutableIntStateOf(0) }
    var downloadPercent by downloadPercentState
    val hasKnownDownloadSizeState = remember { mutableStateOf(false) }
    var hasKnownDownloadSize by hasKnownDownloadSizeState

    // These are filled by the PDF pager's callbacks: the page count once the document opens, and
    // the current page while scrolling.
    var currentPdfPageIndex by remember { mutableIntStateOf(0) }
    var totalPdfPages by remember { mutableIntStateOf(0) }

    // Keyed on fileUrl and mimeType, so a new URL cancels the running effect, and with it the
    // download coroutine, before starting again. The case-insensitive "http" prefix also covers
    // https. Every other source, PDF or not, goes straight into the renderer URI, so local PDFs
    // never show the download states.
    LaunchedEffect(fileUrl, mimeType) {
        if (mimeType == "application/pdf" && fileUrl.startsWith("http", ignoreCase = true)) {
            // Clears every download field before the IO work starts. This keeps an error,
            // percentage or URI left over from a previous URL from showing while the new one
            // loads.
            isDownloadingPdf = true
            pdfDownloadError = null
            pdfUriForRenderer = null
            downloadPercent = 0
            hasKnownDownloadSize = false
            Log.d("DocumentViewerScreen", "Starting PDF download for: $fileUrl")

            // The download runs off the main thread; DownloadPdf writes its progress, the file's
            // URI or the error, and the end of the download back into the screen's state.
            withContext(Dispatchers.IO) {
                InnerData(
                    pdfDownloadErrorState, hasKnownDownloadSizeState, downloadPercentState,
                    pdfUriState, isDownloadingState,
                ).downloadPdf(fileUrl, context)
            }
        } else {
            pdfUriForRenderer = fileUrl.toUri()
        }
    }

    Scaffold(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background),
        topBar = {
            // The compact bar with the overflow menu (share, open with, download, print, copy
            // link, page thumbnails); the menu works on the same state holders as the screen.
            DocumentViewerTopBar(
                fileName = fileName,
                onBackPress = onBackPress,
                menuExpanded = menuExpanded,
                context = context,
                mimeType = mimeType,
                pdfUriForRenderer = pdfUriState,
                fileUrl = fileUrl,
                showThumbnails = showThumbnailsState,
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()) {
            // Branch order matters. PDF is matched before the generic prefixes, and text/html is
            // excluded from the text branch so it reaches the WebView instead of being shown as
            // raw markup.
            when {
                mimeType == "application/pdf" -> {
                    // Download states are checked by priority: in progress, then error, then a
                    // ready URI. When none is set, as on the first frame before the effect has
                    // run, the preparing message is shown.
                    if (isDownloadingPdf) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // With a known size the spinner becomes determinate: downloadPercent
                            // 42 gives progress 0.42 and a label ending in "42%". The 70.dp top
                            // padding pushes the label below the spinner, since both are centred
                            // in the same Box.
                            if (hasKnownDownloadSize) {
                                CircularProgressIndicator(
                                    progress = { downloadPercent.toFloat() / 100f }
                                )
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

                        // The two callbacks store the page count and the current page in this
                        // screen's state. A new URI from a later download is passed straight
                        // through.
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

                // Images are loaded by Coil from the raw URI with the injected ImageLoader, so any
                // scheme that loader handles works here.
                mimeType.startsWith("image/") -> {
                    ZoomableImage(
                        imageLoader = imageLoader,
                        dataUri = fileUrl.toUri(),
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
                                // The text is read once, in the view factory, so recompositions do
                                // not reread the file. The whole stream is decoded as UTF-8 into
                                // one string, and a null stream from the resolver yields the
                                // unable-to-load message instead.
                                when (uri.scheme) {
                                    "file", "content" -> {
                                        context.contentResolver.openInputStream(uri)
                                            ?.use { inputStream ->
                                                inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                                            } ?: context.getString(R.string.document_viewer_unable_to_load_text)
                                    }

                                    else -> {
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
                                // Exceptions from any branch, such as a missing file or a
                                // SecurityException on a content URI, end here. They become the
                                // displayed text, with the exception message filled into the
                                // string resource.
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
                                // The URL is handed straight to the WebView; this screen reads or
                                // downloads nothing first.
                                loadUrl(fileUrl)
                            }
                        }
                    )
                }

                else -> {

                    // Uses the registered extension as a shorter label when the MIME map knows
                    // one; otherwise the raw MIME type is shown in the parentheses.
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
                                    // The labelled return ends the click lambda once the HTTP
                                    // download has been started. Without it, control would fall
                                    // through to the local save path below.
                                    return@UnsupportedDocumentState
                                }

                                if (mimeType == "application/pdf" && pdfUriForRenderer != null) {
                                    try {
                                        val downloadsDir =
                                            Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DOWNLOADS
                                            )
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
                                // Catches anything the click path throws, including the
                                // IllegalArgumentException that fileInDirectory raises inside
                                // startHttpDownload when fileName leaves Downloads. The message is
                                // appended to the failure toast.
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

private fun readFlagA(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagA(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlagB(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagB(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlagC(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagC(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readTextA(state: MutableState<String>): String = state.value

private fun readFlagD(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagD(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readIndex(state: MutableState<Int?>): Int? = state.value

private fun readUri(state: MutableState<Uri?>): Uri? = state.value

private fun readFlagE(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagE(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readTextB(state: MutableState<String>): String = state.value

private fun readCountA(state: MutableIntState): Int = state.intValue

private fun readFlagF(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlagF(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readCountB(state: MutableIntState): Int = state.intValue

private fun readCountC(state: MutableIntState): Int = state.intValue

/**
 * Displays one image with pinch zoom between 1x and 6x, panning while zoomed, and double-tap
 * toggling. The Animatable holds the scale actually drawn, while currentScale mirrors it as plain
 * state so gesture callbacks can read it synchronously. The offset is a separate translation
 * applied on the same layer.
 */
@Composable
private fun ZoomableImage(
    imageLoader: ImageLoader,
    dataUri: Uri,
    contentDescription: String,
) {
    val painter =
        rememberAsyncImagePainter(
            model = dataUri,
            imageLoader = imageLoader,
        )
    val coroutineScope = rememberCoroutineScope()
    val scaleAnimatable = remember { Animatable(1f) }
    val currentScale = remember { mutableFloatStateOf(1f) }
    val currentOffset = remember { mutableStateOf(Offset.Zero) }
    val transformState =
        rememberTransformableState { zoomChange, panChange, rotationChange ->
            onZoomableImageTransform(
                minScale = 1f,
                maxScale = 6f,
                scope = coroutineScope,
                scale = currentScale,
                scaleAnim = scaleAnimatable,
                offset = currentOffset,
                zoomChange = zoomChange,
                panChange = panChange,
                rotationChange = rotationChange,
            )
        }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .pointerInput(Unit) {
                    // The detector is installed once under the Unit key, but it reads scale
                    // through the state object on every tap, so it always sees the current value.
                    // At 1.2x a double tap animates to 2.4x; at 2.4x it animates back to 1x.
                    detectTapGestures(
                        onDoubleTap = {
                            // Double tap doubles the zoom below 1.5x, otherwise resets it.
                            val next = if (readZoomScale(currentScale) >= 1.5f) 1f else readZoomScale(currentScale) * 2f
                            coroutineScope.launch {
                                animateScale(
                                    minZoom = 1f,
                                    maxZoom = 6f,
                                    scaleAnim = scaleAnimatable,
                                    currentScale = currentScale,
                                    currentOffset = currentOffset,
                                    nextValue = next,
                                )
                            }
                        },
                    )
                }.transformable(transformState, lockRotationOnZoomPan = true),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier =
                Modifier
                    .graphicsLayer {
                        // These values are read inside graphicsLayer, so changes to scale and
                        // offset redraw the layer without recomposing the Image.
                        scaleX = scaleAnimatable.value
                        scaleY = scaleAnimatable.value
                        translationX = readZoomOffset(currentOffset).x
                        translationY = readZoomOffset(currentOffset).y
                    }.fillMaxSize(),
        )
    }
}

private fun readZoomScale(state: MutableFloatState): Float = state.floatValue

private fun readZoomOffset(state: MutableState<Offset>): Offset = state.value

private fun setZoomOffset(
    state: MutableState<Offset>,
    value: Offset,
) {
    state.value = value
}

private suspend fun snapScale(
    minZoom: Float,
    maxZoom: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    currentScale: MutableFloatState,
    currentOffset: MutableState<Offset>,
    nextValue: Float,
) {
    val next = nextValue.coerceIn(minZoom, maxZoom)
    scaleAnim.snapTo(next)
    assignZoom(currentScale, next)
    if (next == 1f) {
        setZoomOffset(currentOffset, Offset.Zero)
    }
}

/**
 * Animates over 180 ms to the clamped value and copies each frame into currentScale, so gesture
 * math sees the scale mid-flight. The offset is cleared only after the animation ends at exactly
 * 1f, and a request of 0.5 clamps to 1 and resets it too.
 */
private suspend fun animateScale(
    minZoom: Float,
    maxZoom: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    currentScale: MutableFloatState,
    currentOffset: MutableState<Offset>,
    nextValue: Float,
) {
    val next = nextValue.coerceIn(minZoom, maxZoom)
    scaleAnim.animateTo(targetValue = next, animationSpec = tween(durationMillis = 180)) {
        assignZoom(currentScale, this.value)
    }
    if (next == 1f) {
        setZoomOffset(currentOffset, Offset.Zero)
    }
}

// Transform callback of the zoomable image: clamps the new scale and only pans while zoomed in.
private fun onZoomableImageTransform(
    minScale: Float,
    maxScale: Float,
    scope: CoroutineScope,
    scale: MutableFloatState,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    offset: MutableState<Offset>,
    zoomChange: Float,
    panChange: Offset,
    rotationChange: Float
) {
    // The new scale multiplies the mirrored state rather than the Animatable and is then clamped:
    // at 2x a zoomChange of 4 gives 8, which becomes 6. Both writes run in the launched coroutine
    // with snapTo first, so the drawn value and the mirror change together when it runs.
    val newScale = (scale.floatValue * zoomChange).coerceIn(minScale, maxScale)
    scope.launch {
        scaleAnim.snapTo(newScale)
        scale.floatValue = newScale
    }
    // Pan accumulates only above 1x. At 1x the offset is zeroed, so a fully zoomed-out image sits
    // centred.
    if (newScale > 1f) {
        offset.value += panChange
    } else {
        offset.value = Offset.Zero
    }
}

/**
 * Opens pdfUri with a PdfRenderer on the IO dispatcher, then shows an error, a spinner or the page
 * pager. The renderer and its descriptor sit in state holders that the open coroutine fills and
 * the disposal effect receives.
 */
@Composable
fun PdfRendererScreen(
    pdfUri: Uri,
    onTotalPages: (Int) -> Unit,
    onCurrentPage: (Int) -> Unit,
    showThumbnails: Boolean,
    initialPageIndex: Int?
) {
    val context = LocalContext.current
    val error = remember { mutableStateOf<String?>(null) }
    val renderer = remember { mutableStateOf<PdfRenderer?>(null) }
    val pfd = remember { mutableStateOf<ParcelFileDescriptor?>(null) }

    LaunchedEffect(pdfUri) {
        withContext(Dispatchers.IO) {
            // Both holders are set only after the renderer opens; a failure sets the error text.
            // The page-count callback runs on the IO dispatcher.
            openPdfRenderer(context, pdfUri, pfd, renderer, onTotalPages, error)
        }
    }

    // Keyed on Unit, so its dispose callback runs once, when this screen leaves composition. A new
    // pdfUri reruns the open effect above but not this one.
    DisposableEffect(Unit) {
        PdfHolderDisposable(renderer, pfd)
    }

    when {
        // The error is checked before the renderer, so a failed open shows its message instead of
        // an endless spinner.
        error.value != null -> Box(
            modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
        ) {
            Text(text = error.value!!, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyLarge)
        }
        renderer.value == null -> Box(
            modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
        else -> PdfVerticalPager(
        renderer = renderer.value!!,
        onPageChanged = onCurrentPage,
        showThumbnails = showThumbnails,
        targetPageIndex = initialPageIndex
        )
    }
}

// Lays out the pages of a PDF in a vertical lazy list, with zoom and horizontal pan, a page
// counter while scrolling, and an optional thumbnail strip.
@Composable
private fun PdfVerticalPager(
    renderer: PdfRenderer,
    onPageChanged: (Int) -> Unit,
    showThumbnails: Boolean,
    targetPageIndex: Int?
) {
    // pageCount sizes both lazy lists and bounds the jump below. A document with zero pages gives
    // empty lists and hides the counter.
    val pageCount = renderer.pageCount
    val density = LocalDensity.current
    val config = LocalConfiguration.current
    // Page width follows the device screen width from the configuration, not the width of this
    // composable, and is converted to pixels for rendering.
    val screenWidthDp = config.screenWidthDp.dp
    val screenWidthPx = with(density) { screenWidthDp.toPx() }

    val pageCache = remember { PdfVerticalPagerPageCache() }
    val thumbCache = remember { PdfVerticalPagerThumbCache() }

    // One mutex is shared by page and thumbnail rendering because a PdfRenderer can have only one
    // page open at a time. Both render functions hold it from openPage to close.
    val pdfMutex = remember { Mutex() }

    val listState = rememberLazyListState()

    // Scrolls only to an index inside the document: with 10 pages, 9 reaches the last page, while
    // 10 or null does nothing. Each new targetPageIndex value restarts the effect.
    LaunchedEffect(targetPageIndex) {
        if (targetPageIndex != null && targetPageIndex in 0..<pageCount) {
            listState.animateScrollToItem(targetPageIndex)
        }
    }

    val currentIndex = remember { mutableIntStateOf(0) }

    // The collector receives the list's layout info whenever it changes and is given currentIndex,
    // which the counter and the thumbnail strip read. Restarting on pageCount hands it the current
    // bound.
    LaunchedEffect(listState, pageCount) {
        snapshotFlow { listState.layoutInfo }
            .collect(PageChangeCollector(pageCount, onPageChanged, currentIndex))
    }

    // Show page indicator while the list is scrolling
    val isScrollingState = remember { mutableStateOf(false) }
    // Feeds isScrollingState, which shows or hides the page counter overlay below.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect(ScrollThumbCollector(isScrollingState))
    }

    // Horizontal scrolling to allow the user to view content beyond screen width when zoomed in
    val horizontalScrollState = rememberScrollState()

    // Zoom + pan states, double-tap zoom toggle
    val scope = rememberCoroutineScope()
    // These are the zoom limits for the pages. animatableScale is what the list width reads, and
    // scale mirrors it for gesture and double-tap code that needs a synchronous value.
    val minScale = 1f
    val maxScale = 6f
    val animatableScale = remember { Animatable(1f) }
    val scale = remember { mutableFloatStateOf(1f) }

    val transformState = rememberTransformableState { zoomChange, panChange, rotation ->
        onPagerTransform(
            minScale = minScale,
            maxScale = maxScale,
            zoomChange = zoomChange,
            panChange = panChange,
            rotationChange = rotation,
            scaleAnim = animatableScale,
            scaleState = scale,
            hScroll = horizontalScrollState,
            coroutineScope = scope
        )
    }

    val thumbHeight = 64.dp
    // The 64.dp strip height is converted to pixels and passed as the thumbnails' render width; at
    // density 2.75 that is 176 px.
    val thumbHeightPx = with(density) { thumbHeight.toPx().toInt() }

    // Vertical Pager Content and Thumbnails below
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Horizontal scroll wrapper for the zoomed page list
        Box(
            Modifier.fillMaxSize().horizontalScroll(horizontalScrollState),
            contentAlignment = Alignment.TopStart
        ) {
            // The list is widened to screen width times the animated scale, so 400dp at 2x gives
            // 800dp, and the surrounding horizontalScroll lets that wider content be panned. width
            // comes before fillMaxSize, so the zoomed width fixes the constraint that the fill
            // then uses.
            LazyColumn(
                modifier = Modifier
                    .width((screenWidthDp.value * animatableScale.value).dp)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onDoubleTap = { _ ->
                                // Toggle zoom: 1f -> 2f -> 1f
                                val target = if (scale.floatValue < 1.5f) {
                                    (scale.floatValue * 2f)
                                }
                                else {
                                    1f
                                }
                                scope.launch { animateScaleTo(
                                    target, minScale, maxScale, animatableScale, scale
                                ) }
                            }
                        )
                    }
                    .draggable(
                        // Horizontal pan when zoomed
                        state = rememberDraggableState { delta ->
                            scope.launch { PdfVerticalPagerScrollBy(horizontalScrollState, delta) }
                        },
                        orientation = Orientation.Horizontal,
                        enabled = scale.floatValue > 1f
                    )
                    .transformable(state = transformState, lockRotationOnZoomPan = true),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Every page item gets the same caches, mutex and renderer. It also gets the
                // screen width both in pixels and as its dp value, plus the scale state that sizes
                // the page.
                pageItems(
                    pageCount, screenWidthPx, screenWidthDp.value, pageCache, pdfMutex,
                    renderer, scale
                )
            }
        }

        // Page counter shown while scrolling a non-empty document
        if (isScrollingState.value && pageCount > 0) {
            // Shown only while the list scrolls. With currentIndex at 2 in a 12-page document it
            // reads "3/12".
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 12.dp)
                    .background(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Text(
                    text = "${currentIndex.intValue + 1}/$pageCount",
                    color = MaterialTheme.colorScheme.surface,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

        // Overlay thumbnails and reflect selected page
        if (showThumbnails) {
            // Drawn last in the Box, so the strip sits above the pages along the bottom edge.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        MaterialTheme.colorScheme.surface.copy(alpha = 0.95f)
                    )
                    .padding(vertical = 6.dp)
            ) {
                LazyRow(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Thumbnails share the page list's mutex, renderer and currentIndex. They also
                    // receive the page list's LazyListState and the coroutine scope.
                    thumbItems(
                        pageCount, thumbHeightPx, thumbCache, pdfMutex, renderer, currentIndex,
                        scope, listState, thumbHeight.value
                    )
                }
            }
        }
    }
}

// Bitmap caches for rendered pages and thumbnails, keyed by pageKey/thumbKey, each sized by the
// bytes of its bitmaps within a share of the app's memory.
internal class PdfVerticalPagerPageCache : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
    /**
     * sizeOf returns the bitmap's bytes, so the capacity is a byte budget. With a 256 MiB heap
     * limit the page cache allows 32 MiB, about five ARGB_8888 pages of 1080×1528 px at roughly
     * 6.6 MB each, and the thumbnail cache allows 8 MiB.
     */
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}

internal class PdfVerticalPagerThumbCache : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 32).toInt()) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}

/**
 * The render width is part of the key, so each zoom level is cached on its own: page 3 at 2160 px
 * is "3@2160" and does not replace "3@1080".
 */
private fun pageKey(index: Int, renderWidth: Int) = "$index@$renderWidth"

/**
 * Thumbnail keys hold only the index, so a cached thumbnail is returned whatever width a later
 * call asks for.
 */
private fun thumbKey(index: Int) = "t@$index"

// ---- renderer-locked page/thumb rasterization (one PdfRenderer each) ----
// Runs on Dispatchers.IO. The cache is checked once before taking the mutex and
// again after acquiring it, since another render may have filled it meanwhile.
internal suspend fun renderPage(
    pageCache: PdfVerticalPagerPageCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    index: Int,
    targetWidthPx: Int,
): ImageBitmap = withContext(Dispatchers.IO) {
    // The width is kept at 1 px or more because Bitmap.createBitmap throws for a zero width.
    val w = targetWidthPx.coerceAtLeast(1)
    val key = pageKey(index, w)
    // A bitmap that has been recycled elsewhere counts as a miss and is rendered again.
    pageCache.get(key)?.takeIf { !it.isRecycled }?.let { return@withContext it.asImageBitmap() }
    renderMutex.withLock {
        pageCache.get(key)?.takeIf { !it.isRecycled }?.let { return@withLock it.asImageBitmap() }
        // The page is opened under the mutex and closed in finally, so a failure during rendering
        // still frees the renderer for the next caller.
        val page = renderer.openPage(index)
        try {
            // The height keeps the page's aspect ratio: a 612×792 page rendered at 1080 px gets
            // scale 1.7647 and height 1397 px, never below 1.
            val scale = w.toFloat() / page.width
            val h = (page.height * scale).toInt().coerceAtLeast(1)
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // With null clip and transform, render fits the whole page into the bitmap.
            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            pageCache.put(key, bmp)
            // The same Bitmap is both cached and returned, so every caller of a key shares one set
            // of pixels.
            bmp.asImageBitmap()
        } finally {
            page.close()
        }
    }
}

/**
 * Follows the same locking and caching steps as renderPage, but with the thumbnail cache and the
 * width taken as given. A width of 176 on a 612×792 page gives a thumbnail 227 px tall.
 */
internal suspend fun renderThumb(
    thumbCache: PdfVerticalPagerThumbCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    index: Int,
    targetWidthPx: Int,
): ImageBitmap = withContext(Dispatchers.IO) {
    val key = thumbKey(index)
    thumbCache.get(key)?.takeIf { !it.isRecycled }?.let { return@withContext it.asImageBitmap() }
    renderMutex.withLock {
        thumbCache.get(key)?.takeIf { !it.isRecycled }?.let { return@withLock it.asImageBitmap() }
        val page = renderer.openPage(index)
        try {
            val scale = targetWidthPx.toFloat() / page.width
            val h = (page.height * scale).toInt().coerceAtLeast(1)
            val bmp = Bitmap.createBitmap(targetWidthPx, h, Bitmap.Config.ARGB_8888)
            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            thumbCache.put(key, bmp)
            bmp.asImageBitmap()
        } finally {
            page.close()
        }
    }
}

// Accessors for the pager's state holders.

private fun currentIndexOf(state: MutableIntState): Int =
    state.intValue

private fun booleanOf(state: MutableState<Boolean>): Boolean =
    state.value

private fun setBoolean(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun scaleOf(state: MutableFloatState): Float =
    state.floatValue

// Jumps the zoom to the clamped target without animation.
internal suspend fun snapScale(
    minScale: Float,
    maxScale: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    scaleState: MutableFloatState,
    target: Float,
) {
    val clamped = target.coerceIn(minScale, maxScale)
    scaleAnim.snapTo(clamped)
    assignZoom(scaleState, clamped)
}

// Animates the zoom to the clamped target, mirroring each frame into the scale state.
internal suspend fun animateScale(
    minScale: Float,
    maxScale: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    scaleState: MutableFloatState,
    target: Float,
) {
    scaleAnim.animateTo(target.coerceIn(minScale, maxScale), animationSpec = tween(180)) {
        assignZoom(scaleState, value)
    }
}

// Pinch/pan handler: applies the zoom change and, while zoomed in, pans horizontally.
private fun onPagerTransform(
    minScale: Float,
    maxScale: Float,
    coroutineScope: CoroutineScope,
    scaleState: MutableFloatState,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    hScroll: ScrollState,
    zoomChange: Float,
    panChange: Offset,
    rotationChange: Float,
) {
    // The product is clamped before snapping: at 5x a pinch of 1.5 gives 7.5, which snaps to 6.
    val newScale = (scaleOf(scaleState) * zoomChange).coerceIn(minScale, maxScale)
    coroutineScope.launch { snapScale(minScale, maxScale, scaleAnim, scaleState, newScale) }
    if (newScale > 1f) {
        // Only the horizontal part of the pan is used, and only while zoomed, scrolling against
        // the finger's direction. A drag of +30 px to the right scrolls back by 30 px, so the
        // content follows the finger.
        coroutineScope.launch { hScroll.scrollBy(-panChange.x) }
    }
}

// Page list content: one item per page, keyed by page index.
private fun LazyListScope.pageItems(
    pageCount: Int,
    baseWidthPx: Float,
    maxRenderPx: Float,
    pageCache: PdfVerticalPagerPageCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    scaleState: MutableFloatState,
) {
    // Stable keys keep each item's remembered state attached to the same page when the list
    // recomposes or scrolls.
    items(count = pageCount, key = { it }) { index ->
        PdfVerticalPagerItem(index, baseWidthPx, maxRenderPx, pageCache, renderMutex, renderer, scaleState)
    }
}

// Thumbnail strip content: one item per page, keyed by page index.
private fun LazyListScope.thumbItems(
    pageCount: Int,
    thumbWidthPx: Int,
    thumbCache: PdfVerticalPagerThumbCache,
    renderMutex: Mutex,
    renderer: PdfRenderer,
    selectedIndex: MutableIntState,
    scope: CoroutineScope,
    thumbListState: LazyListState,
    thumbWidthDp: Float,
) {
    items(count = pageCount, key = { it }) { index ->
        PdfThumbItem(
            index,
            thumbWidthPx,
            thumbCache,
            renderMutex,
            renderer,
            selectedIndex,
            scope,
            thumbListState,
            thumbWidthDp,
        )
    }
}

/**
 * Renders one page through the supplied function at screen width times scale, and shows it at
 * pageWidth times scale with the bitmap's aspect ratio. A spinner shows only until the first
 * bitmap arrives; after that the previous bitmap stays visible while a sharper one renders.
 */
@Composable
internal fun PdfZoomablePage(
    pageIndex: Int,
    screenWidthPx: Float,
    pageWidth: Dp,
    render: suspend (Int) -> ImageBitmap,
    scale: Float,
) {
    val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val isRendering = remember { mutableStateOf(false) }
    // Re-render the page at the current zoom level, never narrower than 1 px
    LaunchedEffect(pageIndex, screenWidthPx, scale) {
        assignRendering(isRendering, true)
        // If a new key cancels the effect mid-render, neither the bitmap nor the flag below is
        // written. The next run sets the flag again at once.
        assignImage(bitmap, render(((screenWidthPx * scale).toInt().coerceAtLeast(1))))
        assignRendering(isRendering, false)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center,
    ) {
        val image = imageValue(bitmap)
        val context = LocalContext.current
        if (image != null) {
            // The aspect ratio comes from the rendered bitmap, so the Image height follows the
            // page's shape without reading page dimensions.
            val aspect = image.width.toFloat() / image.height
            Image(
                painter = BitmapPainter(image),
                contentDescription = context.getString(
                    R.string.document_viewer_pdf_page_cd,
                    pageIndex + 1,
                ),
                modifier = Modifier
                    .width(pageWidth * scale)
                    .aspectRatio(aspect),
            )
        } else if (renderingValue(isRendering)) {
            CircularProgressIndicator()
        }
    }
}

private fun imageValue(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value
private fun renderingValue(state: MutableState<Boolean>): Boolean = state.value
private fun assignRendering(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Saves the document to the public Downloads folder, through [LegacyFileDownloader] when it
 * handles the URL, otherwise through the system download manager.
 */
internal fun startHttpDownload(context: Context, url: Uri, fileName: String) {
    val urlStr = url.toString()
    // When this call returns true, the function only shows a downloading toast and returns. The
    // lambda later toasts success, or the failure text with the throwable's message appended.
    if (LegacyFileDownloader.downloadToPublicDownloadsIfNeeded(
            urlStr,
            fileName,
        ) { result ->
            result.onSuccess {
                Toast.makeText(
                    context,
                    context.getString(R.string.common_success_saved_to_downloads),
                    Toast.LENGTH_SHORT,
                ).show()
            }.onFailure { throwable ->
                Toast.makeText(
                    context,
                    context.getString(R.string.common_error_download_failed) +
                        (throwable.message.orEmpty()),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    ) {
        Toast.makeText(
            context,
            context.getString(R.string.common_status_downloading),
            Toast.LENGTH_SHORT,
        ).show()
        return
    }
    val manager = ContextCompat.getSystemService(context, DownloadManager::class.java)
    // The returned File is discarded; the call guards the name. It throws IllegalArgumentException
    // when fileName would leave Downloads, before any request is built, and the caller's catch
    // turns that into a failure toast.
    fileInDirectory(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        fileName
    )
    // The system manager saves to the public Downloads folder under fileName and keeps its
    // notification visible after completion.
    val request = DownloadManager.Request(url)
        .setTitle(fileName)
        .setDescription(context.getString(R.string.common_status_downloading))
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    // ContextCompat.getSystemService can return null. In that case nothing is enqueued and a
    // service-unavailable toast is shown instead.
    if (manager != null) {
        manager.enqueue(request)
        Toast.makeText(
            context,
            context.getString(R.string.common_status_downloading),
            Toast.LENGTH_SHORT,
        ).show()
    } else {
        Toast.makeText(
            context,
            context.getString(R.string.common_error_download_service_unavailable),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
private fun assignText(state: MutableState<String>, value: String) { state.value = value }
private fun assignOptionalInt(state: MutableState<Int?>, value: Int?) { state.value = value }
private fun assignUri(state: MutableState<Uri?>, value: Uri) { state.value = value }
private fun assignLabel(state: MutableState<String>, value: String) { state.value = value }
private fun assignPageIndex(state: MutableIntState, value: Int) { state.intValue = value }
private fun assignSelectedPage(state: MutableIntState, value: Int) { state.intValue = value }
private fun assignPageCount(state: MutableIntState, value: Int) { state.intValue = value }
/**
 * The zoom helpers write through this to mirror the Animatable's value into the float state.
 */
private fun assignZoom(state: MutableFloatState, value: Float) { state.floatValue = value }
private fun assignPath(state: MutableState<String>, value: String) { state.value = value }
private fun assignPagerIndex(state: MutableIntState, value: Int) { state.intValue = value }
private fun assignOffset(state: MutableFloatState, value: Float) { state.floatValue = value }
private fun assignImage(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }
