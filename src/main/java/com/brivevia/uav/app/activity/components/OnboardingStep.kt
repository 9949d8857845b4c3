/*
 * Holds one onboarding step: target key, title and description strings, tooltip side.
 */
package com.brivevia.uav.app.activity.components

import androidx.annotation.StringRes

data class OnboardingStep(
    val targetKey: String,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val tooltipPosition: TooltipPosition
)
