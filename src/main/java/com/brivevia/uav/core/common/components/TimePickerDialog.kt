/*
 * Two dialog composables that wrap a Material surface and hand state and callbacks to content
 * composables. TimePickerDialog turns a millisecond timestamp into hour and minute in the device's
 * default time zone and seeds a remembered picker state with them. It passes that state, the
 * keyboard controller, a coroutine scope, the context and the original timestamp to its content,
 * which reports back through onSelect or onCancel. GoogleTimePickerDialog instead takes
 * caller-supplied content and a toggle slot and forwards them with the title and callbacks. In
 * both, a back press or outside tap calls onCancel.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import java.util.Calendar
import java.util.TimeZone

@Composable
fun TimePickerDialog(
    date: Long,
    onSelect: (Long?) -> Unit,
    onCancel: () -> Unit
) {
    // Rebuilt on every recomposition from date; for example, date 0 in a UTC+2 zone gives hour 2,
    // minute 0.
    val calendar = Calendar.getInstance(TimeZone.getDefault()).apply {
        timeInMillis = date
    }

    // The hour and minute only seed the state when it is first created, so a later change to date
    // does not move the picker.
    val timePickerState = rememberTimePickerState(
        calendar[Calendar.HOUR_OF_DAY],
        calendar[Calendar.MINUTE]
    )
    val keyboard = LocalSoftwareKeyboardController.current
    var isKeyboardInput by remember { mutableStateOf(false) }
    // Coroutines that the content launches here are cancelled when this composable leaves
    // composition.
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation

    val context = LocalContext.current

    // Turning off the platform default width lets the surface's own padding and width cap size the
    // dialog.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Keeps a 16dp margin from the screen edges and caps the width at 580dp on wide screens.
        Surface(
            modifier = Modifier
                .padding(16.dp)
                .widthIn(max = 580.dp)
                .zIndex(.9f),
            shape = MaterialTheme.shapes.large,
            tonalElevation = 6.dp
        ) {
            TimePickerDialogContent(
                timePickerState = timePickerState,
                keyboard = keyboard,
                isKeyboardInput = isKeyboardInput,
                scope = scope,
                onCancel = onCancel,
                context = context,
                onSelect = onSelect,
                date = date
            )
        }
    }
}

/**
 * By default, the toggle passes true and a no-op callback to CancelToggleButton.
 */
@Composable
fun GoogleTimePickerDialog(
    title: String = "Select Time",
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    toggle: @Composable () -> Unit = { CancelToggleButton(true, {}) },
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Read inside the Dialog content, so it comes from the composition locals provided within
        // the dialog.
        val keyboard = LocalSoftwareKeyboardController.current
        // Intrinsic min sizing shrinks the surface to its content; the background repeats the
        // surface color clipped to the same shape.
        Surface(
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = 6.dp,
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .background(
                    shape = MaterialTheme.shapes.extraLarge,
                    color = MaterialTheme.colorScheme.surface
                )
        ) {
            GoogleTimePickerDialogContent(
                toggle = toggle,
                title = title,
                content = content,
                keyboard = keyboard,
                scope = scope,
                onCancel = onCancel,
                onConfirm = onConfirm
            )
        }
    }
}
