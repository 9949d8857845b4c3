/*
 * Renders a PIN entry screen in Compose and turns keypad taps into a finished PIN that is passed
 * to a callback. The typed digits live in one remembered string state inside the composable. Two
 * remembered lambdas change that state: one appends digits and one removes the last digit.
 * PinDotsRow reads the string's length to decide how many dots to fill. Scaffold provides the top
 * bar and the content padding, and PinKeypadLayout places the header above the keypad. Two
 * previews show the normal and error states.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.app.R
import com.brivevia.uav.app.security.PinManager
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.helpers.LocalizationHelper

/**
 * Full-screen PIN entry: a top bar showing [subtitle], a row of dots for the digits typed
 * so far, a localized error label while [isError] is true, an optional "Forgot PIN?" link
 * and a keypad. Once [pinLength] digits have been typed, [onPinEntered] receives the PIN
 * and the entry is cleared.
 */
@Composable
fun PinEntryScreen(
    subtitle: String,
    isError: Boolean,
    onPinEntered: (String) -> Unit,
    onBack: () -> Unit,
    onForgotPin: (() -> Unit)? = null,
    pinLength: Int = PinManager.PIN_LENGTH,
) {
    val context = LocalContext.current
    // Holds only the digits of the PIN in progress; it never holds more than pinLength - 1 digits,
    // because reaching pinLength clears it.
    var entry by remember { mutableStateOf("") }

    // Keyed on pinLength and onPinEntered, so a new callback or length produces a fresh lambda
    // instead of calling a stale one. The lambda reads entry through its state delegate, so it
    // always sees the current value. Digits arriving when entry is already full are ignored.
    val onDigitRem = remember(pinLength, onPinEntered) {
        { d: Char ->
            if (entry.length < pinLength) {
                val next = entry + d
                // Example with pinLength 4: entry "123" plus '7' gives "1237", which is passed on
                // and entry resets to "". Entry "12" plus '7' is stored as "127".
                if (next.length == pinLength) {
                    // The callback gets the complete PIN before entry is cleared, so the dots drop
                    // back to empty right after submission.
                    onPinEntered(next)
                    entry = ""
                } else {
                    entry = next
                }
            }
        }
    }
    // Needs no keys because it only touches entry; dropLast on an empty string returns an empty
    // string, so backspace with nothing typed does nothing.
    val onBackspaceRem = remember { { entry = entry.dropLast(1) } }

    val scaffoldContainer = MaterialTheme.colorScheme.surfaceContainerLow
    val scaffoldContent = MaterialTheme.colorScheme.onSurface

    Scaffold(
        topBar = {
            CompactTopAppBar(
                title = LocalizationHelper.get(context, R.string.app_pin_enter_title),
                subtitle = subtitle,
                onBack = onBack,
            )
        },
        containerColor = scaffoldContainer,
        contentColor = scaffoldContent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        PinKeypadLayout(
            header = {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    PinDotsRow(
                        filled = entry.length,
                        total = pinLength,
                        error = isError,
                    )
                    // The error label depends only on the caller's isError; typing new digits does
                    // not hide it here.
                    if (isError) {
                        Text(
                            LocalizationHelper.get(context, R.string.app_pin_incorrect),
                            modifier = Modifier.padding(top = 16.dp),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // The link appears only when a callback is given, so the null default hides
                    // it.
                    if (onForgotPin != null) {
                        Text(
                            LocalizationHelper.get(context, R.string.app_pin_forgot),
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .clickable(onClick = onForgotPin),
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            },
            keypad = {
                PinKeypad(onDigit = onDigitRem, onBackspace = onBackspaceRem)
            },
            modifier = Modifier.fillMaxSize().padding(padding),
        )
    }
}


@Preview(showBackground = true, name = "PIN Entry")
@Composable
private fun PinEntryScreenPreview() {
    // Uses the default pinLength.
    PinEntryScreen(
        subtitle = "pilot@example.com",
        isError = false,
        onPinEntered = {},
        onBack = {},
        onForgotPin = {},
    )
}

@Preview(showBackground = true, name = "PIN Entry Error")
@Composable
private fun PinEntryScreenErrorPreview() {
    // Same as the normal preview, with isError true to show the error label and error state of the
    // dots.
    PinEntryScreen(
        subtitle = "pilot@example.com",
        isError = true,
        onPinEntered = {},
        onBack = {},
        onForgotPin = {},
    )
}
