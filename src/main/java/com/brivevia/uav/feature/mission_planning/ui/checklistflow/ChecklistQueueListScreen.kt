/*
 * Renders the checklist queue screen. A stateful entry point builds a list model from the queue
 * provider, collects its state, and passes that plain state and a set of callbacks into a
 * stateless content composable, which the previews also call directly. While the lifecycle is
 * RESUMED, a coroutine calls refreshEverySecond on the model; it is cancelled when the screen
 * falls below RESUMED and starts again on return. Retry, send-now and confirmed delete run on
 * Dispatchers.IO in the composition's scope, while requestDelete and cancelDelete go straight to
 * the model. The content shows one of three bodies (blank while loading, an empty message, or the
 * sectioned list), and each card builds its text from the queued item and localized strings.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.interfaces.ChecklistQueueProvider
import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset

import java.text.DateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mission Planning — the checklist queue list: items that could not be sent,
 * then items waiting to send, with a send-now action.
 */

private const val REFRESH_MS = 1_000L

/** Tint for the couldn't-send header, icon and reason lines. */
val ChecklistQueueWarningColor = Color(0xFFC25700)

/**
 * Stateful wrapper. It owns the model and a coroutine scope, and turns each user action into a
 * model call.
 */
@Composable
fun ChecklistQueueListScreen(
    queue: ChecklistQueueProvider,
    onBack: () -> Unit,
) {
    // Built per `queue` so the model is created once, not on every recomposition.
    @Suppress("RememberReturnType")
    val model = remember(queue) { ChecklistQueueListModel(queue) }
    // The no-argument collectAsState form exists only for StateFlow, so the first frame already
    // has the model's current state rather than a placeholder. Each new value recomposes the
    // content below.
    val state by model.state.collectAsState()
    // Coroutines launched in this scope are cancelled when the screen leaves composition, so a
    // retry, send or delete still running on IO is cancelled at its next suspension point.
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on model and lifecycle owner, so a new queue (and therefore a new model) or a new
    // owner restarts the loop. repeatOnLifecycle runs the block each time the lifecycle reaches
    // RESUMED and cancels it when it drops below, so refreshing stops while paused. The call
    // returns only when the lifecycle is destroyed.
    LaunchedEffect(model, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            refreshEverySecond(model)
        }
    }

    // onDelete only records a pending id through the model. The deletion itself happens only after
    // the dialog calls onConfirmDelete. Retry, send and confirm each start their own IO coroutine
    // per tap. The retry and delete buttons are disabled while state.isBusy is true.
    ChecklistQueueListContent(
        state = state,
        onBack = onBack,
        onRetry = { id -> scope.launch(Dispatchers.IO) { retryQueuedItem(model, id) } },
        onDelete = model::requestDelete,
        onSendNow = { scope.launch(Dispatchers.IO) { sendChecklistQueueNow(model) } },
        onConfirmDelete = { scope.launch(Dispatchers.IO) { confirmChecklistQueueDelete(model) } },
        onCancelDelete = model::cancelDelete,
    )
}

/**
 * Stateless body. Everything it shows comes from state and every action is a callback, which is
 * why the previews can drive it with literal states and no-op lambdas.
 */
