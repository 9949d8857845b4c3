package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.icons.outlined.TimerOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.extensions.asDurationWithSeconds
import com.brivevia.uav.core.common.extensions.formatAsAnnotatedString

/**
 * Reads timerState.value once, when called, so the branch is fixed until the caller calls again.
 * The lambdas read elapsedTime themselves when they compose. The list always holds exactly one
 * action.
 */
fun createTopBarActions(
    timerState: State<TimerState>,
    showTimerBottomSheet: MutableState<Boolean>
): List<@Composable () -> Unit> {
    // An active timer shows its elapsed time next to a TimerOff icon. An idle timer shows only the
    // Timer icon.
    return when (timerState.value.isActive) {
        true -> listOf(
            {
                Row(modifier = Modifier
                    .clickable {
                        // Every control here toggles the flag rather than setting it, so the same
                        // tap both opens and closes the bottom sheet.
                        showTimerBottomSheet.value = !showTimerBottomSheet.value
                    }, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .wrapContentHeight(align = Alignment.CenterVertically)
                            .clickable {
                                // The text's own clickable takes a tap on the text, so the
                                // enclosing Row's handler does not also run and the flag flips
                                // once.
                                showTimerBottomSheet.value = !showTimerBottomSheet.value
                            },
                        text = timerState.value.elapsedTime.asDurationWithSeconds()
                            .formatAsAnnotatedString(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                    fontSize = 16.sp
                                )
                            ),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall
                    )
                    IconButton(
                        onClick = { showTimerBottomSheet.value = !showTimerBottomSheet.value },
                        modifier = Modifier.wrapContentHeight(align = Alignment.CenterVertically),
                    ) {
                        Icon(
                            modifier = Modifier,
                            imageVector = Icons.Outlined.TimerOff,
                            contentDescription = "Sync with storage",
                        )
                    }
                }
            }
        )

        // The idle state keeps the same toggle behaviour as the active one.
        false -> listOf(
            {
                IconButton(
                    onClick = { showTimerBottomSheet.value = !showTimerBottomSheet.value },
                    modifier = Modifier.wrapContentHeight(align = Alignment.CenterVertically),
                ) {
                    Icon(
                        modifier = Modifier,
                        imageVector = Icons.Outlined.Timer,
                        contentDescription = "Sync with storage",
                    )
                }
            }
        )
    }
}
