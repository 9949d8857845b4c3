/*
 * Holds the JSON shape of a mission plan preview, decoded by Moshi adapters generated from these
 * Kotlin data classes. The root class is the entry point. Each section of the response is a nested
 * class that nests further where the JSON does. Keys that are missing fall back to the constructor
 * defaults. A non-null property with no default, such as missionHash or an item's id and name,
 * makes parsing fail when its key is missing or null. Flags marked LenientBoolean or
 * LenientBooleanOrNull are read through those qualifier adapters instead of the plain Boolean
 * adapter.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.adapters.LenientBoolean
import com.brivevia.uav.core.common.adapters.LenientBooleanOrNull
import com.brivevia.uav.core.common.models.MapGeometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses a default only when the key is absent. A JSON null for a non-null
 * property with a default, such as participants or laanc, still fails to parse rather than
 * becoming the default.
 */
@JsonClass(generateAdapter = true)
data class MissionPlanPreviewResponse(
    @Json(name = "version") val version: Int = 1,
    @Json(name = "mission_hash") val missionHash: String,
    @Json(name = "mission_planning_steps") val missionPlanningSteps: MissionPlanningStepsBlock? = null,
    @Json(name = "details") val details: Details? = null,
    @Json(name = "location") val location: Location? = null,
    @Json(name = "participants") val participants: List<Participant> = emptyList(),
    @Json(name = "available_roles") val availableRoles: List<Role> = emptyList(),
    @Json(name = "equipment") val equipment: Equipment? = null,
    @Json(name = "approvals") val approvals: Approvals? = null,
    @Json(name = "laanc") val laanc: Laanc = Laanc(false),
) {
    /**
     * Wraps the step list under an "items" key. An absent block stays null, while a block with no
     * items key gives an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class MissionPlanningStepsBlock(
        @Json(name = "items") val items: List<Item> = emptyList(),
    ) {
        /**
         * The required flag is an Int, not a Boolean, and is 0 when absent. The checklist fields
         * stay null for steps that have no checklist.
         */
        @JsonClass(generateAdapter = true)
        data class Item(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String,
            @Json(name = "required") val required: Int = 0,
            @Json(name = "checklist_type") val checklistType: String? = null,
            @Json(name = "checklist_id") val checklistId: Int? = null,
        )
    }

    /**
     * The start and end times stay as raw strings, and no date parsing happens here. Both choice
     * lists reuse OperationTypeOption as id and name pairs.
     */
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "title") val title: String? = null,
        @Json(name = "mission_type") val missionType: String? = null,
        @Json(name = "operation_type") val operationType: String? = null,
        @Json(name = "operation_type_options") val operationTypeOptions: List<OperationTypeOption> = emptyList(),
        @Json(name = "exception_issued") val exceptionIssued: String? = null,
        @Json(name = "exception_issued_options") val exceptionIssuedOptions: List<OperationTypeOption> = emptyList(),
        @Json(name = "exemption") val exemption: Exemption? = null,
        @Json(name = "starts_at") val startsAt: String? = null,
        @Json(name = "ends_at") val endsAt: String? = null,
        @Json(name = "notes") val notes: String? = null,
        @Json(name = "additional_risks") val additionalRisks: String? = null,
        @LenientBooleanOrNull @Json(name = "auto_link_flights") val autoLinkFlights: Boolean? = null,
    ) {
        /**
         * A selectable option. Both fields must be present and non-null.
         */
        @JsonClass(generateAdapter = true)
        data class OperationTypeOption(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String,
        )

        /**
         * The issued field must be present, with no default. Its value goes through the
         * LenientBoolean qualifier adapter.
         */
        @JsonClass(generateAdapter = true)
        data class Exemption(
            @LenientBoolean @Json(name = "issued") val issued: Boolean,
        )
    }

    /**
     * The query type is "shape" when the key is absent. The shape and the centre coordinates are
     * all optional, so neither one is implied by the other.
     */
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "query_type") val queryType: String = "shape",
        @Json(name = "shape") val shape: MapGeometry? = null,
        @Json(name = "center_lat") val centerLat: Double? = null,
        @Json(name = "center_lng") val centerLng: Double? = null,
        @Json(name = "flight_height") val flightHeight: Int? = null,
        @Json(name = "address") val address: String? = null,
    )

    /**
     * pilotId is 0 when absent, so callers cannot tell a missing id from a real 0.
     */
    @JsonClass(generateAdapter = true)
    data class Participant(
        @Json(name = "identifier") val identifier: String? = null,
        @Json(name = "pilot_id") val pilotId: Int = 0,
        @Json(name = "name") val name: String? = null,
        @Json(name = "role") val role: String? = null,
    )

    /**
     * A role has a numeric id, while Participant.role holds a String.
     */
    @JsonClass(generateAdapter = true)
    data class Role(
        @Json(name = "id") val id: Int,
        @Json(name = "name") val name: String,
    )

    /**
     * Both lists default to empty, so a missing equipment key yields null, but an empty object
     * yields two empty lists.
     */
    @JsonClass(generateAdapter = true)
    data class Equipment(
        @Json(name = "drones") val drones: List<Drone> = emptyList(),
        @Json(name = "batteries") val batteries: List<Battery> = emptyList(),
    ) {
        /**
         * droneId is nullable but has no default value.
         */
        @JsonClass(generateAdapter = true)
        data class Drone(
            @Json(name = "drone_id") val droneId: String?,
            @Json(name = "name") val name: String? = null,
            @LenientBooleanOrNull @Json(name = "operational") val operational: Boolean? = null,
        )

        /**
         * A battery is listed by its numeric id only.
         */
        @JsonClass(generateAdapter = true)
        data class Battery(
            @Json(name = "battery_id") val batteryId: Int,
        )
    }

    /**
     * approverIds defaults to empty, while approvers stays null when absent. This keeps "not sent"
     * distinct from "sent empty".
     */
    @JsonClass(generateAdapter = true)
    data class Approvals(
        @LenientBooleanOrNull @Json(name = "send_request_now") val sendRequestNow: Boolean? = null,
        @Json(name = "approver_ids") val approverIds: List<String> = emptyList(),
        @Json(name = "approvers") val approvers: List<Approver>? = null,
        @Json(name = "documents") val documents: List<Document> = emptyList(),
    ) {
        /**
         * Every field is optional. pilotId falls back to 0 and order to null.
         */
        @JsonClass(generateAdapter = true)
        data class Approver(
            @Json(name = "id") val id: String? = null,
            @Json(name = "identifier") val identifier: String? = null,
            @Json(name = "pilot_id") val pilotId: Int = 0,
            @Json(name = "name") val name: String? = null,
            @Json(name = "email") val email: String? = null,
            @Json(name = "order") val order: Int? = null,
        )

        @JsonClass(generateAdapter = true)
        data class Document(
            @Json(name = "type") val type: String,
            @Json(name = "asset_id") val assetId: String = "",
            @Json(name = "filename") val filename: String? = null,
            @Json(name = "notes") val notes: String? = null,
            @Json(name = "expires_at") val expiresAt: String? = null,
            @Transient val localUri: String? = null,
        )
    }

    /**
     * Missing laanc data becomes Laanc(false) through the root default. The two html fields hold
     * markup strings as received.
     */
    @JsonClass(generateAdapter = true)
    data class Laanc(
        @LenientBoolean @Json(name = "required") val required: Boolean,
        @Json(name = "laanc_type") val laancType: String? = null,
        @Json(name = "max_altitude") val maxAltitude: Int? = null,
        @Json(name = "auth_option") val authOption: String? = null,
        @Json(name = "html_airspace") val htmlAirspace: String? = null,
        @Json(name = "html_laanc") val htmlLaanc: String? = null,
    )
}
