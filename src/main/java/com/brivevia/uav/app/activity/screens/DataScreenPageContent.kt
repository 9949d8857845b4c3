/*
 * Renders one page of the data pager, either the recent-flights list or the recent LAANC list,
 * chosen by the page index. Tapping a flight opens FlightDetailsActivity with the flight's hash
 * and a date/time title, but only while the network status reports online. The caller supplies the
 * list state, the bottom padding and the context used to launch the screen.
 */
package com.brivevia.uav.app.activity.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.FlightDetailsActivity
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.airspace.AirspaceViewModel

@Composable
internal fun PagerScope.DataScreenPageContent(
    page: Int,
    bottomPadding: Dp,
    flightsListState: LazyListState,
    airspaceViewModel: AirspaceViewModel,
    context: Context,
    networkStatus: State<NetworkStatus>
) {
    Box(Modifier.fillMaxSize()) {
        // Pages map to tabs by DataTab ordinal, so the pager's page order must follow the enum's
        // declaration order. A page matching neither ordinal leaves the Box empty.
        if (page == DataTab.FLIGHTS.ordinal) {
            // Taps made while offline are dropped. The slide transition is applied only when the
            // context is an Activity; otherwise the details screen starts without it.
            RecentFlightsContent(
                padding = bottomPadding,
                state = flightsListState,
                onFlightSelected = { flight ->
                    if (!networkStatus.value.isOnline) return@RecentFlightsContent
                    val intent = Intent(context, FlightDetailsActivity::class.java)
                    intent.putExtra("flight_hash", flight.hash)
                    intent.putExtra("flight_title", "${flight.date} / ${flight.time}")
                    context.startActivity(intent)
                    (context as? Activity)?.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            )
        } else if (page == DataTab.LAANC.ordinal) {
            RecentLaancContent(airspaceViewModel = airspaceViewModel, padding = bottomPadding)
        }
    }
}
