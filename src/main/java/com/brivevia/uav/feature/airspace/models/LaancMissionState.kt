package com.brivevia.uav.feature.airspace.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LaancMissionState ( //todo should we get rid of this wrapper?
    val userHash : String? = null,
    val requests : List<LaancRequest> = emptyList(),
    val selected : LaancRequest? = null,
    val targetSelected : LaancRequest? = null
){
    /**
     * Shows the request count and mission hashes rather than whole request objects.
     */
    override fun toString(): String {
        return "userHAsh: $userHash  |  request count: ${requests.size}  |  selected: ${selected?.missionHash}  |  targetSelected: ${targetSelected?.missionHash}"
    }
}
