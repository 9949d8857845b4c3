/*
 * Collects a numeric sign-in code in a dialog and reports the outcome only through callbacks. The
 * typed text lives in local saveable state, and only the Verify button turns it into a call. The
 * caller decides whether the last code was refused and passes that in as displayError.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

/**
 * Asks for the sign-in code that the server e-mailed to [email]. Verify hands the trimmed code to
 * [onVerify] (it stays disabled while the field is blank); Cancel and dismissing call [onDismiss].
 * [displayError] shows that the previous code was refused.
 */
@Composable
fun TwoFactorAuthDialog(
    email: String,
    displayError: Boolean = false,
    onVerify: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // rememberSaveable keeps the typed code through configuration changes. It is not cleared when
    // displayError turns true, so the user can correct the refused code instead of retyping it.
    var code by rememberSaveable { mutableStateOf("") }
    // Taps outside the dialog do not close it, so the typed code is not lost by accident. Dismiss
    // requests still go to onDismiss.
    AirDataDialog(
        onDismissRequest = onDismiss,
        dismissOnClickOutside = false,
    ) { typo ->
        Text(text = T(R.string.common_two_factor_title), style = typo.titleStyle)
        Text(
            text = T(R.string.common_two_factor_message, email),
            style = typo.bodyStyle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("two_factor_code"),
            label = { Text(T(R.string.common_two_factor_code)) },
            singleLine = true,
            isError = displayError,
            supportingText = if (displayError) {
                { Text(T(R.string.common_two_factor_invalid)) }
            } else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = onDismiss) {
                Text(T(R.string.common_cancel), style = typo.buttonStyle)
            }
            // A code of only spaces keeps Verify disabled. " 123456 " is sent as "123456".
            TextButton(onClick = { onVerify(code.trim()) }, enabled = code.isNotBlank()) {
                Text(T(R.string.common_verify), style = typo.buttonStyle)
            }
        }
    }
}
