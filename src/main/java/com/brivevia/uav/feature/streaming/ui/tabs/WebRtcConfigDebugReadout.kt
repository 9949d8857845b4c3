/*
 * Shows a debug readout of the WebRTC settings and lets the user override any one of them.
 * CONFIG_KEYS pairs each wire key with readers for three layers: the override, the server config
 * and the effective value. readoutRows uses these readers to label where each value comes from.
 * The readout composable draws those rows and reports a tapped key. overrideFieldFor turns that
 * key into a typed OverrideField whose set and clear closures update the
 * WebRtcConfigOverridesHolder. WebRtcOverrideDialog checks the entered value and calls those
 * closures.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.models.DegradationPreferenceMode
import com.brivevia.uav.core.common.models.EffectiveWebRtcConfig
import com.brivevia.uav.core.common.models.WebRtcConfigOverrides
import com.brivevia.uav.core.common.models.WebRtcServerConfig
import com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder

/** One WebRTC setting: its wire key and how to read it from each layer. */
private class ConfigKey(
    val key: String,
    val override: (WebRtcConfigOverrides) -> Any?,
    val server: (WebRtcServerConfig?) -> Any?,
    val effective: (EffectiveWebRtcConfig) -> Any,
)

/**
 * The list order is the row order of the readout. Each key string must match a branch in
 * overrideFieldFor, or that key gets no edit field. Each server reader turns a null raw config
 * into null, so a missing server config counts as "not sent" for every key.
 */
private val CONFIG_KEYS = listOf(
    ConfigKey("max_bitrate_bps", { it.maxBitrateBps }, { it?.maxBitrateBps }, { it.maxBitrateBps }),
    ConfigKey("start_bitrate_bps", { it.startBitrateBps }, { it?.startBitrateBps }, { it.startBitrateBps }),
    ConfigKey("min_bitrate_bps", { it.minBitrateBps }, { it?.minBitrateBps }, { it.minBitrateBps }),
    ConfigKey("framerate", { it.framerate }, { it?.framerate }, { it.framerate }),
    ConfigKey("audio_agc_enabled", { it.audioAgcEnabled }, { it?.audioAgcEnabled }, { it.audioAgcEnabled }),
    ConfigKey("audio_target_rms", { it.audioTargetRms }, { it?.audioTargetRms }, { it.audioTargetRms }),
    ConfigKey("audio_max_gain", { it.audioMaxGain }, { it?.audioMaxGain }, { it.audioMaxGain }),
    ConfigKey("audio_noise_floor_rms", { it.audioNoiseFloorRms }, { it?.audioNoiseFloorRms }, { it.audioNoiseFloorRms }),
    ConfigKey("target_width", { it.targetWidth }, { it?.targetWidth }, { it.targetWidth }),
    ConfigKey("target_height", { it.targetHeight }, { it?.targetHeight }, { it.targetHeight }),
    ConfigKey("degradation_preference", { it.degradationPreference }, { it?.degradationPreference }, { it.degradationPreference }),
    ConfigKey("disconnect_grace_ms", { it.disconnectGraceMs }, { it?.disconnectGraceMs }, { it.disconnectGraceMs }),
    ConfigKey("reconnect_cooldown_ms", { it.reconnectCooldownMs }, { it?.reconnectCooldownMs }, { it.reconnectCooldownMs }),
    ConfigKey("first_retry_delay_ms", { it.firstRetryDelayMs }, { it?.firstRetryDelayMs }, { it.firstRetryDelayMs }),
    ConfigKey("fast_retry_delay_ms", { it.fastRetryDelayMs }, { it?.fastRetryDelayMs }, { it.fastRetryDelayMs }),
    ConfigKey("max_reconnect_cooldown_ms", { it.maxReconnectCooldownMs }, { it?.maxReconnectCooldownMs }, { it.maxReconnectCooldownMs }),
    ConfigKey("264_high_profile", { it.h264HighProfile }, { it?.h264HighProfile }, { it.h264HighProfile }),
)

/** The readout rows: each key's effective value and the layer it came from. */
internal fun readoutRows(
    raw: WebRtcServerConfig?,
    effective: EffectiveWebRtcConfig,
    overrides: WebRtcConfigOverrides,
    deviceSupportsHighProfile: Boolean,
): List<ReadoutRow> = CONFIG_KEYS.map { k ->
    val source = when {
        // The first matching case wins. On a device without high-profile support, 264_high_profile
        // is labelled LOCAL_UNSUPPORTED even when an override or a server value exists.
        k.key == "264_high_profile" && !deviceSupportsHighProfile -> WebRtcConfigSource.LOCAL_UNSUPPORTED
        // An override beats the server. For example, an override of 2000000 and a server value of
        // 1500000 for max_bitrate_bps gives OVERRIDE.
        k.override(overrides) != null -> WebRtcConfigSource.OVERRIDE
        // A key with neither an override nor a server value falls through to DEFAULT.
        k.server(raw) != null -> WebRtcConfigSource.SERVER
        else -> WebRtcConfigSource.DEFAULT
    }
    // The text is always the effective value, even for a LOCAL_UNSUPPORTED row, so the label
    // explains that value rather than replacing it.
    ReadoutRow(k.key, k.effective(effective).toString(), source)
}

