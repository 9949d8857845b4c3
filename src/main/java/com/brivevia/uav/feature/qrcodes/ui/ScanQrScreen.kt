/*
 * Builds the QR scanning screen: a scaffold with an optional top bar whose shadow appears once the
 * body scrolls, and a body with a square camera preview framed by corner brackets, or an example
 * image when no camera can be used. Codes from the camera, and a url passed in, go through one
 * callback that stores them in shared state. Codes that match airDataPattern trigger a long-press
 * haptic and are handed to onOpenBrowser as a Uri. Any other code sets a derived flag that lays a
 * label over the square. ScanQrScreen owns the remembered state and passes it down to
 * ScanQrScreenContent, which reads and writes it.
 */
package com.brivevia.uav.feature.qrcodes.ui

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.camera.lifecycle.ProcessCameraProvider
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.feature.qrcodes.CameraPreview
import com.brivevia.uav.feature.qrcodes.ui.effects.ScanningEffect
import com.google.common.util.concurrent.ListenableFuture
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.toPxAsFloat
import com.brivevia.uav.core.common.helpers.CameraHelper
import com.brivevia.uav.core.common.helpers.CameraUtil
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import java.util.regex.Pattern

/**
 * Callers use find(), so the match may sit anywhere in the text, such as inside a full link with a
 * scheme. The group takes exactly eight word characters after the prefix, so a longer run still
 * matches on its first eight.
 */
val airDataPattern: Pattern = Pattern.compile("aird\\.at/(\\w{8})")

/**
 * Keeps all screen state in remember so it survives recomposition. Together, cameraHelper and
 * LocalInspectionMode decide whether the camera path can run at all.
 */
@Composable
fun ScanQrScreen(
    url: String? = null,
    cameraHelper: CameraHelper? = null,
    onOpenBrowser: (uri: Uri) -> Unit,
    onFinish: () -> Unit,
    onBackPress: () -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    showTopBar: Boolean = true,
    title: String? = null,
    elevation: Dp = 0.dp,
    error: String? = null,
) {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    val hapticFeedback = LocalHapticFeedback.current
    val cameraStarted: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Checked once, on first composition. After that the content only reads it.
    val hasCamera: MutableState<Boolean> = remember { mutableStateOf(CameraUtil.hasCamera(context)) }
    // Null in previews and when no helper is given, which makes the content show the example
    // image. It is remembered without keys, so a helper supplied in a later recomposition is not
    // picked up.
    val internalProcessCameraProviderFuture = remember {
        if (isPreview || cameraHelper == null) {
            null
        } else {
            cameraHelper.processCameraProviderFuture
        }
    }
    // Looked up on every composition. It is used as the fallback text when error is blank.
    val invalidVerificationText =
        LocalizationHelper.get(context, R.string.qrcode_error_invalid_verification)
    // The latest scanned or given code. It is null until the first detection, and only the
    // content's detection callback writes it.
    val qrCodeData: MutableState<String?> = remember { mutableStateOf(null) }
    // Recreated whenever the stored code changes, so the flag follows the current code. For
    // example, null gives false, and text without the pattern also gives false.
    val isAirDataQR: MutableState<Boolean> = remember(qrCodeData.value) {
        mutableStateOf(qrCodeData.value?.let { airDataPattern.matcher(it).find() } ?: false)
    }
    // Null scan data means nothing has been scanned yet, so the message appears only after a scan
    // that fails the pattern. Keyed on the match state, which is new for every scanned code.
    val showInvalidQrCodeMessage = remember(isAirDataQR) {
        derivedStateOf {
            qrCodeData.value != null && !isAirDataQR.value
        }
    }
    // derivedStateOf means the scaffold recomposes only when the result flips between offset 0 and
    // a positive offset, not on every pixel scrolled.
    val hasScrolled = remember { derivedStateOf { scrollState.value > 0 } }

    Scaffold(topBar = {
        if (showTopBar) {
            // The 4 dp shadow sets the bar apart from content scrolled beneath it.
            Surface(
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                shadowElevation = if (hasScrolled.value) 4.dp else 0.dp,
            ) {
                TopBarContent(
                    title = title,
                    onBackPress = onBackPress,
                )
            }
        }
    }, containerColor = MaterialTheme.colorScheme.surfaceContainerLow) {
        // The arguments are positional, so they must follow the content's parameter order exactly.
        // Several share a type, such as the two MutableState<Boolean> values, so swapping them
        // would still compile.
        ScanQrScreenContent(
            showTopBar,
            cameraHelper,
            internalProcessCameraProviderFuture,
            onFinish,
            scrollState,
            qrCodeData,
            url,
            hasCamera,
            invalidVerificationText,
            hapticFeedback,
            onOpenBrowser,
            isAirDataQR,
            cameraStarted,
            elevation,
            showInvalidQrCodeMessage,
            error,
        )
    }
}