@Suppress("LongParameterList")
@Composable
fun ChecklistQueueListContent(
    state: ChecklistQueueUiState,
    onBack: () -> Unit,
    onRetry: (String) -> Unit,
    onDelete: (String) -> Unit,
    onSendNow: () -> Unit,
    onConfirmDelete: () -> Unit,
    onCancelDelete: () -> Unit,
) {
    val listState = rememberLazyListState()
    // True once the list has scrolled at all: either the first visible item is past index 0, or
    // item 0 is partly scrolled off. With derivedStateOf, readers recompose only when this boolean
    // flips, not on every scroll pixel.
    val showShadow by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 ||
                listState.firstVisibleItemScrollOffset > 0
        }
    }

    // Keep the scrollable content clear of the nav bar / gesture area.
    val navBottom =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // The outer Box lets the scroll shadow be drawn after the Scaffold, so it layers on top of the
    // Scaffold's content.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        // Insets are zeroed so the Scaffold's padding covers only the top bar. The nav-bar inset
        // goes into the list's bottom content padding instead, so rows can scroll behind the nav
        // bar while the last row can still scroll clear of it.
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.checklist_queue_title),
                    onBack = onBack,
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { padding ->
            when {
                // isLoaded is checked first, so until the first load an empty padded box shows and
                // no empty-queue message appears before data arrives.
                !state.isLoaded -> Box(Modifier.fillMaxSize().padding(padding))
                // Because this branch is reached only after isLoaded, the message always means a
                // loaded queue with no items.
                state.isEmpty -> Box(
                    Modifier.fillMaxSize().padding(padding).padding(32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = T(R.string.checklist_queue_empty),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.testTag("checklistQueue.empty"),
                    )
                }
                // A section renders only when it has items; the send footer belongs to
                // the waiting section.
                else -> LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .testTag("checklistQueue.list"),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = wizardSideInset(), top = 16.dp, end = wizardSideInset(),
                        // Room below the last row, clear of the nav bar.
                        bottom = navBottom + 16.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Row ids serve as LazyColumn keys in both sections, and LazyColumn rejects
                    // duplicate keys at runtime, so an id must not appear in both lists.
                    if (state.couldNotSend.isNotEmpty()) {
                        item(key = "header.couldNotSend") {
                            QueueSectionTitle(
                                title = T(R.string.checklist_queue_could_not_send),
                                warning = true,
                                tag = ChecklistQueueTags.SECTION_COULD_NOT_SEND,
                            )
                        }
                        // All cards in both sections share one busy flag, so any operation in
                        // progress disables every card's buttons.
                        items(state.couldNotSend, key = { it.id }) { item ->
                            QueuedChecklistCard(
                                item = item,
                                busy = state.isBusy,
                                onRetry = onRetry,
                                onDelete = onDelete,
                            )
                        }
                    }
                    // If only could-not-send items exist, neither the waiting header nor the send
                    // footer is added, so that screen has no send-now action.
                    if (state.waiting.isNotEmpty()) {
                        item(key = "header.waiting") {
                            QueueSectionTitle(
                                title = T(R.string.checklist_queue_waiting),
                                warning = false,
                                tag = ChecklistQueueTags.SECTION_WAITING,
                            )
                        }
                        items(state.waiting, key = { it.id }) { item ->
                            QueuedChecklistCard(
                                item = item,
                                busy = state.isBusy,
                                onRetry = onRetry,
                                onDelete = onDelete,
                            )
                        }
                        // The fixed key keeps the footer's identity stable as waiting rows are
                        // added or removed above it.
                        item(key = "footer.send") {
                            SendNowFooter(state, onSendNow = onSendNow)
                        }
                    }
                }
            }
        }
        // Visible only while showShadow is true. Because it is drawn after the Scaffold, it sits
        // over the list.
        ShadowOnScroll(visible = showShadow, topOffset = 48.dp)
    }

    // The dialog sits outside the Box and shows whenever a delete is pending, whichever body is on
    // screen. It stays up as long as pendingDeleteId is non-null, so clearing that field in state
    // is what closes it.
    if (state.pendingDeleteId != null) {
        ConfirmationDialog(
            title = T(R.string.checklist_queue_delete_title),
            description = T(R.string.checklist_queue_delete_message),
            confirmButtonText = T(R.string.common_delete),
            cancelButtonText = T(R.string.common_cancel),
            isDestructive = true,
            onConfirm = onConfirmDelete,
            onCancel = onCancelDelete,
        )
    }
}

/**
 * Section header row. The warning variant adds a leading icon and tints both the icon and the
 * title with the warning color.
 */
