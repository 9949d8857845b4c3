/*
 * Sorts orientation into three cases, with square set apart from portrait and landscape.
 */
package com.brivevia.uav.feature.player

enum class SourceOrientation { PORTRAIT, LANDSCAPE, SQUARE }
