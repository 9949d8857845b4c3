package com.brivevia.uav.core.common.ui

import android.net.Uri
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
    // Multiplies the current scale by the gesture's factor, then clamps it. For example, 2 × 1.5 =
    // 3, which becomes 2.5 if maxScale is 2.5. rotationChange is ignored.
    val newScale = (scale.floatValue * zoomChange).coerceIn(minScale, maxScale)
    // snapTo suspends, so it runs in a coroutine. The pan decision below reads newScale because
    // scale may not be updated yet.
    scope.launch {
        scaleAnim.snapTo(newScale)
        scale.floatValue = newScale
    }
    // At scale 1 or below, any pan is discarded and the offset resets, which re-centres the
    // content.
    if (newScale > 1f) {
        offset.value += panChange
    } else {
        offset.value = Offset.Zero
    }
}

@Composable
fun PdfRendererScreen(
    uri: Uri,
    onPageCount: (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
    userScrollEnabled: Boolean,
    initialPage: Int?
) {
    val context = LocalContext.current
    val error = remember { mutableStateOf<String?>(null) }
    val renderer = remember { mutableStateOf<PdfRenderer?>(null) }
    val pfd = remember { mutableStateOf<ParcelFileDescriptor?>(null) }

    LaunchedEffect(uri) {
        withContext(Dispatchers.IO) {
            try {
                // A null descriptor becomes an IllegalArgumentException, which the catch below
                // turns into the error text.
                val descriptor = requireNotNull(context.contentResolver.openFileDescriptor(uri, "r"))
                val pdfRenderer = PdfRenderer(descriptor)
                // Both states are set only after the renderer opens successfully.
                pfd.value = descriptor
                renderer.value = pdfRenderer
                // This callback runs on the IO dispatcher.
                onPageCount(pdfRenderer.pageCount)
            } catch (e: Exception) {
                error.value = e.message ?: e.toString()
            }
        }
    }

    // Keyed on Unit, this runs only when leaving composition. The renderer closes before its
    // descriptor.
    DisposableEffect(Unit) {
        onDispose {
            renderer.value?.close()
            pfd.value?.close()
        }
    }

    when {
        // Checking error first means a failure replaces the loading indicator.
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
        onPageChanged = onPageChanged,
        userScrollEnabled = userScrollEnabled,
        initialPage = initialPage
        )
    }
}
