/*
 * Draws the log-in form as a stateless composable and exports the tags that mark its fields and
 * button for UI tests. Values come in as parameters and every user action leaves through a
 * callback, so the caller owns email, password, errors, loading and profile selection. On first
 * composition the screen hands the caller a function that clears focus; the only state kept here
 * is whether a typed password is shown. While isLoading is true, the text fields, the checkbox and
 * the log-in, SSO, sign-up and forgot-password buttons are disabled.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.app.security.PinManager
import com.brivevia.uav.core.common.components.SavedProfilesDropdown
import com.brivevia.uav.core.common.models.SavedUserProfile
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.T

/**
 * The log-in form: saved profiles, e-mail and password with the errors the activity reports,
 * "remember me", and the links to sign up, reset the password and log in through SSO. All state
 * lives in the caller; this screen only shows it and reports the user's actions.
 */
@Composable
fun LoginScreen(
    email: String,
    password: String,
    rememberMe: Boolean,
    isLoading: Boolean,
    emailError: String?,
    passwordError: String?,
    passwordVisible: Boolean,
    isPasswordAutoFilled: Boolean,
    savedProfiles: List<SavedUserProfile>,
    selectedProfile: SavedUserProfile?,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onRememberMeChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSsoClick: () -> Unit,
    onProfileClick: (SavedUserProfile?) -> Unit,
    onDeleteProfile: (SavedUserProfile) -> Unit,
    onAutofillCommitReady: (() -> Unit) -> Unit,
    onForgotPasswordFieldClear: () -> Unit,
    localizationRepository: LocalizationRepository,
    localizationPrefs: LocalizationPrefs,
) {
    // Used only by the hasPin check to reach PinManager.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The activity commits autofill data after a successful log-in: clearing focus lets the
    // autofill service take the values that were typed.
    val currentFocusManager by rememberUpdatedState(focusManager)
    // Keyed on Unit, the effect runs once per entry into composition, so the callback is handed
    // over once; because it reads currentFocusManager, it still clears focus through the latest
    // focus manager if the composition local changes later.
    DisposableEffect(Unit) {
        onAutofillCommitReady { currentFocusManager.clearFocus() }
        // Nothing is undone on leaving composition; the callback handed over earlier is not
        // revoked.
        onDispose { }
    }
    // An auto-filled password stays hidden; one typed by the user can be shown.
    var showPassword by remember { mutableStateOf(false) }

    // Zero content insets, because the Box applies systemBarsPadding and imePadding itself.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .systemBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The form is capped at 480dp and centred by the Box on wide screens, and it scrolls
            // so fields stay reachable when imePadding shrinks the space above the keyboard.
            Column(
                modifier = Modifier
                    .widthIn(max = 480.dp)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = T(R.string.app_ui_login_title),
                    style = MaterialTheme.typography.headlineMedium,
                )

                // With no saved profiles the dropdown is left out entirely.
                if (savedProfiles.isNotEmpty()) {
                    // hasPin returns false for a profile whose uniqueId is null or empty without
                    // asking PinManager; otherwise PinManager checks for a PIN under that id.
                    SavedProfilesDropdown(
                        savedProfiles = savedProfiles,
                        profile = selectedProfile,
                        onProfileSelected = { onProfileClick(it) },
                        onProfileDeleted = onDeleteProfile,
                        hasPin = { profile ->
                            val id = profile.uniqueId
                            !id.isNullOrEmpty() && PinManager.get(context).isPinSet(id)
                        },
                    )
                }

                // isError is true exactly when emailError is non-null, and supportingText is
                // supplied only then. The IME action is Next when the password field is shown,
                // else Done; only onDone is handled and it submits, so Next falls back to the
                // default focus move.
                OutlinedTextField(
                    value = email,
                    onValueChange = onEmailChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(TAG_EMAIL),
                    label = { Text(T(R.string.app_ui_login_email)) },
                    singleLine = true,
                    enabled = !isLoading,
                    isError = emailError != null,
                    supportingText = emailError?.let { { Text(it) } },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = if (passwordVisible) ImeAction.Next else ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onLoginClick() }),
                )

                // Token log-ins ("hd" and 8 characters) need no password.
                if (passwordVisible) {
                    // showPassword is remembered but not saved, so it goes back to hidden after a
                    // configuration change.
                    OutlinedTextField(
                        value = password,
                        onValueChange = onPasswordChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(TAG_PASSWORD),
                        label = { Text(T(R.string.app_ui_login_password)) },
                        singleLine = true,
                        enabled = !isLoading,
                        isError = passwordError != null,
                        supportingText = passwordError?.let { { Text(it) } },
                        visualTransformation = if (showPassword && !isPasswordAutoFilled) {
                            // Plain text only when the toggle is on and the password was not
                            // auto-filled; for example showPassword true with isPasswordAutoFilled
                            // true still masks the value.
                            androidx.compose.ui.text.input.VisualTransformation.None
                        } else {
                            PasswordVisualTransformation()
                        },
                        trailingIcon = if (password.isNotEmpty() && !isPasswordAutoFilled) {
                            {
                                TextButton(onClick = { showPassword = !showPassword }) {
                                    Text(if (showPassword) T(R.string.app_ui_login_hide) else T(R.string.app_ui_login_show))
                                }
                            }
                        } else {
                            // No toggle for an empty or auto-filled password, so while
                            // isPasswordAutoFilled is true the value cannot be revealed from this
                            // screen.
                            null
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(onDone = { onLoginClick() }),
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(
                        checked = rememberMe,
                        onCheckedChange = onRememberMeChange,
                        enabled = !isLoading,
                    )
                    Text(T(R.string.app_ui_login_remember_me), style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.weight(1f))
                    // onForgotPasswordFieldClear runs before onForgotPasswordClick, so the
                    // clearing is done before the forgot-password action starts.
                    TextButton(
                        onClick = {
                            onForgotPasswordFieldClear()
                            onForgotPasswordClick()
                        },
                        enabled = !isLoading,
                    ) {
                        Text(T(R.string.forgot_password))
                    }
                }

                // Clearing focus before onLoginClick ends editing of the focused field and closes
                // the keyboard before the log-in starts.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        onLoginClick()
                    },
                    enabled = !isLoading,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .testTag(TAG_LOGIN),
                ) {
                    // While loading, a 20dp spinner in the onPrimary colour replaces the label,
                    // and the button is disabled at the same time, so it cannot be pressed twice.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp,
                            color = MaterialTheme.colorScheme.onPrimary,
                        )
                    } else {
                        Text(T(R.string.app_ui_login_button))
                    }
                }

                OutlinedButton(
                    onClick = onSsoClick,
                    enabled = !isLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(T(R.string.app_ui_login_sso))
                }

                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(T(R.string.app_ui_login_no_account), style = MaterialTheme.typography.bodyMedium)
                    TextButton(onClick = onSignUpClick, enabled = !isLoading) {
                        Text(T(R.string.app_ui_login_sign_up))
                    }
                }
            }
        }
    }
}

/**
 * Passed to testTag on the email field, password field and log-in button; a UI test finds those
 * nodes by the same string, so renaming one changes what tests must match.
 */
const val TAG_EMAIL = "login_email"
const val TAG_PASSWORD = "login_password"
const val TAG_LOGIN = "login_button"
