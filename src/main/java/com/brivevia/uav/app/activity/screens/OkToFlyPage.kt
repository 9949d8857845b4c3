/*
 * Renders one page of the OK-to-fly pager and wires that tab's callbacks into state the caller
 * owns. The current address, search text, per-tab scroll flags, forecast loading flag and network
 * state are hoisted MutableState or State values. Both tabs write the shared current address, and
 * each tab writes only its own scroll flag.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.airspace.AirspaceViewModel

@Composable
internal fun PagerScope.OkToFlyPage(
    page: Int,
    canIflyViewModel: CanIflyViewModel,
    networkStateViewModel: NetworkStateViewModel,
    airspaceViewModel: AirspaceViewModel,
    currentAddress: MutableState<String>,
    searchQuery: MutableState<String>,
    isConditionsScrolled: MutableState<Boolean>,
    isLoadingForecast: MutableState<Boolean>,
    isAirspaceScrolled: MutableState<Boolean>,
    networkStatus: State<NetworkStatus>,
) {
    // Pages are matched against OkToFlyTab ordinals, so any other page index renders nothing.
    when (page) {
        OkToFlyTab.CONDITIONS.ordinal -> {
            ConditionsTab(
                canIflyViewModel = canIflyViewModel,
                networkStateViewModel = networkStateViewModel,
                onAddressChange = { addr ->
                    if (searchQuery.value.isEmpty() || searchQuery.value == currentAddress.value) {
                        // Example: with query "Oslo" and old address "Oslo", a new address
                        // "Bergen" replaces the query.
                        searchQuery.value = addr
                    }
                    currentAddress.value = addr
                },
                onScrollChanged = { isConditionsScrolled.value = it },
                onLoadingChanged = { isLoadingForecast.value = it },
            )
        }

        OkToFlyTab.AIRSPACE.ordinal -> {
            AirspaceTab(
                airspaceViewModel = airspaceViewModel,
                onAddressChange = { addr -> currentAddress.value = addr },
                onScrollChange = { isAirspaceScrolled.value = it },
                isOnline = networkStatus.value.isOnline(),
            )
        }
    }
}
