package com.brivevia.uav.feature.mission_planning.model

import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse

/**
 * Catalog for the "Do you have an exemption?" multichoice. Server options are
 * used when present; otherwise [DEFAULT_OPTIONS] is used.
 */
object ExemptionCatalog {

    /** Option id meaning no exemption has been issued ("No, not required"). */
    const val NONE_ID = "1"

    /** Option id for "Yes, for Controlled Airspace". */
    const val CONTROLLED_AIRSPACE_ID = "2"

    /**
     * The ids must stay in line with NONE_ID and CONTROLLED_AIRSPACE_ID, which isIssued and
     * coversControlledAirspace check even when server options replace these.
     */
    val DEFAULT_OPTIONS: List<MissionPlanPreviewResponse.Details.OperationTypeOption> = listOf(
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = NONE_ID, name = "No, not required"),
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "2", name = "Yes, for Controlled Airspace"),
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "3", name = "Yes, for Night Flight"),
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "4", name = "Yes, for BVLOS"),
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "5", name = "Yes, for Height"),
        MissionPlanPreviewResponse.Details.OperationTypeOption(id = "6", name = "Yes, for Other"),
    )

    /**
     * A null or empty server list falls back to the defaults. A non-empty one replaces them
     * entirely and is never merged.
     */
    fun options(
        serverOptions: List<MissionPlanPreviewResponse.Details.OperationTypeOption>?
    ): List<MissionPlanPreviewResponse.Details.OperationTypeOption> =
        serverOptions?.takeIf { it.isNotEmpty() } ?: DEFAULT_OPTIONS

    fun labelForId(
        id: String?,
        serverOptions: List<MissionPlanPreviewResponse.Details.OperationTypeOption>?
    ): String? {
        if (id.isNullOrBlank()) return null
        // The id must match exactly and is case-sensitive. When ids repeat, the first match wins,
        // and an unknown id gives null.
        return options(serverOptions).firstOrNull { it.id == id }?.name
    }

    fun idForLabel(
        label: String?,
        serverOptions: List<MissionPlanPreviewResponse.Details.OperationTypeOption>?
    ): String? {
        if (label.isNullOrBlank()) return null
        // Case is ignored but whitespace is not trimmed; with the defaults, "yes, for bvlos" gives
        // "4".
        return options(serverOptions).firstOrNull { it.name.equals(label, ignoreCase = true) }?.id
    }

    /**
     * True when an exemption has been issued at all (anything but "No, not
     * required"). Null or blank returns false.
     */
    fun isIssued(id: String?): Boolean =
        !id.isNullOrBlank() && id != NONE_ID

    /**
     * True when the issued exemption covers Controlled Airspace. Narrower than
     * [isIssued].
     */
    fun coversControlledAirspace(id: String?): Boolean =
        id == CONTROLLED_AIRSPACE_ID
}
