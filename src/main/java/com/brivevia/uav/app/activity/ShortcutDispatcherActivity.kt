package com.brivevia.uav.app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.shortcuts.PendingShortcutStore

/**
 * Invisible target of the app shortcuts (ShortcutPublisher).
 *
 * An action with a public URL (no sign-in needed) opens the URL. Otherwise, signed in: the main
 * screen runs the action (extra `shortcut_action_id`, delivered through onNewIntent when it is
 * already open). Signed out: the action waits in `PendingShortcutStore` and the app starts at
 * `IntroActivity`; the main screen picks it up after log-in.
 *
 * Finishes itself immediately in every case.
 */
class ShortcutDispatcherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionId = intent.getStringExtra(EXTRA_ACTION_ID)
        val url = intent.getStringExtra(EXTRA_ACTION_URL)
        val requiresAuth = intent.getBooleanExtra(EXTRA_ACTION_REQUIRES_AUTH, true)

        when {
            actionId == null -> Log.w(TAG, "Shortcut without an action id")
            !requiresAuth && url != null -> {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {
                    Log.w(TAG, "No app to open $url", e)
                }
            }
            AppSession.isLoggedIn() -> {
                startActivity(
                    Intent(this, MainComposeActivity::class.java)
                        .putExtra(EXTRA_ACTION_ID, actionId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
            else -> {
                PendingShortcutStore.write(actionId, url)
                startActivity(Intent(this, IntroActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        finish()
    }

    companion object {
        const val EXTRA_ACTION_ID = "shortcut_action_id"
        const val EXTRA_ACTION_URL = "shortcut_action_url"
        const val EXTRA_ACTION_REQUIRES_AUTH = "shortcut_action_requires_auth"
        private const val TAG = "ShortcutDispatcher"
    }
}
