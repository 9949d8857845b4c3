/*
 * Builds the action menu list from the logged-in user's session actions, or from the bundled
 * actions JSON asset when there is no user or no actions, then drops gated or unrecognised
 * entries. Each refresh pushes the result into a StateFlow for observers and republishes shortcuts
 * from the same list, and construction itself performs the first refresh.
 */
package com.brivevia.uav.app.repository

import android.content.Context
import android.util.Log

import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.shortcuts.ShortcutPublisher
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.google.gson.Gson

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Loads actions data
 *   - Authenticated: reads actions.items from the current user session
 *   - Otherwise: parses the local assets/actions/actions.json file
 * Gated actions are filtered out in both cases.
 */
class ActionRepository(private val context: Context) {

    /**
     * Starts empty, but init replaces it synchronously, so it already holds the loaded list once
     * the constructor returns.
     */
    private val _actions = MutableStateFlow<List<ActionMenuItem>>(emptyList())
    val actions: StateFlow<List<ActionMenuItem>> = _actions.asStateFlow()

    /**
     * This block must come after _actions, because property initialisers and init blocks run in
     * declaration order.
     */
    init {
        refresh()
    }

    /** Reload items from current source (authenticated user or asset fallback). */
    fun refresh() {
        val items = loadActions(context)
        _actions.value = items
        // Shortcuts are republished on every refresh, so they always match the list just emitted.
        ShortcutPublisher.publish(context, items)
    }

    /** Refresh user session data from server, then update grid items. */
    fun refreshFromServer() {
        // The callback re-runs refresh once the user data call completes, so the session source is
        // read again.
        LoginAPI.refreshUserData({ refresh() }, null)
    }

    companion object {
        // Gson singleton
        private val gson = Gson()

        /**
         * These ids survive filtering without a url; any other id needs a non-null url to be kept.
         */
        private val KNOWN_IDS = setOf(
            "manual_flight", "checklist",
            "streaming_start", "streaming_watch", "scan_qr", "plan_mission",
        )

        /**
         * The manual_flight and plan_mission branches are checked before KNOWN_IDS, so their gates
         * alone decide. Example: an item with id "docs" and a null url is dropped; with a url it
         * is kept and gets the web link icon.
         */
        fun loadActions(context: Context): List<ActionMenuItem> =
            (loadFromUserSession() ?: loadFromAsset(context)).let { items ->
                items.filter { item ->
                    when (item.id) {
                        "manual_flight" -> AppSession.showManualFlight()
                        "plan_mission" -> AppSession.isEnterprise()
                        else -> item.id in KNOWN_IDS || item.url != null
                    }
                }
            }

        private fun loadFromUserSession(): List<ActionMenuItem>? {
            val user: User = AppSession.getLoggedInUser() ?: return null
            // An empty action list counts the same as no list, so the asset fallback is used
            // instead.
            val actions: List<User.ActionItem> = user.actions?.items?.takeIf { it.isNotEmpty() } ?: return null
            return actions.map { action ->
                ActionMenuItem(
                    id       = action.id,
                    label    = action.name,
                    iconRes  = iconForId(action.id),
                    url      = action.url,
                    internal = action.isInternal,
                )
            }
        }

        private fun loadFromAsset(context: Context): List<ActionMenuItem> {
            return try {
                // A missing asset or malformed JSON throws here and ends in the catch, which
                // returns an empty list.
                val json = context.assets.open("actions/actions.json")
                    .bufferedReader().use { it.readText() }
                val assetActions = gson.fromJson(json, AssetActions::class.java)
                // Only an internal value of exactly 1 marks the item internal; 0, a missing field
                // or any other number gives false.
                assetActions.items.map { action ->
                    ActionMenuItem(
                        id       = action.id,
                        label    = action.name,
                        iconRes  = iconForId(action.id),
                        url      = action.url,
                        internal = action.internal == 1,
                    )
                }
            } catch (e: Exception) {
                // The error is only logged, so refresh then emits an empty menu instead of
                // throwing.
                Log.e("ActionRepository", "Failed to load actions from asset", e)
                emptyList()
            }
        }

        /** Well-known action IDs map to their local icon; unrecognised IDs fall back to a generic web icon. */
        fun iconForId(id: String): Int = when (id) {
            "streaming_start"  -> R.drawable.action_icon_start_live_stream
            "streaming_watch"  -> R.drawable.action_icon_watch_live_stream
            "checklist"        -> R.drawable.action_icon_start_a_cheklist
            "plan_mission"     -> R.drawable.action_icon_mission_plan
            "manual_flight"    -> R.drawable.action_icon_create_manual_flight
            "scan_qr"          -> R.drawable.action_icon_bar_code
            else               -> R.drawable.action_icon_weblink // fallback icon for unknown action id
        }
    }
}
