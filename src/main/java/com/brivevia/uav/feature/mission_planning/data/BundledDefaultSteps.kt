/*
 * Reads the default mission planning steps from a JSON asset and turns them into
 * MissionPlanningStep values. load opens the asset through the application context and hands the
 * stream to parseFromStream. parseFromStream decodes it with Gson, drops ids that
 * MissionPlanningStep.isCanonical rejects, limits repeats and maps each item it keeps. Any failure
 * yields an empty list, so callers cannot tell a broken asset from an empty one.
 */
package com.brivevia.uav.feature.mission_planning.data

import android.content.Context
import android.util.Log
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

private const val ASSET_PATH = "mission_planning_steps/default.json"
private const val TAG = "BundledDefaultSteps"

/**
 * Loads the global default mission planning steps from the bundled
 * asset.
 */
@Singleton
class BundledDefaultSteps @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Any exception from opening, reading or parsing is logged and becomes an empty list; use
     * closes the stream either way.
     */
    fun load(): List<MissionPlanningStep> {
        return try {
            context.assets.open(ASSET_PATH).use { stream ->
                parseFromStream(stream)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load mission planning steps from asset", e)
            emptyList()
        }
    }

    private data class AssetSteps(
        @SerializedName("items") val items: List<AssetStepItem>,
    )

    private data class AssetStepItem(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("required") val required: Int = 0,
        @SerializedName("checklist_type") val checklistType: String? = null,
        @SerializedName("checklist_id") val checklistId: Int? = null,
    )

    companion object {
        /**
         * Parse step items from an input stream. Filters out non-canonical
         * ids and duplicates (keeps the first occurrence, except
         * `checklist` which is allowed twice).
         *
         * [load] wraps this with the Android asset open.
         */
        fun parseFromStream(input: java.io.InputStream): List<MissionPlanningStep> {
            val text = input.bufferedReader().use { it.readText() }
            // Gson returns null for empty input, which also ends in an empty list.
            val payload = Gson().fromJson(text, AssetSteps::class.java) ?: return emptyList()
            val seen = mutableMapOf<String, Int>()
            return payload.items
                .filter { MissionPlanningStep.isCanonical(it.id) }
                .filter { item ->
                    val limit = if (item.id == "checklist") 2 else 1
                    // Example: if x and checklist both pass isCanonical, the sequence x,
                    // checklist, x, checklist, checklist keeps x, checklist, checklist. The
                    // canonical filter runs first, so rejected ids never take a slot in seen.
                    val count = seen.getOrDefault(item.id, 0)
                    if (count < limit) {
                        seen[item.id] = count + 1
                        true
                    } else {
                        false
                    }
                }
                .map {
                    // Only required == 1 becomes true; 0, 2 or any other value maps to false.
                    MissionPlanningStep(
                        id = it.id,
                        name = it.name,
                        required = it.required == 1,
                        checklistType = it.checklistType,
                        checklistId = it.checklistId,
                    )
                }
        }
    }
}
