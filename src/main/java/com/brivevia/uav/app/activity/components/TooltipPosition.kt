/*
 * Names which side of its target an onboarding tooltip appears on.
 */
package com.brivevia.uav.app.activity.components

enum class TooltipPosition {
    ABOVE, BELOW, START, END
}
