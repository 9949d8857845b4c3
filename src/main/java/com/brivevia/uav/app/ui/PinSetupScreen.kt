/*
 * Collects a new PIN twice on a keypad and reports it only when both entries agree. Three
 * remembered states drive it: firstEntry marks which pass is active and picks the title, current
 * holds the digits of the pass in progress and sets how many dots are filled, and mismatch tints
 * the dots and shows an error line. Each digit goes through press, which stages digits until the
 * PIN is full and then stores, confirms or restarts. Backspace only trims current.
 */
package com.brivevia.uav.app.ui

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.app.security.PinManager
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.helpers.LocalizationHelper

/**
 * PIN setup flow: enter a new PIN twice to confirm. On a
 * confirmed match it calls [onPinConfirmed] with the chosen PIN; on a
 * mismatch it clears and asks again.
 */
@Composable
fun PinSetupScreen(
    onPinConfirmed: (String) -> Unit,
    onCancel: () -> Unit,
    pinLength: Int = PinManager.PIN_LENGTH
) {
    val context = LocalContext.current
    // PIN from the first entry; null while it is still being typed.
    var firstEntry by remember { mutableStateOf<String?>(null) }
    var current by remember { mutableStateOf("") }
    var mismatch by remember { mutableStateOf(false) }

    val title = if (firstEntry == null) {
        LocalizationHelper.get(context, R.string.app_pin_setup_title)
    } else {
        LocalizationHelper.get(context, R.string.app_pin_confirm_title)
    }

    fun press(digit: Char) {
        // With pinLength zero or less, every press stops here, since current starts empty.
        if (current.length >= pinLength) return
        // Any new digit clears the error, so the mismatch message stays until the user starts
        // typing again.
        mismatch = false
        val draft = current + digit
        // With pinLength 4, presses 1, 2 and 3 only grow current to "123". The fourth press makes
        // draft "1234" and falls through to the decision below.
        if (draft.length < pinLength) {
            current = draft
            return
        }
        // Read once into a val so every branch tests the same value.
        val confirm = firstEntry
        when {
            confirm == null -> {
                // Move to the confirmation step.
                firstEntry = draft
                // Clearing current empties the dots, and the now non-null firstEntry switches the
                // title to the confirm text.
                current = ""
            }
            confirm == draft -> {
                // Only the caller is told here; firstEntry and current are left as they are.
                onPinConfirmed(draft)
            }
            else -> {
                // Mismatch: start over.
                mismatch = true
                // Resetting firstEntry sends the flow back to the first pass, so the PIN must be
                // entered twice again. For example, "1234" followed by "1243" lands here.
                firstEntry = null
                current = ""
            }
        }
    }

    PinScreenTransition {
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = title,
                    onBack = onCancel
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { innerPadding ->
            // Fills the scaffold content area.
            PinKeypadLayout(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                header = {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Shows current.length out of pinLength, so the dots fill during each pass
                        // and empty after each full entry.
                        PinDotsRow(
                            filled = current.length,
                            total = pinLength,
                            error = mismatch
                        )
                        if (mismatch) {
                            Text(
                                text = LocalizationHelper.get(context, R.string.app_pin_mismatch),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier.padding(top = 16.dp)
                            )
                        }
                    }
                },
                keypad = {
                    PinKeypad(
                        onDigit = remember(pinLength, onPinConfirmed) { ::press },
                        onBackspace = { current = current.dropLast(1) }
                    )
                }
            )
        }
    }
}

@Preview
@Composable
private fun PinSetupScreenPreview() {
    // Relies on the default pinLength from PinManager.
    PinSetupScreen(
        onPinConfirmed = {},
        onCancel = {}
    )
}
