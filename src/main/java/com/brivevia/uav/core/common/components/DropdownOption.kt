package com.brivevia.uav.core.common.components

/**
 * One entry of a [DropdownField]; equality (and so the highlighted entry) covers both fields.
 */
data class DropdownOption(
    val id: String,
    val name: String
)
