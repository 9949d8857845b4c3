/*
 * Names a typed risk range by its low and high bounds.
 */
package com.brivevia.uav.core.common.models

data class RiskRanges(
    val low: Int,
    val high: Int,
    val type: String,
    val name: String
    ){

}
