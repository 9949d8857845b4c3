/*
 * Shows the account's recent alerts as cards under a top bar with a back arrow. When the screen
 * enters composition it starts observing the view model's alerts and then asks for at most
 * ALERTS_LIMIT entries. Each reply is copied into local state and marks the request as answered.
 * From that state the screen picks one of four views: a spinner before any reply, a failure
 * message, a no-data message, or one AlertCard per alert.
 */
package com.brivevia.uav.app.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.fragment.alerts.AlertsViewModel
import com.brivevia.uav.app.beans.response.Alert
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.EmptyState
import com.brivevia.uav.core.localization.T

/** How many recent alerts the screen lists; the alert count on the main screen looks at as many. */
private const val ALERTS_LIMIT = 15

/**
 * The account's recent alerts, newest first. Alerts newer than the last ones seen are marked new;
 * opening the screen records them as seen (AlertsViewModel), so the main screen's count clears.
 */
@Composable
fun AlertsScreen(onBackClick: () -> Unit) {
    // Comes from the nearest view model store owner, so the same instance outlives recompositions
    // and the effect below is keyed on it.
    val viewModel: AlertsViewModel = viewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    var alerts by remember { mutableStateOf<List<Alert>?>(null) }
    // Needed apart from alerts because a null list there can mean either "no reply yet" or
    // "request failed"; this flag tells the two apart.
    var answered by remember { mutableStateOf(false) }
    // Runs once per view model. Observing starts before the load request so the reply reaches this
    // observer, and disposal removes the observer so the view model stops holding a callback into
    // this screen's state.
    DisposableEffect(viewModel) {
        val liveAlerts = viewModel.getAlerts()
        // A failed or offline request answers null.
        val observer = Observer<List<Alert>?> {
            alerts = it
            answered = true
        }
        liveAlerts.observe(lifecycleOwner, observer)
        viewModel.loadAlertEntries(ALERTS_LIMIT)
        onDispose { liveAlerts.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        CompactTopAppBar(
            title = T(R.string.app_alerts_title),
            onBack = onBackClick,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
        // Read into a local so the null checks below smart-cast it; the delegated state property
        // itself can't be smart-cast.
        val list = alerts
        // Branch order matters. Before any reply the spinner shows whatever alerts holds. After a
        // null reply the failure text shows, a reply of zero alerts shows the no-data text, and a
        // reply of, say, 3 alerts shows 3 cards.
        when {
            !answered -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            list == null -> EmptyState(
                painter = painterResource(R.drawable.icon_alerts),
                title = T(R.string.alerts_request_failed),
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            )
            list.isEmpty() -> EmptyState(
                painter = painterResource(R.drawable.icon_alerts),
                title = T(R.string.alerts_no_data),
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            )
            else -> LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Items carry no key, so Compose tracks each card by its position in the list.
                items(list) { alert -> AlertCard(alert) }
            }
        }
    }
}

/**
 * One alert: the date at the left and the time at the right of the top row, then the title, which
 * is bold and in the primary colour when the alert is new, then optional lines for the trigger
 * object and the category.
 */
@Composable
private fun AlertCard(alert: Alert) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // orEmpty turns a missing date or time into empty text, so the other value still
                // sits at its own end of the row.
                Text(alert.date.orEmpty(), style = MaterialTheme.typography.labelMedium)
                Text(alert.time.orEmpty(), style = MaterialTheme.typography.labelMedium)
            }
            Spacer(Modifier.height(6.dp))
            Text(
                text = alert.title.orEmpty(),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (alert.isNew) FontWeight.Bold else FontWeight.Normal,
                color = if (alert.isNew) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
            if (!alert.triggerObject.isNullOrEmpty()) {
                Text(alert.triggerObject, style = MaterialTheme.typography.bodySmall)
            }
            // Shown only when present, in brackets: a category of Weather reads [Weather].
            if (!alert.category.isNullOrEmpty()) {
                Text("[" + alert.category + "]", style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
