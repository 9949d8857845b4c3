/*
 * Lays out an update prompt: a width-capped card centred in padded full-screen space, holding a
 * title, a scrollable block of HTML release notes drawn by a platform TextView, and a
 * right-aligned pair of buttons. The caller supplies all the text and both click handlers, and the
 * only state kept here is the scroll position of the notes.
 */
package com.brivevia.uav.app.update

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * The update dialog's card: the title, the release notes (HTML, links clickable) and the two
 * buttons, centred on the dimmed window.
 */
@Composable
fun UpdateDialogContent(
    title: String,
    bodyHtml: String,
    primaryLabel: String,
    secondaryLabel: String,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
) {
    // fillMaxSize with Center places the card in the middle of whatever window hosts it, with 24dp
    // kept clear on every side.
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        // widthIn caps the card at 480dp on wide screens but still lets it shrink on narrow ones.
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 6.dp,
            modifier = Modifier.widthIn(max = 480.dp),
        ) {
            Column(Modifier.padding(24.dp)) {
                Text(title, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(12.dp))
                // The theme colour is read here, in composable scope, and packed into an ARGB Int
                // because the update lambda below is not composable and TextView takes an Int
                // colour.
                val textColor = MaterialTheme.colorScheme.onSurfaceVariant.toArgb()
                // The notes are capped at 320dp tall and scroll inside that cap, so long notes
                // cannot push the buttons off the card.
                Box(Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())) {
                    // A TextView renders the Spanned result of HtmlCompat.fromHtml, including its
                    // link spans. LinkMovementMethod is set once in factory so those links respond
                    // to taps. The update lambda reapplies the colour and the text when it runs on
                    // recomposition.
                    AndroidView(
                        modifier = Modifier.fillMaxWidth(),
                        factory = { context ->
                            TextView(context).apply { movementMethod = LinkMovementMethod.getInstance() }
                        },
                        update = { view ->
                            view.setTextColor(textColor)
                            view.text = HtmlCompat.fromHtml(bodyHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        },
                    )
                }
                Spacer(Modifier.height(20.dp))
                // Arrangement.End pushes both buttons to the right, with the secondary text button
                // first and 8dp of start padding on the primary button between them.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onSecondary) { Text(secondaryLabel) }
                    Button(onClick = onPrimary, modifier = Modifier.padding(start = 8.dp)) { Text(primaryLabel) }
                }
            }
        }
    }
}
