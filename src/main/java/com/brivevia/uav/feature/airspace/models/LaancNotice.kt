/*
 * Holds a single notice whose content is one HTML string.
 */
package com.brivevia.uav.feature.airspace.models

data class LaancNotice(
    val html: String,
)
