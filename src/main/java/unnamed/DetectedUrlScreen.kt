/*
 * Shows the result of a QR scan that decoded to a URL: an optional image of the scanned code, a
 * heading chosen by whether `airdataName` is present, the URL itself, and buttons to open, mail,
 * text or copy it, plus a button to scan again. Opening the URL and rescanning go to the caller's
 * callbacks. Mail, SMS and clipboard actions run here, through Android intents and the Compose
 * clipboard. When `airdataName` is null, an extra row with the logo and a tappable learn-more
 * notice sits above the result. `PreviewDetectedUrlScreen` renders the named case with no bitmap.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * Holds no state of its own: everything arrives as parameters, and `onOpenBrowser` receives the
 * parsed URL together with `airdataName`, which may be null.
 */
@Composable
fun DetectedUrlScreen(
    url: String,
    airdataName: String?,
    bitmap: Bitmap?,
    onScanAgain: () -> Unit,
    onOpenBrowser: (Uri, String?) -> Unit,
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // Resolved once per composition, outside any click handler, so the mail button's lambda only
    // captures an already localized string.
    val shareEmailSubject = LocalizationHelper.get(context, R.string.qrcode_share_email_subject)

    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Notice text is the localized sentence, then a learn-more span styled in the primary
        // color that carries a "learn_more" string annotation, then a period; the `as String`
        // casts throw ClassCastException if `T` returns anything else.
        val annotatedText =
            buildAnnotatedString {
                append(T(R.string.qrcode_detected_not_official) as String)
                val urlAnnotation = "https://www.company.example/learn-more"
                // Together with the pop() below, this limits the annotation to the learn-more
                // words, so taps on the sentence before it or on the closing period find no
                // annotation.
                pushStringAnnotation(tag = "learn_more", annotation = urlAnnotation)
                withStyle(
                    style =
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 16.sp,
                        ),
                ) {
                    append(T(R.string.qrcode_detected_learn_more) as String)
                }
                pop()
                append(".")
            }

        // The logo and the learn-more notice appear only when no name was resolved for the scanned
        // code.
        if (airdataName == null) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val context = LocalContext.current
                Icon(
                    painter = painterResource(id = R.drawable.logo),
                    contentDescription = T(R.string.qrcode_content_description_app_logo),
                    modifier = Modifier.size(60.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(modifier = Modifier.width(16.dp))
                // ClickableText reports the character offset of the tap, and the query over the
                // collapsed range [offset, offset] yields the annotation only when the offset lies
                // inside the learn-more span. Example: with a 30-character sentence and a
                // 10-character link, offsets 30 to 39 open the address with ACTION_VIEW, while
                // offset 5 or 40 does nothing.
                ClickableText(
                    text = annotatedText,
                    modifier = Modifier.padding(8.dp),
                    style =
                        MaterialTheme.typography.titleMedium.copy(
                            color = MaterialTheme.colorScheme.secondary,
                        ),
                    onClick = { offset ->
                        annotatedText
                            .getStringAnnotations(
                                tag = "learn_more",
                                start = offset,
                                end = offset,
                            ).firstOrNull()
                            ?.let { annotation ->
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item))
                                ContextCompat.startActivity(context, intent, null)
                            }
                    },
                )
            }
        }
        // Result row: the scanned image if one was given, then a column with the heading and the
        // raw URL.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null bitmap draws nothing here, but the 16dp spacer after it still indents the
            // text column.
            bitmap?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription =
                        T(R.string.qrcode_content_description_scanned_qr_code),
                    modifier =
                        Modifier
                            .size(100.dp)
                            .padding(8.dp),
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier =
                    Modifier
                        .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // When a name is present it is formatted into a localized heading; otherwise a
                // generic found-URL heading is shown. Both branches leave the same 2dp gap before
                // the URL line.
                if (airdataName != null) {
                    Text(
                        text =
                            T(
                                R.string.qrcode_detected_airddata_qr,
                                airdataName,
                            ),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                } else {
                    Text(
                        text = T(R.string.qrcode_detected_found_url),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                }
                // The URL is shown verbatim, the same string that the buttons below open, mail,
                // text or copy.
                Text(
                    text = url,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // fillMaxWidth(0.75f) followed by wrapContentWidth lets the column shrink to its widest
        // button and centers it in that 75% band. Each button fills 65% of the band: for example,
        // a 400dp content width gives a 300dp band and 195dp buttons, spaced 20dp apart.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(0.75f)
                    .wrapContentWidth(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Opening the URL is left to the caller; Uri.parse does not check that the string is a
            // well-formed URL.
            Button(
                onClick = { onOpenBrowser(Uri.parse(url), airdataName) },
                modifier = Modifier.fillMaxWidth(0.65f),
                shape = RoundedCornerShape(8.dp),
            ) {
                Text(
                    text = T(R.string.qrcode_detected_open_browser),
                )
            }
            // SENDTO with a bare mailto: URI targets email apps, and the subject and body travel
            // as extras. If no app can handle it, ActivityNotFoundException is caught and the tap
            // has no visible effect.
            Button(
                onClick = {
                    val mailIntent = Intent(Intent.ACTION_SENDTO)
                    mailIntent.data = Uri.parse("mailto:")
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, shareEmailSubject)
                    mailIntent.putExtra(Intent.EXTRA_TEXT, url)
                    try { ContextCompat.startActivity(context, mailIntent, null) } catch (e: ActivityNotFoundException) { }
                },
                modifier = Modifier.fillMaxWidth(0.65f),
                shape = RoundedCornerShape(8.dp),
            ) {
                Text(
                    text = T(R.string.qrcode_detected_share_mail),
                )
            }
            // The smsto: URI addresses messaging apps, and the "sms_body" extra pre-fills the
            // message with the URL; a missing handler is ignored in the same way as for mail.
            Button(
                onClick = {
                    val smsIntent = Intent(Intent.ACTION_SENDTO)
                    smsIntent.data = Uri.parse("smsto:")
                    smsIntent.putExtra("sms_body", url)
                    try { ContextCompat.startActivity(context, smsIntent, null) } catch (e: ActivityNotFoundException) { }
                },
                modifier = Modifier.fillMaxWidth(0.65f),
                shape = RoundedCornerShape(8.dp),
            ) {
                Text(
                    text = T(R.string.qrcode_detected_share_sms),
                )
            }
            // Copies the plain URL through the Compose clipboard, and no confirmation is shown.
            Button(
                onClick = {
                    clipboardManager.setText(AnnotatedString(url))
                },
                modifier = Modifier.fillMaxWidth(0.65f),
                shape = RoundedCornerShape(8.dp),
            ) {
                Text(
                    text = T(R.string.qrcode_detected_copy_to_clipboard),
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The button's row content puts the label, a 22dp gap and the QR icon side by side.
        Button(
            onClick = { onScanAgain() },
            modifier = Modifier.wrapContentSize().padding(top = 16.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            Text(
                text = T(R.string.qrcode_detected_scan_another),
            )
            Spacer(modifier = Modifier.width(22.dp))
            Icon(
                imageVector = Icons.Default.QrCode2,
                contentDescription =
                    T(R.string.qrcode_content_description_scan_qr_code),
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * Previews the named case, so the logo and learn-more row is hidden and no scanned image is drawn.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDetectedUrlScreen() {
    AirDataTheme(true) {
        DetectedUrlScreen(
            url = "https://example.com",
            airdataName = "Demo Drone",
            bitmap = null,
            onScanAgain = {},
            onOpenBrowser = { _, _ -> },
        )
    }
}
