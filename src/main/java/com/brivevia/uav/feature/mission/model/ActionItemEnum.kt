/*
 * Lists the fixed mission actions, each with a key, a title string and an icon, and builds
 * ActionItem display models from them in declaration order. Titles come from a localization
 * repository reached through the hosting Activity's Hilt entry point, and fall back to the bundled
 * string when that path fails.
 */
package com.brivevia.uav.feature.mission.model

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivevia.uav.core.localization.LocalizationRepositoryEntryPoint
import com.brivevia.uav.feature.mission.R
import dagger.hilt.EntryPoints

enum class ActionItemEnum(
    val key: String,
    @param:StringRes val titleResId: Int,
    @param:DrawableRes val iconRes: Int
) {
    AREA("AREA", R.string.mission_action_area, R.drawable.area),
    APPROVAL("APPROVAL", R.string.mission_action_approval, R.drawable.approval),
    LAANC("LAANC", R.string.mission_action_laanc, R.drawable.laanc),
    DOCUMENTS("DOCUMENTS", R.string.mission_action_documents, R.drawable.documents),
    DETAILS("DETAILS", R.string.mission_action_details, R.drawable.details),
    ATTENDANCE("ATTENDANCE", R.string.mission_action_attendance, R.drawable.attendance),
    EQUIPMENT("EQUIPMENT", R.string.mission_action_equipment, R.drawable.equipment),
    EVENTS("EVENTS", R.string.mission_action_events, R.drawable.events),
    CHECKLISTS("CHECKLISTS", R.string.app_start_tab_checklists, R.drawable.checklist);

    companion object {
        fun fromKey(key: String?): ActionItemEnum? {
            // The match ignores case, so "laanc" yields LAANC, while a null or unknown key matches
            // no entry and returns null.
            return entries.find { it.key.equals(key, ignoreCase = true) }
        }

        // Helper to get Activity from Context (unwraps one ContextWrapper level only)
        private fun Context.getActivity(): Activity? {
            // A wrapper whose base is another wrapper or an Application yields null, which sends
            // getActionItems straight to the plain resource string.
            return when (this) {
                is Activity -> this
                is ContextWrapper -> baseContext as? Activity
                else -> null
            }
        }

        fun getActionItems(context: Context): List<ActionItem> {
            return entries.map { action ->
                val translatedName = context.getActivity()?.let { activity ->
                    try {
                        // The repository is looked up by the resource entry name, not by the
                        // numeric resource id.
                        val resourceName = context.resources.getResourceEntryName(action.titleResId)
                        val entryPoint = EntryPoints.get(activity, LocalizationRepositoryEntryPoint::class.java)
                        val repository = entryPoint.localizationRepository()
                        repository.getString(resourceName)
                    } catch (e: Exception) {
                        // Any exception from the name lookup, the entry point or the repository
                        // falls back to the bundled string.
                        context.getString(action.titleResId)
                    }
                } ?: context.getString(action.titleResId)

                ActionItem(
                    name = translatedName,
                    iconRes = action.iconRes,
                    key = action.key
                )
            }
        }
    }
}