/**
 * Lists the effective WebRTC settings with their source; tapping a row reports its key for
 * editing, and "Revert all" drops every override.
 */
@Composable
internal fun WebRtcConfigDebugReadoutContent(
    raw: WebRtcServerConfig?,
    effective: EffectiveWebRtcConfig,
    overrides: WebRtcConfigOverrides,
    deviceSupportsHighProfile: Boolean,
    onFieldClick: (String) -> Unit,
    onClearAll: () -> Unit,
) {
    // Clip comes before background so the fill has rounded corners. Padding comes after background
    // so it insets the content inside the filled area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight makes the title take the free width, which pushes the revert button to
            // the right end.
            Text("WebRTC", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // The button is shown only while overrides.anyOverridden() returns true.
            if (overrides.anyOverridden()) {
                // onClearAll is handed up unchanged; this composable does not touch the holder
                // itself.
                TextButton(onClick = onClearAll) { Text("Revert all", style = MaterialTheme.typography.labelSmall) }
            }
        }
        // The rows are rebuilt from the parameters on each recomposition, so a changed override
        // shows up as soon as the caller passes new overrides.
        readoutRows(raw, effective, overrides, deviceSupportsHighProfile).forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onFieldClick(row.key) }
                    .padding(vertical = 4.dp),
            ) {
                // The key takes the remaining width, leaving the value and the source label at the
                // row's right end.
                Text(row.key, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                Text(row.effectiveText, style = MaterialTheme.typography.bodySmall)
                // The enum name is lowercased, so OVERRIDE shows as " · override". Override rows
                // use the primary colour and all other sources use outline.
                Text(
                    " · " + row.source.name.lowercase(),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (row.source == WebRtcConfigSource.OVERRIDE) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                )
            }
        }
    }
}

/** The editable field for [key], whose set and clear write to [holder]. */
internal fun overrideFieldFor(
    key: String,
    raw: WebRtcServerConfig?,
    overrides: WebRtcConfigOverrides,
    holder: WebRtcConfigOverridesHolder,
): OverrideField? {
    // An unknown key returns null.
    val k = CONFIG_KEYS.firstOrNull { it.key == key } ?: return null
    // Unlike readoutRows, this derives the effective config itself: it calls effective(overrides)
    // on the server config, or on a default-built one when raw is null.
    val effective = (raw ?: WebRtcServerConfig()).effective(overrides)
    // This is the current value shown at the top of the dialog and used as the text field's
    // starting text.
    val text = k.effective(effective).toString()
    // This uses the same precedence as readoutRows, but without the device check, so
    // 264_high_profile reads override, server or default here.
    val source = when {
        k.override(overrides) != null -> "override"
        k.server(raw) != null -> "server"
        else -> "default"
    }
    // Every set and clear closure sends a copy-transform to holder.update. A clear writes null, so
    // that field drops back to the server value or the default.
    fun set(change: (WebRtcConfigOverrides) -> WebRtcConfigOverrides) = holder.update(change)
    // Integer fields have a minimum of 1, except audio_noise_floor_rms, which has 0. Long delay
    // fields have 0L, and audio_max_gain uses 0f, which the dialog treats as exclusive. Bool and
    // enum fields start from the current effective value. A key listed in CONFIG_KEYS but missing
    // here yields null.
    return when (key) {
        "max_bitrate_bps" -> OverrideField.IntField(key, text, source, 1, { v -> set { it.copy(maxBitrateBps = v) } }, { set { it.copy(maxBitrateBps = null) } })
        "start_bitrate_bps" -> OverrideField.IntField(key, text, source, 1, { v -> set { it.copy(startBitrateBps = v) } }, { set { it.copy(startBitrateBps = null) } })
        "min_bitrate_bps" -> OverrideField.IntField(key, text, source, 1, { v -> set { it.copy(minBitrateBps = v) } }, { set { it.copy(minBitrateBps = null) } })
        "framerate" -> OverrideField.IntField(key, text, source, 1, { v -> set { it.copy(framerate = v) } }, { set { it.copy(framerate = null) } })
        "audio_agc_enabled" -> OverrideField.BoolField(key, text, source, effective.audioAgcEnabled, { v -> set { it.copy(audioAgcEnabled = v) } }, { set { it.copy(audioAgcEnabled = null) } })
        "audio_target_rms" -> OverrideField.IntField(key, text, source, 1, { v -> set { it.copy(audioTargetRms = v) } }, { set { it.copy(audioTargetRms = null) } })
        "audio_max_gain" -> OverrideField.FloatField(key, text, source, 0f, { v -> set { it.copy(audioMaxGain = v) } }, { set { it.copy(audioMaxGain = null) } })
        "audio_noise_floor_rms" -> OverrideField.IntField(key, text, source, 0, { v -> set { it.copy(audioNoiseFloorRms = v) } }, { set { it.copy(audioNoiseFloorRms = null) } })
        "target_width" -> OverrideField.IntField(key, text, source, 1, { v -> set { it.copy(targetWidth = v) } }, { set { it.copy(targetWidth = null) } })
        "target_height" -> OverrideField.IntField(key, text, source, 1, { v -> set { it.copy(targetHeight = v) } }, { set { it.copy(targetHeight = null) } })
        "degradation_preference" -> OverrideField.EnumField(key, text, source, effective.degradationPreference, { v -> set { it.copy(degradationPreference = v) } }, { set { it.copy(degradationPreference = null) } })
        "disconnect_grace_ms" -> OverrideField.LongField(key, text, source, 0L, { v -> set { it.copy(disconnectGraceMs = v) } }, { set { it.copy(disconnectGraceMs = null) } })
        "reconnect_cooldown_ms" -> OverrideField.LongField(key, text, source, 0L, { v -> set { it.copy(reconnectCooldownMs = v) } }, { set { it.copy(reconnectCooldownMs = null) } })
        "first_retry_delay_ms" -> OverrideField.LongField(key, text, source, 0L, { v -> set { it.copy(firstRetryDelayMs = v) } }, { set { it.copy(firstRetryDelayMs = null) } })
        "fast_retry_delay_ms" -> OverrideField.LongField(key, text, source, 0L, { v -> set { it.copy(fastRetryDelayMs = v) } }, { set { it.copy(fastRetryDelayMs = null) } })
        "max_reconnect_cooldown_ms" -> OverrideField.LongField(key, text, source, 0L, { v -> set { it.copy(maxReconnectCooldownMs = v) } }, { set { it.copy(maxReconnectCooldownMs = null) } })
        "264_high_profile" -> OverrideField.BoolField(key, text, source, effective.h264HighProfile, { v -> set { it.copy(h264HighProfile = v) } }, { set { it.copy(h264HighProfile = null) } })
        else -> null
    }
}

