/*
 * Translates flight-type option ids to labels and back. Both lookups go through options(). A
 * non-empty server list wins; a null or empty one falls back to the four built-in options.
 */
package com.brivevia.uav.feature.mission_planning.model

import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse

/**
 * Catalog for the "Select flight type" multichoice. Server options are used
 * when present; otherwise [DEFAULT_OPTIONS] is used.
 */
object FlightTypeCatalog {

    val DEFAULT_OPTIONS: List<MissionPlanPreviewResponse.Details.OperationTypeOption> = listOf(
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "1", name = "Visual line of sight (VLOS)"),
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "2", name = "Extended VLOS (with Spotter)"),
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "3", name = "Beyond VLOS (BVLOS)"),
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "4", name = "Confined space/Indoors"),
    )

    fun options(
        serverOptions: List<MissionPlanPreviewResponse.Details.OperationTypeOption>?
    ): List<MissionPlanPreviewResponse.Details.OperationTypeOption> =
        serverOptions?.takeIf { it.isNotEmpty() } ?: DEFAULT_OPTIONS

    fun labelForId(
        id: String?,
        serverOptions: List<MissionPlanPreviewResponse.Details.OperationTypeOption>?
    ): String? {
        // A null or blank id returns null before any search. When ids repeat, the first match
        // wins.
        if (id.isNullOrBlank()) return null
        return options(serverOptions).firstOrNull { it.id == id }?.name
    }

    fun idForLabel(
        label: String?,
        serverOptions: List<MissionPlanPreviewResponse.Details.OperationTypeOption>?
    ): String? {
        // Matching ignores case. For example, "beyond vlos (bvlos)" with null server options gives
        // "3".
        if (label.isNullOrBlank()) return null
        return options(serverOptions).firstOrNull { it.name.equals(label, ignoreCase = true) }?.id
    }
}