/**
 * Draws one bracket per corner. It reuses a single bracket shaped for the top-left corner and
 * rotates it in place: 90 degrees for top-right, -90 for bottom-left and 180 for bottom-right.
 * Rotation happens about each box's centre, so a square bracketSize keeps the turned shape inside
 * its corner.
 */
@Composable
fun CornerBracketsBox(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    bracketSize: Dp = 40.dp,
    strokeWidth: Dp = 3.dp,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Top-left corner
        BracketBox(
            modifier = Modifier
                .size(bracketSize)
                .align(Alignment.TopStart)
                .graphicsLayer(rotationZ = 0f),
            color = color,
            strokeWidth = strokeWidth,
        )

        // Top-right corner
        BracketBox(
            modifier = Modifier
                .size(bracketSize)
                .align(Alignment.TopEnd)
                .graphicsLayer(rotationZ = 90f),
            color = color,
            strokeWidth = strokeWidth,
        )

        // Bottom-left corner
        BracketBox(
            modifier = Modifier
                .size(bracketSize)
                .align(Alignment.BottomStart)
                .graphicsLayer(rotationZ = -90f),
            color = color,
            strokeWidth = strokeWidth,
        )

        // Bottom-right corner
        BracketBox(
            modifier = Modifier
                .size(bracketSize)
                .align(Alignment.BottomEnd)
                .graphicsLayer(rotationZ = 180f),
            color = color,
            strokeWidth = strokeWidth,
        )
    }
}

@Composable
fun BracketBox(modifier: Modifier = Modifier, color: Color, strokeWidth: Dp) {
    // Radius of the rounded joint. Both strokes stop this far from the corner, and the arc joins
    // them there.
    val curveRadiusPx = 12.dp.toPxAsFloat
    val strokeWidthPx = strokeWidth.toPxAsFloat

    Canvas(modifier = modifier) {
        // Vertical stroke on the left edge. With the default 40 dp box and the 12 dp radius, it
        // runs from 12 dp down to 28 dp.
        drawLine(
            color = color,
            start = Offset(0f, curveRadiusPx),
            end = Offset(0f, size.height - curveRadiusPx),
            strokeWidth = strokeWidthPx,
            cap = StrokeCap.Round,
        )

        // Horizontal stroke on the top edge, spanning the same 12 dp to 28 dp across.
        drawLine(
            color = color,
            start = Offset(curveRadiusPx, 0f),
            end = Offset(size.width - curveRadiusPx, 0f),
            strokeWidth = strokeWidthPx,
            cap = StrokeCap.Round,
        )

        // Quarter circle from 180 to 270 degrees, drawn in a 24 dp square at the origin. It links
        // the top ends of both strokes at the top-left. This arc has the default butt cap, while
        // the lines have round caps.
        drawArc(
            color = color,
            startAngle = 180f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, 0f),
            size = Size(2 * curveRadiusPx, 2 * curveRadiusPx),
            style = Stroke(width = strokeWidthPx),
        )
    }
}

/**
 * The label shown for a scanned code that fails airDataPattern.
 */
@Composable
fun NonAirDataQrCodeLabel() {
    InvalidQrCodeLabel(
        stringResource(R.string.this_is_not_an_airdata_qr_code),
    )
}

