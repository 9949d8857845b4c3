/*
 * Shows a modal bottom sheet of five actions, and each one dismisses the sheet before running its
 * own navigation or callback. It also supports a press-and-drag gesture driven from outside. The
 * caller passes a drag position, each row reports its window bounds into a shared map, and an
 * effect hit-tests the position against that map to highlight a row and give a haptic tick. Every
 * highlight change is reported back through onItemSelected as the row's id, or as an empty string
 * when no row is highlighted.
 */
package com.brivevia.uav.app.activity.components

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.AvailableStreamsComposeActivity
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity
import com.brivevia.uav.feature.streaming.StreamingActivity

/**
 * dragPosition must be in window coordinates, because it is compared against boundsInWindow
 * rectangles. When isDragging is false the highlight clears. While dragging, a null position
 * leaves the previous highlight as it was.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionBottomSheet(
    onDismiss: () -> Unit,
    onManualFlight: () -> Unit = {},
    dragPosition: Offset? = null,
    isDragging: Boolean = false,
    onItemSelected: ((String) -> Unit)? = null,
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Track which item is currently highlighted during drag
    var highlightedIndex by remember { mutableIntStateOf(-1) }
    var lastHighlightedIndex by remember { mutableIntStateOf(-1) }
    // The map is keyed by list index and filled by each row's onGloballyPositioned. It is a plain
    // map rather than snapshot state, so writing bounds into it never triggers recomposition.
    val itemBounds = remember { mutableMapOf<Int, androidx.compose.ui.geometry.Rect>() }

    // The list is remembered without keys, so its lambdas keep the onDismiss, onManualFlight and
    // context captured in the first composition.
    val actionItems = remember {
        listOf(
            ActionItemData("manual_flight", R.string.action_create_manual_flight, R.drawable.action_icon_create_manual_flight) {
                onDismiss()
                onManualFlight()
            },
            ActionItemData("checklist", R.string.action_start_checklist, R.drawable.action_icon_start_a_cheklist) {
                onDismiss()
                ChecklistFlowActivity.startHub(context)
            },
            ActionItemData("start_stream", R.string.action_start_live_stream, R.drawable.action_icon_start_live_stream) {
                onDismiss()
                context.startActivity(Intent(context, StreamingActivity::class.java))
            },
            ActionItemData("watch_stream", R.string.action_watch_live_stream, R.drawable.action_icon_watch_live_stream) {
                onDismiss()
                context.startActivity(Intent(context, AvailableStreamsComposeActivity::class.java))
            },
            ActionItemData("scan_qr", R.string.action_scan_qr_code, R.drawable.action_icon_bar_code) {
                onDismiss()
                context.startActivity(Intent(context, ScanQrActivity::class.java))
            },
        )
    }

    // Update highlighted index and trigger haptic feedback when drag position is provided
    LaunchedEffect(dragPosition, isDragging) {
        if (isDragging && dragPosition != null) {
            // The first rectangle containing the point wins, and Rect.contains excludes the right
            // and bottom edges. For example, with rows spanning y 100–156 and 156–212, a point at
            // y 156 selects only the second row. A point outside every row gives -1.
            val newIndex = itemBounds.entries
                .firstOrNull { (_, bounds) -> bounds.contains(dragPosition) }
                ?.key ?: -1
            highlightedIndex = newIndex

            // Trigger haptic feedback when moving to a new item
            if (newIndex != lastHighlightedIndex && newIndex != -1) {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            lastHighlightedIndex = newIndex
        } else if (!isDragging) {
            // Clearing the index on release makes the effect at the end of the function report an
            // empty id.
            highlightedIndex = -1
        }
    }

    // Dismiss the sheet on back press.
    BackHandler(enabled = true) { onDismiss() }

    // Top corners rounded by 8dp
    val rounded = RoundedCornerShape(
        topStart = 8.dp,
        topEnd = 8.dp
    )

    // onDismissRequest covers a swipe down or a tap on the scrim, while the BackHandler above
    // covers the back button.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = rounded,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
        ) {
            // Each row's index is the same key used for its bounds, its selected state and the id
            // lookup, so the order of this list defines all three.
            actionItems.forEachIndexed { index, item ->
                ActionItem(
                    label = T(item.labelRes),
                    iconRes = item.iconRes,
                    selected = highlightedIndex == index && isDragging,
                    onClick = item.onClick,
                    onBoundsChanged = { bounds -> itemBounds[index] = bounds }
                )
            }
        }
    }

    // Notify the highlighted item's id, or an empty id when nothing is highlighted
    LaunchedEffect(highlightedIndex) {
        // Any index outside the list, such as the initial -1, maps to an empty string. This effect
        // also runs on first composition, so onItemSelected receives an empty id once at open.
        val selectedId = if (highlightedIndex !in actionItems.indices) null else actionItems[highlightedIndex].id
        onItemSelected?.invoke(selectedId ?: "")
    }
}

/**
 * When selected is true, the row's background, text colour and font weight all switch to the
 * highlighted style.
 */
@Composable
private fun ActionItem(
    label: String,
    iconRes: Int,
    selected: Boolean = false,
    onClick: () -> Unit,
    onBoundsChanged: ((androidx.compose.ui.geometry.Rect) -> Unit)? = null
) {
    val background = if (selected)
        MaterialTheme.colorScheme.primaryContainer
    else Color.Transparent

    val textColor = if (selected)
        MaterialTheme.colorScheme.onPrimaryContainer
    else MaterialTheme.colorScheme.onSurface

    // onGloballyPositioned and background sit before padding, so the reported bounds and the
    // highlight both cover the full padded row rather than only its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                onBoundsChanged?.invoke(coordinates.boundsInWindow())
            }
            .background(background)
            .clickable { onClick() }
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Color.Unspecified leaves the drawable's own colours untinted.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )

        // A zero-size Spacer with 16dp horizontal padding on each side leaves a 32dp gap between
        // the icon and the label.
        Spacer(Modifier.padding(horizontal = 16.dp))

        Text(
            text = label,
            color = textColor,
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
    }
}
