package com.brivevia.uav.app.helper

// Pure decision function; flag changes are returned separately via PermissionsChangedFlagUpdate.
internal fun decidePermissionsChangedDialog(
    inputs: PermissionsChangedInputs,
    needDataAccessSupportOrShizuku: () -> Boolean,
): PermissionsChangedDecision = when {
    inputs.accessWorking -> PermissionsChangedDecision.SKIP_ACCESS_OK
    !inputs.androidDataRelevant -> PermissionsChangedDecision.SKIP_NOT_RELEVANT
    inputs.fullLoss && !needDataAccessSupportOrShizuku() -> PermissionsChangedDecision.SKIP_NOT_NEEDED
    // Partial loss: skip unless access was had before or the Shizuku permission is still needed.
    !inputs.fullLoss &&
        !inputs.hadAndroidDataAccess &&
        !inputs.shizukuPermissionNeeded -> PermissionsChangedDecision.SKIP_NEVER_HAD_ACCESS
    inputs.shownThisEpisode -> PermissionsChangedDecision.SKIP_ALREADY_SHOWN
    else -> PermissionsChangedDecision.SHOW
}

internal fun flagUpdateFor(decision: PermissionsChangedDecision): PermissionsChangedFlagUpdate =
    when (decision) {
        // Access works: remember it and re-arm the dialog for a later loss.
        PermissionsChangedDecision.SKIP_ACCESS_OK ->
            PermissionsChangedFlagUpdate(hadAndroidDataAccess = true, shownThisEpisode = false)
        else -> PermissionsChangedFlagUpdate(null, null)
    }
