/*
 * Shows a full-screen single sign-on web page with a close button laid over its top-right corner.
 * It builds the page address from the API home string resource, resets cookies once outside
 * inspection mode, and passes the addresses and a user-update callback to SsoWebView. When that
 * callback gets a refresh token, it asks UserManager to update the user with the token and the
 * remember-me cookies. A successful update closes the screen through onBack.
 */
package com.brivevia.uav.app.ui

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.RequiredCallbackWithStatus
import com.brivevia.uav.core.common.SsoWebView
import com.brivevia.uav.core.common.clearCookies
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.LocaleHelper

@Composable
fun SsoLoginScreen(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    val isPreview = LocalInspectionMode.current

    Surface(modifier = modifier) {
        val resources = context.resources

        // Recomputed only when the configuration changes; replace swaps every occurrence of "api"
        // in the resource string, not just the first.
        val baseUrl = remember(configuration) {
            val apiUrl = resources.getString(R.string.api_home)
            apiUrl.replace("api", "app")
        }

        if (!isPreview) {
            // With no keys this block runs on first composition only, so recompositions don't wipe
            // the session again; clearing must come before setting the standard cookies or they
            // would be erased.
            remember {
                clearCookies(context)
                WebViewUtils.setStandardCookies(context)
            }
        }

        // Read once; any exception falls back to "en", and later locale changes are not picked up.
        val language = remember {
            try {
                LocaleHelper.getLanguageCode(context)
            } catch (e: Exception) {
                "en"
            }
        }

        // "main" is appended directly, so baseUrl must already end with a path separator for a
        // valid address.
        val getMainURL = remember(baseUrl) {
            "${baseUrl}main?a=sso_login&show_remember=1&airdata_language=$language"
        }

        AirDataTheme(false) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Keyed on onBack so the callback never invokes a stale onBack after the caller
                // passes a new one.
                val performUpdateUser = remember(onBack) {
                    { refreshToken: String ->
                        UserManager.performUpdateUser(
                            object : RequiredCallbackWithStatus<Boolean, Boolean> {
                                override fun callback(status: Boolean, code: Boolean) {
                                    Log.d(
                                        "SsoLoginScreen",
                                        "performUpdateUser: $status | status: $code"
                                    )
                                    // A failed update only logs, leaving the web page open.
                                    if (status) {
                                        onBack()
                                    }
                                }
                            },
                            refreshToken,
                            WebViewUtils.getUserRememberMeCookies(),
                        )
                    }
                }

                // Composed before the close button, so the button draws on top of it.
                SsoWebView(
                    baseUrl,
                    getMainURL,
                    onBack,
                    performUpdateUser,
                )

                // The status-bar inset plus 8 dp keeps the button below the system bar.
                val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

                IconButton(
                    onClick = onBack,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = topPadding + 8.dp, end = 8.dp)
                        .size(40.dp),
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        tint = Color.Black,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SsoLoginScreenPreview() {
    AirDataTheme(false) {
        SsoLoginScreen(
            onBack = {},
            onRefresh = {},
        )
    }
}
