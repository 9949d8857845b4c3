/*
 * Handles the result of a token login for the login screen and reports each outcome through the
 * supplied lambdas. On success it starts the token session, saves the token as a profile when
 * rememberMe is set, and enters the app. On failure it turns raw error text into a message for the
 * email field. The success, failure and offline paths each turn off loading first.
 */
package com.brivevia.uav.app.activity

import android.content.Context
import com.brivevia.uav.app.R
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.helpers.LocalizationHelper

internal class TokenLoginCallback(
    private val onLoadingChange: (Boolean) -> Unit,
    private val onEmailError: (String?) -> Unit,
    private val onPasswordError: (String?) -> Unit,
    private val activity: LoginComposeActivity,
    private val token: String,
    private val rememberMe: Boolean,
    private val context: Context
) : LoginAPI.LoginCallback {
    override fun onLoginSuccess(userList: Array<User>?) {
        onLoadingChange(false)
        UserManager.doTokenLogin(token, null)
        activity.localizationPrefs.setDevModeLanguageEnabled(false)
        if (rememberMe) {
            // Saves the token with an empty third argument, then rebuilds the activity's
            // saved-profile list so it includes the new entry.
            UserManager.updateSavedProfile(null, token, "")
            activity.savedProfiles = activity.convertSavedProfilesToCommon()
        }
        activity.enterApp()
    }

    override fun onLoginFailure(errorMessage: String) {
        onLoadingChange(false)
        var localizedError = errorMessage
        // Parse errors or FAILURE text count as a bad token, so "Request FAILURE: 401" becomes the
        // invalid-token message.
        if (localizedError.contains("Error parsing response", ignoreCase = true) ||
            localizedError.contains("FAILURE", ignoreCase = true)) {
            localizedError = "Invalid token. Please check your token and try again."
        } else if (localizedError.contains("Offline", ignoreCase = true)) {
            localizedError = LocalizationHelper.get(context, R.string.app_login_error_offline)
        } else if (localizedError.contains("ERROR", ignoreCase = true) && !localizedError.contains("cannot be converted") ||
            localizedError.contains("cannot be converted", ignoreCase = true) ||
            errorMessage.length > 100 ||
            localizedError.contains("cannot be converted")) {
            // Reached for ERROR text, conversion errors, or any message longer than 100
            // characters, so long raw output is replaced. Other messages pass through unchanged.
            localizedError = "Invalid token. Please check your token and try again."
        }
        // Only the email field shows the error; any password error is cleared.
        onEmailError(localizedError)
        onPasswordError(null)
    }

    override fun onOfflineLoginSuccess() {
        onLoadingChange(false)
        // An offline success still shows the offline error and does not enter the app.
        onEmailError(LocalizationHelper.get(context, R.string.app_login_error_offline))
        onPasswordError(null)
    }

    override fun onLoginFailureUnverified() {}
    override fun onLoginTwoFactorAuthNeeded() {}
}