@Composable
fun InvalidQrCodeLabel(label: String) {
    // In the square, whose content is centred, the half-height area is itself centred.
    // wrapContentSize then shrinks the label to its text in the middle of that area. The
    // background comes before the padding, so the dark rounded pill also covers the padded space
    // around the text.
    Text(
        text = label,
        modifier = Modifier
            .fillMaxHeight(0.5f)
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
            .background(
                color = Color.Black.copy(alpha = 0.6f),
                shape = RoundedCornerShape(12.dp),
            )
            .padding(
                horizontal = 12.dp,
                vertical = 6.dp,
            ),
        color = Color.White,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Passes the first nine parameters by position, so error keeps its default null. The null helper
 * makes the example image appear.
 */
@Preview
@Composable
fun PreviewScanQrScreen() {
    ScanQrScreen(
        null,
        null,
        { },
        { },
        { },
        rememberScrollState(),
        true,
        null,
        0.dp,
    )
}

/** The scanner's top bar: the title and a back arrow. */
@Composable
private fun TopBarContent(title: String?, onBackPress: () -> Unit) {
    // A null title becomes an empty string.
    CompactTopAppBar(
        title = title ?: "",
        onBack = onBackPress,
    )
}

/**
 * The scanner body: the instruction, the camera square with its brackets and scanning line (or
 * the example code without a camera), and the error of an invalid code. A scanned code that
 * matches [airDataPattern] is opened through [onOpenBrowser].
 */
@Composable
private fun ScanQrScreenContent(
    showTopBar: Boolean,
    cameraHelper: CameraHelper?,
    processCameraProviderFuture: ListenableFuture<ProcessCameraProvider>?,
    onFinish: () -> Unit,
    scrollState: ScrollState,
    qrCodeData: MutableState<String?>,
    url: String?,
    hasCamera: MutableState<Boolean>,
    invalidVerificationText: String,
    hapticFeedback: HapticFeedback,
    onOpenBrowser: (uri: Uri) -> Unit,
    isAirDataQR: MutableState<Boolean>,
    cameraStarted: MutableState<Boolean>,
    elevation: Dp,
    showInvalidQrCodeMessage: State<Boolean>,
    error: String?,
) {
    // A scanned (or given) code: AirData codes open at once, any other code shows the label.
    val onCodeDetected: (String?) -> Unit = { detected ->
        if (detected != null) {
            // Stored before the pattern check, so a non-matching code also drives the invalid-code
            // label. A repeat of the same string leaves the state value unchanged.
            qrCodeData.value = detected
            // The same test as isAirDataQR, repeated here so that opening the link does not wait
            // for a recomposition.
            if (airDataPattern.matcher(detected).find()) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // The whole detected text is parsed, not just the captured group.
                onOpenBrowser(Uri.parse(detected))
            }
        }
    }
    // Keyed on url, so a given url is handled on entry and again only when it changes. A null url
    // does nothing.
    LaunchedEffect(url) { url?.let(onCodeDetected) }

    // The 56 dp top padding keeps content below the top bar when it is shown, because the
    // Scaffold's content padding is not used here. The padding before verticalScroll stays fixed,
    // while the 16 dp after it scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = if (showTopBar) 56.dp else 0.dp)
            .verticalScroll(scrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.qrcode_instruction_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Surface(shadowElevation = elevation, shape = RoundedCornerShape(12.dp)) {
            // aspectRatio(1f) makes the square as tall as the full width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                // All three conditions must hold. In previews the future is null, so the camera
                // path never runs there.
                if (hasCamera.value && cameraHelper != null && processCameraProviderFuture != null) {
                    // When the camera is unavailable, the screen ends through onFinish.
                    CameraPreview(
                        cameraExecutor = cameraHelper.getExecutor(),
                        cameraProviderFuture = processCameraProviderFuture,
                        onUrlDetected = onCodeDetected,
                        onCameraUnavailable = onFinish,
                    )
                    // SideEffect runs after each successful composition of this branch.
                    SideEffect { cameraStarted.value = true }
                    ScanningEffect(Modifier.align(Alignment.Center))
                } else {
                    Image(
                        painter = painterResource(com.brivevia.uav.feature.qrcodes.R.drawable.qr_code_example),
                        contentDescription = stringResource(R.string.qrcode_example_text),
                        modifier = Modifier.fillMaxSize(0.6f),
                    )
                }
                // Drawn after the preview or image so the brackets lie on top. The padding insets
                // them 24 dp from the square's edges.
                CornerBracketsBox(modifier = Modifier.padding(24.dp))
                // Composed last in the box, so the label covers the preview, the scanning effect
                // and the brackets.
                if (showInvalidQrCodeMessage.value) {
                    NonAirDataQrCodeLabel()
                }
            }
        }
        if (error != null) {
            // A blank error shows the localized invalid-verification text. Any other error text is
            // shown as given.
            Text(
                text = error.ifBlank { invalidVerificationText },
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
