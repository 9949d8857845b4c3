package com.brivevia.uav.feature.airspace.ui.laanc.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState

/**
 * Sample LAANC screen content with default state and no-op callbacks.
 */

internal val laancScreenContent: @Composable () -> Unit = {
    LaancScreen(
        modifier = Modifier,
        isAirdataApiKeyMissing = true,
        isSensorDataAccessDenied = false,
        isImperial = false,
        laancState = LaancState(),
        authState = AirspaceState(
            selectedAuthOption = AirspaceState.AuthOption.AutoAuthorization,
            requestedAltitude = "300"
        ),
        onMessageDismissed = {},
        onOpenSettings = {},
        onRequestAutoAuthorization = {},
        onSubmitAuthorizationRequest = {}
    )
}