@Composable
internal fun QueueSectionTitle(title: String, warning: Boolean, tag: String) {
    Row(
        // Marked as a heading so screen readers can jump section to section.
        modifier = Modifier
            .testTag(tag)
            .semantics { heading() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (warning) {
            // The icon has a null description and is decorative, because the title text next to it
            // already carries the meaning for screen readers.
            Icon(
                imageVector = Icons.Rounded.Warning,
                contentDescription = null,
                tint = ChecklistQueueWarningColor,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(6.dp))
        }
        Text(
            text = title,
            style = MaterialTheme.typography.titleSmall,
            color = if (warning) ChecklistQueueWarningColor
            else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** The localized form-type label on a row, or `null` for an unknown form type. */
@Composable
private fun queuedChecklistTypeLabel(type: Int?): String? = when (type) {
    // Form types 1 to 4 map to labels. Null or any other value falls through to null, and the card
    // then leaves out its label line.
    1 -> T(R.string.app_form_type_pre_flight)
    2 -> T(R.string.app_form_type_post_flight)
    3 -> T(R.string.app_form_type_pre_deployment)
    4 -> T(R.string.app_form_type_risk_assessment)
    else -> null
}

/**
 * Localized reason line for a row, or `null` when there is none. A server message
 * is shown as-is; the rest composes localized strings.
 */
@Composable
private fun queuedChecklistReasonText(item: QueuedChecklistItem): String? =
    when (val reason = checklistQueueReason(item)) {
        // Status and UploadStatus lines are built as the start string, a space, the status value,
        // then the shared end string with no space before it. No reason from checklistQueueReason
        // means no reason line on the card.
        null -> null
        // Server-provided text shown as-is.
        is ChecklistQueueReason.ServerMessage -> reason.text
        is ChecklistQueueReason.Status ->
            "${T(R.string.checklist_queue_reason_status_start)} " +
                "${reason.status}${T(R.string.checklist_queue_reason_status_end)}"
        is ChecklistQueueReason.UploadStatus ->
            "${T(R.string.checklist_queue_reason_upload_status_start)} " +
                "${reason.status}${T(R.string.checklist_queue_reason_status_end)}"
        // Matched by equality rather than by type, this case gives a fixed localized message with
        // no status value.
        ChecklistQueueReason.Upload -> T(R.string.checklist_queue_reason_upload)
    }

/**
 * The row's saved-on date, formatted with the device locale, or empty when unset.
 * Called from a `remember(queuedAtMs)` block so it is formatted once per item.
 */
fun queuedChecklistDateText(queuedAtMs: Long): String {
    // Zero or negative timestamps count as unset, so 0 returns an empty string and the card skips
    // the date line. Otherwise the result uses the default locale's medium date and short time.
    if (queuedAtMs <= 0L) return ""
    return DateFormat
        .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        .format(Date(queuedAtMs))
}

/**
 * Card for one queued item: an optional type label, the name, an optional mission, an optional
 * date, an optional reason line, and retry/delete buttons only for items that could not be sent.
 */
@Composable
internal fun QueuedChecklistCard(
    item: QueuedChecklistItem,
    busy: Boolean,
    onRetry: (String) -> Unit,
    onDelete: (String) -> Unit,
) {
    // The name falls back to the viewer title both when formName is null and when it is blank
    // after trimming. For example, "  " trims to "" and ifEmpty substitutes the title.
    val name = item.formName?.trim()?.ifEmpty {
        T(R.string.checklist_viewer_title)
    } ?: T(R.string.checklist_viewer_title)
    val typeLabel = queuedChecklistTypeLabel(item.formType)
    // A null or blank mission becomes an empty string, which hides the mission line below.
    val mission = item.missionTitle?.trim().orEmpty()
    // Keyed on queuedAtMs only, so the formatted text is reused across recompositions until the
    // timestamp changes.
    val dateText = remember(item.queuedAtMs) { queuedChecklistDateText(item.queuedAtMs) }
    // Unlike the date, the reason is rebuilt on every composition of the card.
    val reason = queuedChecklistReasonText(item)
    // Each card gets a test tag built from its item id, so tests can find a specific row.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(ChecklistQueueTags.row(item.id)),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
        tonalElevation = 0.dp,
    ) {
        Column(Modifier.padding(16.dp)) {
            typeLabel?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Text(
                text = name,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
            )
            if (mission.isNotEmpty()) {
                Text(
                    text = "${T(R.string.checklist_queue_mission_label)} $mission",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (dateText.isNotEmpty()) {
                Text(
                    text = dateText,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            reason?.let {
                Spacer(Modifier.height(6.dp))
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = ChecklistQueueWarningColor,
                    modifier = Modifier.testTag(ChecklistQueueTags.reason(item.id)),
                )
            }
            // Only items flagged couldNotSend get action buttons. Waiting items are sent through
            // the footer's send-now instead.
            if (item.couldNotSend) {
                Spacer(Modifier.height(8.dp))
                // Each description adds the card's resolved name to the button label, so screen
                // readers say which item the button acts on, such as the retry label followed by
                // the form name. It sets what is announced in place of the visible button text.
                val retryDesc = "${T(R.string.checklist_queue_try_again_label)} $name"
                val deleteDesc = "${T(R.string.checklist_queue_delete_label)} $name"
                // FlowRow wraps the delete button onto a new line when both buttons do not fit
                // side by side, such as at large font scales.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(
                        onClick = { onRetry(item.id) },
                        enabled = !busy,
                        modifier = Modifier.semantics { contentDescription = retryDesc },
                    ) {
                        Text(T(R.string.checklist_queue_try_again))
                    }
                    TextButton(
                        onClick = { onDelete(item.id) },
                        enabled = !busy,
                        modifier = Modifier.semantics { contentDescription = deleteDesc },
                    ) {
                        Text(T(R.string.common_delete))
                    }
                }
            }
        }
    }
}

/**
 * Whether the button is enabled comes only from canSendNow, not from isBusy. The label switches to
 * the sending text while isBusy is true, and the offline hint appears only when showsOfflineHint
 * is set.
 */
@Composable
internal fun SendNowFooter(
    state: ChecklistQueueUiState,
    onSendNow: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Button(
            onClick = onSendNow,
            enabled = state.canSendNow,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("checklistQueue.sendNow"),
        ) {
            Text(
                if (state.isBusy) T(R.string.checklist_queue_sending)
                else T(R.string.checklist_queue_send_now),
            )
        }
        if (state.showsOfflineHint) {
            Text(
                text = T(R.string.checklist_queue_offline_hint),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("checklistQueue.offlineHint"),
            )
        }
    }
}

// region Previews

@Preview(name = "Checklist Queue", showBackground = true, heightDp = 560)
@Composable
private fun PreviewChecklistQueueList(
    @PreviewParameter(ChecklistQueueStateProvider::class) state: ChecklistQueueUiState,
) {
    // Each state from ChecklistQueueStateProvider renders as its own preview.
    AirDataTheme(false) {
        ChecklistQueueListContent(
            state = state, onBack = {}, onRetry = {}, onDelete = {},
            onSendNow = {}, onConfirmDelete = {}, onCancelDelete = {},
        )
    }
}

/**
 * Wide, short frame with one row in each section, so both headers, the action buttons and the
 * footer appear together.
 */
@Preview(name = "Checklist Queue: Landscape", showBackground = true, widthDp = 880, heightDp = 400)
@Composable
private fun PreviewChecklistQueueListLandscape() {
    AirDataTheme(false) {
        ChecklistQueueListContent(
            state = ChecklistQueueUiState(
                isLoaded = true,
                couldNotSend = listOf(FAILED),
                waiting = listOf(WAITING),
            ),
            onBack = {}, onRetry = {}, onDelete = {}, onSendNow = {},
            onConfirmDelete = {}, onCancelDelete = {},
        )
    }
}

@Preview(name = "Checklist Queue: Large text (200%)", showBackground = true, heightDp = 560)
@Composable
private fun PreviewChecklistQueueListLargeText() {
    AirDataTheme(false) {
        // A full-size view carrying a 2x font scale, so every sp scales.
        val base = LocalView.current
        val config = base.context.resources.configuration
        // Remembered on the view, so the configuration context is created once rather than on
        // every preview recomposition.
        val largeContext = remember(base) {
            base.context.createConfigurationContext(
                Configuration(config).apply { fontScale = 2.0f },
            )
        }
        // The 2x font scale is supplied in three places: the context's resources,
        // LocalConfiguration, and LocalDensity. LocalDensity's fontScale is what Compose uses to
        // turn sp into pixels. The display density stays unchanged, so dp sizes stay the same.
        CompositionLocalProvider(
            LocalContext provides largeContext,
            LocalConfiguration provides Configuration(config).apply { fontScale = 2.0f },
            LocalDensity provides Density(base.resources.displayMetrics.density, 2.0f),
        ) {
            ChecklistQueueListContent(
                state = ChecklistQueueUiState(
                    isLoaded = true,
                    couldNotSend = listOf(FAILED),
                    waiting = listOf(WAITING),
                ),
                onBack = {}, onRetry = {}, onDelete = {},
                onSendNow = {}, onConfirmDelete = {}, onCancelDelete = {},
            )
        }
    }
}

// endregion

/** Preview row that could not be sent: the server refused it. */
private val FAILED = QueuedChecklistItem(
    id = "1",
    formType = 4,
    formName = "Site risk assessment",
    missionTitle = "Bridge Survey",
    queuedAtMs = 1_764_600_000_000L,
    couldNotSend = true,
    failureStatus = 422,
    failureMessage = "This mission is closed.",
    failureStage = QueuedChecklistItem.STAGE_SUBMIT,
)

/** Preview row still waiting to be sent. */
private val WAITING = QueuedChecklistItem(
    id = "3",
    formType = 1,
    formName = "M30 Pre-flight",
    queuedAtMs = 1_764_607_200_000L,
)
