/*
 * Renders a day picker that covers today and the next maxForecastDays days, where today is
 * computed once from the UTC clock shifted by zoneOffset minutes. The caller holds the selected
 * day as selectedOffset, the number of days after today. The arrow buttons and the pager never
 * store a new offset themselves: they report it through onSelectedOffsetChange and wait for the
 * caller to pass it back. The calendar dialog and each pager page are given the same callback. A
 * pager with one page per offset mirrors the caller's value, and two effects keep the pager and
 * the caller in step without echoing changes back and forth.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

import java.util.Locale

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

@Composable
fun CanIFlyDateSelector(
    modifier: Modifier = Modifier,
    maxForecastDays: Int = 7,
    zoneOffset: Int = 0,
    selectedOffset: Int,
    onSelectedOffsetChange: (Int) -> Unit,
    onDateSelected: ((LocalDateTime) -> Unit)? = null,
) {
    // Captured once for as long as this composable stays composed, so "today" does not advance if
    // the screen stays open past midnight; every date derived below starts from this value.
    val currentDate = remember { LocalDateTime.now(ZoneOffset.UTC) }
    val showDatePicker = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // zoneOffset is in minutes. Example: at 02:00 UTC on 1 March, a zoneOffset of -300 and a
    // selectedOffset of 2 give 28 February 21:00 local time plus 2 days, which is 2 March 21:00.
    val selectedDate = remember(zoneOffset, selectedOffset) {
        currentDate
            .plus(zoneOffset.toLong(), ChronoUnit.MINUTES)
            .plus(selectedOffset.toLong(), ChronoUnit.DAYS)
    }

    val locale = remember { Locale.getDefault() }
    val weekdayFormatter = remember(locale) { DateTimeFormatter.ofPattern("EEEE", locale) }
    val dateFormatter = remember(locale) { DateTimeFormatter.ofPattern("MMMM d", locale) }

    val weekdayText = remember(selectedDate, weekdayFormatter) {
        selectedDate.format(weekdayFormatter)
    }

    val dateText = remember(selectedDate, dateFormatter, locale) {
        formatSideDate(dateFormatter, locale, selectedDate)
    }

    // Day difference between the selected date and today in the zone, valid across year boundaries
    val currentLocalDate = currentDate.plus(zoneOffset.toLong(), ChronoUnit.MINUTES).toLocalDate()
    // Both dates start from the same shifted instant, so this value equals selectedOffset; in the
    // example above it is 2, and both arrows stay enabled while maxForecastDays is above 2.
    val daysAhead = ChronoUnit.DAYS.between(currentLocalDate, selectedDate.toLocalDate())
    val canGoPreviously = daysAhead > 0
    val canGoNext = daysAhead < maxForecastDays

    if (showDatePicker.value) {
        // These values exist only while the dialog is shown and are recomputed each time it opens;
        // the allowed window runs from local today to today plus maxForecastDays.
        val minDate = remember(zoneOffset) {
            currentDate.plus(zoneOffset.toLong(), ChronoUnit.MINUTES)
        }
        val maxDate = remember(zoneOffset, maxForecastDays) {
            minDate.plus(maxForecastDays.toLong(), ChronoUnit.DAYS)
        }
        val minUtcMillis = remember(minDate) {
            // The date picker passes isSelectableDate the UTC midnight of each calendar day, so
            // these bounds are built the same way from the local date alone. The range is
            // inclusive, which gives maxForecastDays + 1 selectable days, for example 8 with the
            // default of 7.
            minDate.toLocalDate().atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000L
        }
        val maxUtcMillis = remember(maxDate) {
            maxDate.toLocalDate().atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000L
        }
        val selectedMillis = remember(selectedDate) {
            // Opens the calendar on the currently selected day, using the same UTC-midnight
            // encoding as the bounds.
            selectedDate.toLocalDate().atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000L
        }
        val state = rememberDatePickerState(
            initialSelectedDateMillis = selectedMillis,
            selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcDateMillis: Long): Boolean =
                    utcDateMillis in minUtcMillis..maxUtcMillis
            }
        )

        AirDataTheme(darkTheme = false) {
            CanIFlyDatePickerDialog(
                showDatePicker = showDatePicker,
                datePickerState = state,
                minDate = minDate,
                maxForecastDays = maxForecastDays,
                onSelectedOffsetChange = onSelectedOffsetChange,
                onDateChange = onDateSelected,
                startingDate = currentDate,
                zoneOffset = zoneOffset,
            )
        }
    }

    // Each page index equals a day offset, so the pages run from 0 to maxForecastDays. initialPage
    // applies only when the state is first created; later changes arrive through the effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedOffset,
        pageCount = { maxForecastDays + 1 },
    )

    // Reaccionar SOLO a cambios externos de selectedOffset
    LaunchedEffect(selectedOffset) {
        // Skipping the scroll when the pager is already on the page avoids a second animation
        // after a swipe whose result the caller has just passed back.
        if (pagerState.currentPage != selectedOffset) {
            pagerState.animateScrollToPage(selectedOffset)
        }
    }

    // The collector below runs for the whole life of pagerState, so without this it would keep
    // reading the selectedOffset from its first composition.
    val selectedOffsetState = rememberUpdatedState(newValue = selectedOffset)

    // Reportar cambio de página SOLO cuando el scroll HA TERMINADO
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
            .collect { (page, inProgress) ->
                if (!inProgress) {
                    val prev = selectedOffsetState.value
                    if (prev != page) {
                        onSelectedOffsetChange(page)
                    }
                }
            }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 6.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Botón izquierda
        Surface(
            modifier = Modifier.size(36.dp),
            shape = CircleShape,
            color = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 2.dp,
        ) {
            IconButton(
                onClick = {
                    if (canGoPreviously) {
                        // The clamp and the canGoPreviously check both keep the offset at 0 or
                        // above. The new value goes to the caller, and the pager then follows
                        // through the selectedOffset effect.
                        onSelectedOffsetChange((selectedOffset - 1).coerceAtLeast(0))
                    }
                },
                enabled = canGoPreviously,
            ) {
                CanIFlyPreviousDayIcon(canGoBack = canGoPreviously)
            }
        }

        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        ) {
            val pageWidth = 140.dp
            // The side padding centres one 140dp page so that its neighbours show at the edges.
            // With a 300dp slot it is 80dp on each side, and it drops to 0 when the slot is
            // narrower than a page.
            val horizontalPadding = ((maxWidth - pageWidth) / 2).coerceAtLeast(0.dp)

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxHeight(),
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                pageSize = PageSize.Fixed(pageWidth),
            ) { page ->
                CanIFlyDateSelectorPage(
                    zoneOffset = zoneOffset,
                    dayOfWeekFormatter = weekdayFormatter,
                    monthDayFormatter = dateFormatter,
                    locale = locale,
                    pagerState = pagerState,
                    startingDate = currentDate,
                    onSelectedOffsetChange = onSelectedOffsetChange,
                    scope = scope,
                    showDatePicker = showDatePicker,
                )(this, page)
            }

            // Drawn after the pager so it sits on top: a 24dp fade from the row's background
            // colour to transparent covers pages sliding out at the left edge, and the next box
            // mirrors it on the right.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .width(24.dp)
                    .fillMaxHeight()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.surfaceContainerLow,
                                MaterialTheme.colorScheme.surfaceContainerLow.copy(alpha = 0f),
                            )
                        )
                    )
            )

            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(24.dp)
                    .fillMaxHeight()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.surfaceContainerLow.copy(alpha = 0f),
                                MaterialTheme.colorScheme.surfaceContainerLow,
                            )
                        )
                    )
            )
        }

        // Botón derecha
        Surface(
            modifier = Modifier.size(36.dp),
            shape = CircleShape,
            color = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 2.dp,
        ) {
            IconButton(
                onClick = {
                    if (canGoNext) {
                        // Clamped to maxForecastDays, the last page index, so the offset never
                        // exceeds the pager's page range.
                        onSelectedOffsetChange((selectedOffset + 1).coerceAtMost(maxForecastDays))
                    }
                },
                enabled = canGoNext,
            ) {
                CanIFlyDateSelectorNextIcon(canGoForward = canGoNext)()
            }
        }
    }
}

/**
 * Formats the date with the given pattern and, for any locale whose language code starts with
 * "en", appends an ordinal suffix; for example, "MMMM d" on 21 March yields "March 21st". Other
 * languages get the plain formatted text.
 */
internal fun formatSideDate(
    formatter: DateTimeFormatter,
    locale: Locale,
    localDate: LocalDateTime,
): String {
    val base = formatter.format(localDate)
    val language = locale.language
    return if (language.startsWith("en")) {
        base + ordinalSuffix(localDate.dayOfMonth)
    } else {
        base
    }
}

private fun ordinalSuffix(day: Int): String {
    // Days 11, 12 and 13 take "th" even though they end in 1, 2 or 3. For a day of the month, day
    // % 100 is the day itself, so 12 gives "12th" while 22 gives "22nd".
    val suffix = if (day % 100 in 11..13) {
        "th"
    } else {
        when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
    return suffix
}
