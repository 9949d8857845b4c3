/*
 * Carries a chosen reference's id and name together with a form name.
 */
package com.brivevia.uav.core.common.interfaces

data class PreflightFormSelection(
    val referenceId: String,
    val referenceName: String,
    val formName: String
)
