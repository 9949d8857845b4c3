/*
 * Builds Compose map overlay controls: a style toggle button, a locate-me floating button and a
 * Mapbox attribution row. The toggle and locate buttons hold no state and pass taps to caller
 * callbacks, so map mode and camera stay with the caller. The attribution row keeps a local
 * showDialog flag, and tapping its icon sets it, which composes a dialog of links that open web
 * pages through ACTION_VIEW intents. The telemetry entry in that dialog swaps it in place for a
 * telemetry dialog, which turns Mapbox event collection on or off and then closes both levels.
 */
package com.brivevia.uav.app.activity.screens.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * The label names the mode a tap switches to, not the current one. The caller owns isSatelliteMode
 * and must flip it in onClick, because the button only reads it. Its height is fixed at 48dp, and
 * its width comes from the text plus 16dp horizontal padding.
 */
@Composable
fun MapStyleToggleButton(
    modifier: Modifier = Modifier,
    isSatelliteMode: Boolean,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 4.dp,
            pressedElevation = 8.dp
        ),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        )
    ) {
        // For example, isSatelliteMode = true shows the map_style_map string, and false shows
        // map_style_satellite.
        Text(
            text = if (isSatelliteMode) T(R.string.map_style_map) else T(R.string.map_style_satellite),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * This is a 48dp square with the same 8dp corners, primary color and 4dp/8dp elevation as the
 * toggle button, so the two match in height and look.
 */
@Composable
fun LocateMeFab(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(48.dp),
        shape = RoundedCornerShape(8.dp),
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = Color.White,
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = 4.dp,
            pressedElevation = 8.dp
        )
    ) {
        Icon(Icons.Default.MyLocation, contentDescription = "Locate Me")
    }
}

/**
 * Custom Mapbox attribution display with clickable link to open full attribution dialog
 */
@Composable
fun MapboxAttribution(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The flag is remembered only while this row stays in composition, so it resets to false if
    // the row is removed and added back.
    var showDialog by remember { mutableStateOf(false) }
    
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Mapbox logo
        Image(
            painter = painterResource(R.drawable.mapbox_logo_icon),
            contentDescription = "Mapbox",
            modifier = Modifier.height(20.dp),
            contentScale = ContentScale.FillHeight
        )
        
        Spacer(modifier = Modifier.width(4.dp))
        
        // Clickable attribution icon, without ripple indication
        Icon(
            painter = painterResource(R.drawable.mapbox_attribution_default),
            contentDescription = "Map attribution",
            modifier = Modifier
                .size(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { showDialog = true },
            tint = Color.Unspecified // Keep original icon colors
        )
    }
    
    // Attribution dialog
    if (showDialog) {
        // The dialog is composed only while showDialog is true. Its onDismiss clears the flag,
        // which removes the dialog on the next recomposition. Every link, the telemetry choice and
        // an outside tap all end up here.
        MapboxAttributionDialog(
            onDismiss = { showDialog = false }
        )
    }
}

/**
 * Dialog showing Mapbox attribution links
 */
@Composable
private fun MapboxAttributionDialog(onDismiss: () -> Unit) {
    // The composition's context is used to start the browser activities for the links below.
    val context = LocalContext.current
    // Color for the attribution links
    val linkColor = Color(0xFF1E8CAB)
    // This flag lives inside the attribution dialog's composition. Closing the outer dialog drops
    // that composition, so the flag starts false again on each reopening.
    var showTelemetryDialog by remember { mutableStateOf(false) }
    
    // Only one dialog is shown at a time. Once the telemetry flag is set, this AlertDialog leaves
    // composition and the telemetry dialog takes its place.
    if (!showTelemetryDialog) {
        // Material3 AlertDialog requires a confirmButton, so an empty slot is passed. A back press
        // or outside tap calls onDismiss directly.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                // No confirm button
            },
            title = {
                // No title
            },
            text = {
                Column {
                    // Each web link fires an ACTION_VIEW intent from the current context and then
                    // closes the dialog, so the attribution dialog is not still shown when the
                    // user returns.
                    AttributionLink(
                        text = "© MAPBOX",
                        color = linkColor,
                        onClick = {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mapbox.com/about/maps/"))
                            context.startActivity(intent)
                            onDismiss()
                        }
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                    
                    AttributionLink(
                        text = "© OPENSTREETMAP",
                        color = linkColor,
                        onClick = {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.openstreetmap.org/about/"))
                            context.startActivity(intent)
                            onDismiss()
                        }
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                    
                    AttributionLink(
                        text = "IMPROVE THIS MAP",
                        color = linkColor,
                        onClick = {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.mapbox.com/feedback/"))
                            context.startActivity(intent)
                            onDismiss()
                        }
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                    
                    // This entry does not call onDismiss. It only sets the local flag, so
                    // showDialog in the row stays true and the telemetry dialog can replace this
                    // one.
                    AttributionLink(
                        text = "TELEMETRY SETTINGS",
                        color = linkColor,
                        onClick = {
                            showTelemetryDialog = true
                        }
                    )
                }
            }
        )
    } else {
        // The local flag is reset first, and then the outer onDismiss clears showDialog. The whole
        // dialog tree then leaves composition.
        MapboxTelemetryDialog(
            onDismiss = {
                showTelemetryDialog = false
                onDismiss()
            }
        )
    }
}

@Composable
private fun AttributionLink(
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    // The horizontal padding is zero and the text fills the width, so each link starts at the
    // dialog's left content edge instead of being centered in the button.
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 0.dp, vertical = 8.dp)
    ) {
        androidx.compose.material3.Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun MapboxTelemetryDialog(onDismiss: () -> Unit) {
    // Confirm enables Mapbox event collection, and dismiss disables it. Both buttons then close
    // the dialog chain. A back press or outside tap closes it without changing the setting.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                // Enable telemetry collection
                try {
                    // Any Exception from this call is caught and dropped, so onDismiss below still
                    // runs and the dialog closes even when the call fails.
                    com.mapbox.common.TelemetryUtils.setEventsCollectionState(true, null)
                } catch (e: Exception) {
                    // Ignored
                }
                onDismiss()
            }) {
                androidx.compose.material3.Text(T(R.string.keep_on))
            }
        },
        dismissButton = {
            TextButton(onClick = {
                // Disable telemetry collection
                try {
                    // This has the same catch-and-continue handling as the confirm path, but it
                    // passes false to stop collection.
                    com.mapbox.common.TelemetryUtils.setEventsCollectionState(false, null)
                } catch (e: Exception) {
                    // Ignored
                }
                onDismiss()
            }) {
                androidx.compose.material3.Text(T(R.string.turn_off_now))
            }
        },
        title = {
            androidx.compose.material3.Text(
                text = T(R.string.telemetry_settings_title),
                style = MaterialTheme.typography.titleLarge
            )
        },
        text = {
            Column {
                androidx.compose.material3.Text(
                    text = T(R.string.telemetry_message),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                androidx.compose.material3.Text(
                    text = T(R.string.telemetry_privacy_policy),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    )
}

/**
 * isSatelliteMode is true here, so the preview shows the map_style_map label.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMapStyleToggleButton() {
    // The theme wrapper supplies the primary color that both buttons read from MaterialTheme.
    AirDataTheme {
        MapStyleToggleButton(isSatelliteMode = true, onClick = {})
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewLocateMeFab() {
    AirDataTheme {
        LocateMeFab(onClick = {})
    }
}
