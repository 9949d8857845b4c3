/*
 * Builds the button contents for the detected-url screen, plus a sample composition of that
 * screen. Four lambdas share one layout: a white icon, an 8 dp gap, then a label that takes the
 * rest of the row. The scan-again lambda holds only a label sized to its text. The first five take
 * the RowScope of the button row they fill, so they are meant to be called from a row content
 * slot.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.OpenInBrowser
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

// Contents of the buttons on the detected url screen

internal val lambda1 =
    @Composable { rowScope: RowScope ->
        with(rowScope) {
            // One localized string serves as both the icon's content description and the visible
            // label, so changing that resource updates both.
            Icon(Icons.Rounded.OpenInBrowser, T(R.string.qrcode_detected_button_open_browser), tint = Color.White)
            Spacer(Modifier.width(8.dp))
            // fillMaxWidth lets the label take whatever width is left after the icon and the
            // spacer.
            Text(T(R.string.qrcode_detected_button_open_browser), Modifier.fillMaxWidth())
        }
    }

internal val lambda2 =
    @Composable { rowScope: RowScope ->
        with(rowScope) {
            Icon(Icons.Rounded.Email, T(R.string.qrcode_detected_button_share_email), tint = Color.White)
            Spacer(Modifier.width(8.dp))
            Text(T(R.string.qrcode_detected_button_share_email), Modifier.fillMaxWidth())
        }
    }

internal val lambda3 =
    @Composable { rowScope: RowScope ->
        with(rowScope) {
            Icon(Icons.Rounded.Sms, T(R.string.qrcode_detected_button_share_sms), tint = Color.White)
            Spacer(Modifier.width(8.dp))
            Text(T(R.string.qrcode_detected_button_share_sms), Modifier.fillMaxWidth())
        }
    }

internal val lambda4 =
    @Composable { rowScope: RowScope ->
        with(rowScope) {
            Icon(Icons.Rounded.ContentCopy, T(R.string.qrcode_detected_button_copy_text), tint = Color.White)
            Spacer(Modifier.width(8.dp))
            Text(T(R.string.qrcode_detected_button_copy_text), Modifier.fillMaxWidth())
        }
    }

internal val lambda5 =
    @Composable { rowScope: RowScope ->
        with(rowScope) {
            // wrapContentSize keeps this label at its text size, unlike the other labels that
            // stretch across the row.
            Text(T(R.string.qrcode_detected_button_scan_again), Modifier.wrapContentSize())
        }
    }

// Sample screen with a fixed url and no-op callbacks
internal val lambda6 =
    @Composable {
        // Both null arguments and the two empty callbacks let the screen compose without supplying
        // real values or handlers.
        DetectedUrlScreen("https://links.example/12345678abc", null, null, {}, { _, _ -> })
    }
