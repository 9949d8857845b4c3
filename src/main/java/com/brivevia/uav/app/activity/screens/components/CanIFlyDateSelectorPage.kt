/*
 * Renders one day cell of a horizontal date pager, styled by how far the pager's scroll position
 * is from this page. The pager passes each page index, which becomes a day offset from the
 * starting date after that date is shifted by zoneOffset minutes. Scale, alpha, font size, weight
 * and colors all derive from one distance value. A tap on the settled centered cell sets the
 * shared date picker flag; a tap on any other cell reports its index and scrolls the pager in the
 * given scope.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class CanIFlyDateSelectorPage(
    private val zoneOffset: Int,
    private val dayOfWeekFormatter: DateTimeFormatter,
    private val monthDayFormatter: DateTimeFormatter,
    private val locale: Locale,
    private val pagerState: PagerState,
    private val startingDate: LocalDateTime,
    private val onSelectedOffsetChange: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val showDatePicker: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Example: zoneOffset 120 and page 3 give startingDate plus two hours plus three days; the
        // value is recomputed only when page or zoneOffset changes.
        val date = remember(page, zoneOffset) {
            startingDate
                .plus(zoneOffset.toLong(), ChronoUnit.MINUTES)
                .plus(page.toLong(), ChronoUnit.DAYS)
        }

        val dayLabel = remember(date, dayOfWeekFormatter) {
            date.format(dayOfWeekFormatter)
        }

        val dateLabel = remember(date, monthDayFormatter, locale) {
            formatSideDate(monthDayFormatter, locale, date)
        }

        // 0 = centered, 1 = one page away
        val distanceFromCenter = (abs(
            (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
        )).coerceIn(0f, 1f)

        // Example: currentPage 5, offset fraction 0.4, page 6 gives |5 - 6 + 0.4| = 0.6, so scale
        // is 1 - 0.15 * 0.6 = 0.91; pages two or more away clamp to distance 1 and scale 0.85.
        val scale = androidx.compose.ui.util.lerp(1f, 0.85f, distanceFromCenter)
        // The cell counts as current only when the pager rests within 1% of a page on this index,
        // so a tap during a swipe scrolls instead of opening the picker.
        val isCurrentDate = page == pagerState.currentPage && abs(pagerState.currentPageOffsetFraction) < 0.01f
        val centeredness = (1f - distanceFromCenter).coerceIn(0f, 1f)

        val bgColor =
            MaterialTheme.colorScheme.primary.copy(alpha = androidx.compose.ui.util.lerp(0f, 0.14f, centeredness))

        val borderColor =
            MaterialTheme.colorScheme.primary.copy(alpha = androidx.compose.ui.util.lerp(0f, 0.35f, centeredness))

        // Squaring centeredness makes the tint rise late: at half a page away the label gets 0.25
        // * 0.6 = 15% of primary, and the value line gets 25%.
        val labelColor =
            lerp(
                MaterialTheme.colorScheme.onSurfaceVariant,
                MaterialTheme.colorScheme.primary,
                centeredness * centeredness * 0.6f
            )

        val valueColor =
            lerp(
                MaterialTheme.colorScheme.onSurface,
                MaterialTheme.colorScheme.primary,
                centeredness * centeredness
            )

        val rippleColor = MaterialTheme.colorScheme.primary

        // Remembered so the same interaction source is kept across the recompositions that
        // scrolling triggers.
        val tapInteractionSource = remember { MutableInteractionSource() }

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    interactionSource = tapInteractionSource,
                    indication = ripple(bounded = true, color = rippleColor),
                    onClick = {
                        if (isCurrentDate) {
                            // Setting the caller-owned flag is the only effect here; the caller
                            // reacts to it.
                            showDatePicker.value = true
                        } else {
                            // The selection is reported synchronously, before the scroll coroutine
                            // starts.
                            onSelectedOffsetChange(page)
                            scope.launch {
                                // The lambda built for this pager and page is invoked with the
                                // launched coroutine's scope as its argument.
                                CanIFlyPagerScrollLambda(pagerState, page)(this)
                            }
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .fillMaxWidth()
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                        // The cell fades to 65% opacity one page away; graphicsLayer applies scale
                        // and alpha when drawing, so the layout size stays the same.
                        alpha = androidx.compose.ui.util.lerp(1f, 0.65f, distanceFromCenter)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Size runs linearly from 22sp when centered to 14sp one page away, and the text
                // is bold only within 0.15 of center; at distance 0.5 it is 18sp Medium.
                Text(
                    text = dayLabel,
                    color = valueColor,
                    fontSize = ((1f - distanceFromCenter) * 22f + distanceFromCenter * 14f).sp,
                    fontWeight = if (distanceFromCenter < 0.15f) FontWeight.Bold else FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The date line shrinks from 14sp to 11sp over the same distance, for example
                // 12.5sp at half a page.
                Text(
                    text = dateLabel,
                    color = labelColor,
                    fontSize = ((1f - distanceFromCenter) * 14f + 11f * distanceFromCenter).sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
