/*
 * Renders the forecast conditions body as a composable that the caller invokes like a function,
 * reading Compose state holders that are passed in at construction. When the device is offline, a
 * one-line status sits above a scrollable column. That column holds a day selector, which writes
 * the chosen day into dateOffset and forwards the change to the view model. Below it comes one of
 * three bodies: loading placeholders, an empty state, or one expandable row per forecast entry.
 * Expanding a row launches a scroll in the supplied coroutine scope, and dateOffset is the only
 * state this class writes.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.activity.screens.components.CanIFlyDateSelector
import com.brivevia.uav.app.activity.screens.components.CanIFlyWeatherEntry
import com.brivevia.uav.app.activity.screens.components.DataState
import com.brivevia.uav.app.activity.screens.components.Verdict
import com.brivevia.uav.app.activity.screens.components.WeatherEntryDataItem
import com.brivevia.uav.app.activity.screens.components.WeatherEntryPlaceholder
import com.brivevia.uav.app.beans.response.WeatherForecast
import com.brivevia.uav.core.common.components.EmptyState
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.localization.T
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads of these holders' values inside invoke are tracked by Compose, so changes made by their
 * owners recompose this content without any call back into the class.
 */
internal class ConditionsContent(
    private val scrollState: ScrollState,
    private val forecastData: MutableState<WeatherForecast?>,
    private val networkStatus: State<NetworkStatus>,
    private val lastLoadedTime: MutableLongState,
    private val dateOffset: MutableIntState,
    private val canIflyViewModel: CanIflyViewModel,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val coroutineScope: CoroutineScope
) {
    /**
     * The operator form lets an instance be called directly, as content(), from a composable
     * parent.
     */
    @Composable
    operator fun invoke() {
        val forecast = forecastData.value
        val entries = forecast?.forecast
        // False when the forecast is null, its list is null, or its list is empty.
        val hasEntries = !entries.isNullOrEmpty()

        Column(
            modifier              = Modifier.fillMaxSize(),
            verticalArrangement   = Arrangement.Top,
            horizontalAlignment   = Alignment.Start
        ) {
            // ── Offline status banner ───────────────────────────────────────
            if (!networkStatus.value.isOnline) {
                // A recorded load time takes precedence over the no-data text. A load 30 s ago
                // shows the just-now string, while one 5 minutes ago shows an abbreviated relative
                // span inside the updated-ago string.
                val statusText = when {
                    lastLoadedTime.longValue > 0 -> {
                        val recency = System.currentTimeMillis() - lastLoadedTime.longValue
                        if (recency < 60_000) T(R.string.common_updated_just_now)
                        else                  T(R.string.common_updated_ago,
                            android.text.format.DateUtils.getRelativeTimeSpanString(
                                lastLoadedTime.longValue,
                                System.currentTimeMillis(),
                                android.text.format.DateUtils.MINUTE_IN_MILLIS,
                                android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE
                            ))
                    }
                    // Reached only when no load time is recorded (0 or less) and there are no
                    // entries; in the remaining case no banner is drawn.
                    !hasEntries -> T(R.string.common_no_data_available)
                    else        -> null
                }
                // The banner box is composed only when some status text was chosen.
                statusText?.let {
                    Box(
                        modifier          = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                        contentAlignment  = Alignment.Center
                    ) {
                        Text(
                            text  = it,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // ── Scrollable content ───────────────────────────────────────────
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
                    .verticalScroll(scrollState)
            ) {
                // Moving from day 2 to day 5 sets dateOffset to 5 and passes +3 to the view model.
                // Reselecting the current day updates the state but sends nothing. Without a
                // forecast, the zone offset defaults to 0.
                CanIFlyDateSelector(
                    modifier         = Modifier.fillMaxWidth(),
                    maxForecastDays  = 7,
                    zoneOffset       = forecast?.timeZoneOffset ?: 0,
                    selectedOffset   = dateOffset.intValue,
                    onSelectedOffsetChange = { newIndex ->
                        val delta = newIndex - dateOffset.intValue
                        dateOffset.intValue = newIndex
                        if (delta != 0) canIflyViewModel.changeDateOffset(delta)
                    }
                )

                when {
                    // Skeletons appear only while loading with nothing to show; a reload that
                    // already has entries falls through to the list, so stale rows stay visible.
                    isLoading.value && !hasEntries -> {
                        repeat(6) { WeatherEntryPlaceholder() }
                    }
                    // A refresh with no entries shows neither this nor placeholders: the else
                    // branch runs and draws no rows. A non-null error message replaces the default
                    // description.
                    !isLoading.value && !isRefreshing.value && (entries.isNullOrEmpty()) -> {
                        EmptyState(
                            modifier    = Modifier.fillMaxWidth(),
                            painter     = painterResource(R.drawable.ic_nav_ok_to_fly),
                            title       = T(R.string.cif_empty_state_title),
                            description = errorMessage.value ?: T(R.string.cif_empty_state_message),
                            containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                            useSafeDrawingPadding = false,
                            testTag     = "canifly_conditions_empty_state"
                        )
                    }
                    else -> {
                        val density    = LocalDensity.current
                        val textMeasurer = rememberTextMeasurer()
                        val timeLabelStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)

                        // Label column width fits the longest trimmed timeLabel plus 16dp, at least 84dp
                        val rowTimeLabelWidth = remember(entries) {
                            // Each trimmed label is measured in bold 14 sp, with a null label
                            // measured as empty, and the result is remembered until the entries
                            // list changes.
                            val longest = entries?.maxOfOrNull {
                                textMeasurer.measure(it.timeLabel?.trim() ?: "", timeLabelStyle).size.width.toFloat()
                            } ?: 0f
                            // At density 2, a 50 px label gives 50 + 32 = 82 px, under the 168 px
                            // floor, so the width is 168 px (84 dp).
                            maxOf(longest + with(density) { 16.dp.toPx() }, with(density) { 84.dp.toPx() })
                        }
                        val rowTimeLabelWidthDp = with(density) { rowTimeLabelWidth.toDp() }

                        entries?.forEach { entry ->
                            val verdict = when (entry.verdict) {
                                1    -> Verdict.Acceptable
                                2    -> Verdict.Bad
                                else -> Verdict.Good
                            }
                            // Null time or message text is shown as an empty string, and a null
                            // data list yields a row with no detail items.
                            CanIFlyWeatherEntry(
                                time                   = entry.timeLabel ?: "",
                                verdictMessage         = entry.message ?: "",
                                verdict                = verdict,
                                detailItems            = entry.data?.map {
                                    // Detail verdict codes follow the same 1/2/other mapping as
                                    // the row, and htmlData is passed through unchanged.
                                    WeatherEntryDataItem(
                                        it.title ?: "",
                                        it.value ?: "",
                                        when (it.verdict) { 1 -> DataState.Acceptable; 2 -> DataState.Bad; else -> DataState.Good },
                                        it.htmlData
                                    )
                                }?.toList() ?: emptyList(),
                                onExpandedChange       = { y -> coroutineScope.launch { scrollToConditionsPosition(scrollState, y) } },
                            )
                        }
                    }
                }

                // Adds 120 dp of scrollable space after the last body element.
                Spacer(modifier = Modifier.height(120.dp))
            }
        }
    }
}