/**
 * Edits one override. OK sets the entered value when it parses and lies in the field's range;
 * "Use server value" clears the override.
 */
@Composable
internal fun WebRtcOverrideDialog(field: OverrideField, onDismiss: () -> Unit) {
    // The state is keyed on field.key, so showing the dialog for a different key resets the text
    // to that field's current value.
    var text by remember(field.key) { mutableStateOf(field.currentText) }
    // Fields other than BoolField get false here; the dialog does not show or use it for them.
    var bool by remember(field.key) { mutableStateOf((field as? OverrideField.BoolField)?.initial ?: false) }
    // The BALANCED fallback applies only to fields other than EnumField.
    var mode by remember(field.key) {
        mutableStateOf((field as? OverrideField.EnumField)?.initial ?: DegradationPreferenceMode.BALANCED)
    }
    // Null while the entered text is valid.
    val parsed: (() -> Unit)? = when (field) {
        is OverrideField.BoolField -> { { field.onSet(bool) } }
        is OverrideField.EnumField -> { { field.onSet(mode) } }
        is OverrideField.IntField -> text.trim().toIntOrNull()?.takeIf { it >= field.minInclusive }?.let { v -> { field.onSet(v) } }
        is OverrideField.LongField -> text.trim().toLongOrNull()?.takeIf { it >= field.minInclusive }?.let { v -> { field.onSet(v) } }
        is OverrideField.FloatField -> text.trim().toFloatOrNull()?.takeIf { it > field.minExclusive }?.let { v -> { field.onSet(v) } }
    }
    // Dismissing the dialog from outside or with back calls onDismiss without setting anything.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(field.key) },
        text = {
            Column {
                // This shows the value and its source, for example "30 (server)".
                Text("${field.currentText} (${field.sourceLabel})", style = MaterialTheme.typography.bodySmall)
                // Text input is trimmed before parsing, so " 30 " is accepted. For an IntField
                // with minimum 1, "0" leaves parsed null, marks the field as an error and disables
                // OK. For audio_max_gain, "0" fails the > 0f check while "0.5" passes.
                when (field) {
                    is OverrideField.BoolField -> Switch(checked = bool, onCheckedChange = { bool = it })
                    is OverrideField.EnumField -> DegradationPreferenceMode.entries.forEach { entry ->
                        Row(
                            modifier = Modifier.selectable(selected = mode == entry, onClick = { mode = entry }),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The onClick is null so the whole row's selectable modifier handles
                            // the tap as a single target.
                            RadioButton(selected = mode == entry, onClick = null)
                            Text(entry.name)
                        }
                    }
                    else -> OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        isError = parsed == null,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                }
                // This clears the override before closing, so the next readout labels the key
                // server, or default when the server sent no value.
                TextButton(onClick = { field.clear(); onDismiss() }) { Text(text = "Use server value") }
            }
        },
        confirmButton = {
            TextButton(onClick = { parsed?.invoke(); onDismiss() }, enabled = parsed != null) { Text(text = "OK") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = "Cancel") } },
    )
}
