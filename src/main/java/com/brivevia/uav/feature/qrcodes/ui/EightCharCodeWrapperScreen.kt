/*
 * Shows a screen where the user enters an eight-character code, with an example QR image
 * alongside, arranged by device orientation. EightCharCodeWrapperScreen reads the orientation,
 * then places ExampleImage and CodeInputSection side by side in landscape or stacked in portrait
 * inside one scrolling column. Code entry, error reset and verification are handed to
 * EightCharCodeScreen through the callbacks passed in, while the optional OK button only calls
 * onDismiss. The scroll position lives in the caller's ScrollState.
 */
package com.brivevia.uav.feature.qrcodes.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.AirDataButton
import com.brivevia.uav.core.common.components.EightCharCodeScreen
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.qrcodes.R

/**
 * The code, if given, is passed on unchanged to EightCharCodeScreen; showVerifyButton only
 * controls the OK button, which dismisses rather than verifies.
 */
@Composable
fun EightCharCodeWrapperScreen(
    modifier: Modifier = Modifier,
    code: String? = null,
    showVerifyButton: Boolean = true,
    resetDisplayError: () -> Unit,
    onVerify: (String) -> Unit,
    onDismiss: () -> Unit,
    scrollState: ScrollState
) {
    // Read from the current configuration, so a rotation recomposes this screen and switches the
    // layout branch.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Box(modifier = Modifier) {
            // Scrolling with the caller's state keeps the content reachable when it is taller than
            // the screen, as can happen in landscape; when it fits, Arrangement.Center centres it
            // vertically.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                if (isLandscape) {
                    // Landscape mode: image and form side by side
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // With the row's 16 dp spacing added after this spacer, the image starts
                        // 48 dp from the row's leading edge (32 + 16).
                        Spacer(modifier = Modifier.width(32.dp))

                        ExampleImage()

                        CodeInputSection(
                            code = code,
                            showVerifyButton = showVerifyButton,
                            resetDisplayError = resetDisplayError,
                            onVerify = onVerify,
                            onDismiss = onDismiss
                        )
                    }
                } else {
                    // Portrait mode: image above the form
                    ExampleImage()

                    // This Column has no spacing arrangement, so without this gap the image and
                    // the form would touch.
                    Spacer(modifier = Modifier.height(32.dp))

                    CodeInputSection(
                        code = code,
                        showVerifyButton = showVerifyButton,
                        resetDisplayError = resetDisplayError,
                        onVerify = onVerify,
                        onDismiss = onDismiss
                    )
                }
            }
        }
    }
}

/**
 * Shows the example QR drawable above a caption; the same string serves as the image's content
 * description and the visible text.
 */
@Composable
private fun ExampleImage(modifier: Modifier = Modifier) {
    // Clip comes before background so the tint takes the rounded 8 dp corners, and padding comes
    // after so the 16 dp inset sits inside the tinted area.
    Column(
        modifier =
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        val context = LocalContext.current

        Image(
            painter = painterResource(R.drawable.qr_code_example),
            contentDescription = T(R.string.qrcode_example_text),
            modifier = Modifier.height(150.dp),
        )

        Text(
            T(R.string.qrcode_example_text),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun CodeInputSection(
    modifier: Modifier = Modifier,
    code: String? = null,
    showVerifyButton: Boolean = true,
    resetDisplayError: () -> Unit,
    onVerify: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // This Column only wraps its content; the modifier parameter is applied to EightCharCodeScreen
    // instead.
    Column(
        modifier =
            Modifier
                .wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        val context = LocalContext.current

        // The 64 dp horizontal padding narrows the centred instruction text so it wraps within the
        // form.
        Text(
            T(R.string.qrcode_instruction_text),
            modifier = Modifier.padding(horizontal = 64.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )

        // onVerify and resetDisplayError are passed only here, so verification goes through
        // EightCharCodeScreen and never through the button below.
        EightCharCodeScreen(modifier, code, resetDisplayError, onVerify)

        // When false, the form ends with the code entry and the screen offers no OK button.
        if (showVerifyButton) {
            val buttonContext = LocalContext.current

            // The button is 56 dp tall and normally between 240 dp and 400 dp wide; it is labelled
            // with the platform's OK string and calls onDismiss.
            AirDataButton(
                modifier =
                    Modifier
                        .height(56.dp)
                        .defaultMinSize(minWidth = 240.dp)
                        .widthIn(max = 400.dp),
                onClick = onDismiss
            ) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}

/**
 * Renders with default arguments: no prefilled code and the OK button shown.
 */
@Composable
fun PreviewEightCharCodeWrapperScreen() {
    AirDataTheme(false) {
        EightCharCodeWrapperScreen(
            resetDisplayError = {},
            onVerify = {},
            onDismiss = {},
            scrollState = rememberScrollState()
        )
    }
}

/**
 * Passes the same arguments as the portrait preview; the landscape branch appears only when the
 * rendering configuration reports landscape orientation.
 */
@Composable
fun PreviewEightCharCodeWrapperScreenLandscape() {
    AirDataTheme(false) {
        EightCharCodeWrapperScreen(
            resetDisplayError = {},
            onVerify = {},
            onDismiss = {},
            scrollState = rememberScrollState()
        )
    }
}
