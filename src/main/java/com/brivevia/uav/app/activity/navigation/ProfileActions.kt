/*
 * Builds the profile dropdown from data and state handed in by the caller, turning each menu
 * action into an activity launch or a state flag write. The alert count and online status are read
 * from State during composition. The logout and scrim flags are MutableState owned by the caller;
 * this code only writes them, and the caller acts on the new values.
 */
package com.brivevia.uav.app.activity.navigation

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.AlertsComposeActivity
import com.brivevia.uav.app.activity.SettingsComposeActivity
import com.brivevia.uav.app.activity.screens.components.ProfileDropdownButton
import com.brivevia.uav.app.activity.screens.components.ProfileHeaderData
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.WebViewComposeActivity
import com.brivevia.uav.core.common.ui.NetworkStatus

internal class ProfileActions(
    private val profileImageUrl: String,
    private val profileHeaderData: ProfileHeaderData?,
    private val handleSyncNow: () -> Unit,
    private val alertCount: State<Int>,
    private val networkStatus: State<NetworkStatus>,
    private val context: Context,
    private val showLogoutDialog: MutableState<Boolean>,
    private val showProfileScrim: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // Arguments are positional, so their order must match ProfileDropdownButton's parameters.
        // The lambdas, in order, open alerts, open certificates, open settings, request logout,
        // and store the scrim visibility passed back.
        ProfileDropdownButton(
            profileImageUrl,
            profileHeaderData,
            alertCount.value,
            handleSyncNow,
            { context.startActivity(Intent(context, AlertsComposeActivity::class.java)) },
            {
                // Open the user's certificates page in the in-app web view
                val url = context.getString(R.string.certificateUrl)
                val title = context.getString(R.string.app_nav_my_certificates)
                val intent = Intent(context, WebViewComposeActivity::class.java)
                // These extra keys are plain strings, so the receiving web view activity has to
                // read the exact same names. The certificate URL goes under the content-or-URL
                // key.
                intent.putExtra("extra_title", title)
                intent.putExtra("extra_html_content_or_url", url)
                intent.putExtra("extra_user_hash", AppSession.getUserHash())
                context.startActivity(intent)
            },
            { context.startActivity(Intent(context, SettingsComposeActivity::class.java)) },
            { showLogoutDialog.value = true },
            networkStatus.value.isOnline(),
            { showProfileScrim.value = it },
            false
        )
    }
}
