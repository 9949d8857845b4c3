/*
 * Outcomes of the permissions-changed dialog check: show, or a skip reason.
 */
package com.brivevia.uav.app.helper

internal enum class PermissionsChangedDecision {
    SHOW,
    SKIP_ACCESS_OK,
    SKIP_NOT_RELEVANT,
    SKIP_NOT_NEEDED,
    SKIP_NEVER_HAD_ACCESS,
    SKIP_ALREADY_SHOWN,
}
