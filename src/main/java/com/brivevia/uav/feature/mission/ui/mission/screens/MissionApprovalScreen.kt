/*
 * Renders the mission approval screen and its parts: a two-page pager kept in step with a tab
 * index, a card of approval records with status badges, a newest-first history timeline, and
 * placeholder lists. MissionApprovalScreen owns the selected-tab state, the pager state and the
 * scroll state of the details list, and hands all three to MissionApprovalScreenBody, which
 * applies the scaffold padding itself. Record rows go from ApprovalsRecordsSection or
 * ParticipantCard through ApproverItem into ApprovalStatusBadge, which picks its colours from the
 * English status. Each timeline entry passes its free-text message through
 * translateApprovalMessage before it is shown. The previews call AndroidThreeTen.init and then
 * vary the status and records of the first sample mission.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import com.brivevia.uav.core.common.models.Participant
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.DenseOutlinedTextField
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.extensions.ApproverStatus
import com.brivevia.uav.core.common.extensions.toApproverStatus
import com.brivevia.uav.core.common.extensions.toPrettyHistoryString
import com.brivevia.uav.core.common.models.ApprovalLog
import com.brivevia.uav.core.common.models.ApprovalRecord
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.designsystem.ui.theme.seed
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.R as MissionR
import com.brivevia.uav.feature.mission.ui.components.ApproverAction
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState
import com.brivevia.uav.feature.mission.ui.components.ParticipantAvatar
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.Locale

/**
 * Maps a free-text approval message to a localized title by keyword, in a fixed order where the
 * first match wins. Text with no known keyword is returned as given, keeping its original case and
 * spacing. Before the checks the text is lowercased with the root locale, so matching does not
 * depend on the device language, and then trimmed.
 */
@Composable
private fun translateApprovalMessage(message: String): String {
    val normalized = message.lowercase(Locale.ROOT).trim()

    return when {
        // This branch comes before the "approved" and "rejected" checks, so "More information
        // requested" maps to the more-info title because "more info" matches first. "requested
        // more" catches phrasings that put the words in the other order.
        normalized.contains("more info", ignoreCase = true) ||
                normalized.contains("more information", ignoreCase = true) ||
                normalized.contains("requested more", ignoreCase = true) ->
            T(R.string.mission_approval_state_more_info_title)

        // "Approval requested by the pilot" normalizes to "approval requested by the pilot" and
        // lands here, because it contains neither "more info" nor "requested more".
        normalized.contains("approval requested", ignoreCase = true) ||
                normalized.contains("requested approval", ignoreCase = true) ->
            T(R.string.mission_approval_state_pending_message)

        // This check comes before "approved", so a message that holds both words maps to the
        // rejected title.
        normalized.contains("rejected", ignoreCase = true) ->
            T(R.string.mission_approval_state_rejected_title)

        normalized.contains("approved", ignoreCase = true) ->
            T(R.string.mission_approval_state_approved_title)

        else -> message
    }
}


/**
 * Collapsible card that lists every approval record through ApproverItem. startExpanded sets
 * whether it opens expanded, and the summary lambda supplies the record count shown while it is
 * collapsed.
 */
@Composable
internal fun ApprovalsRecordsSection(
    imageLoader: ImageLoader,
    records: List<ApprovalRecord>,
    startExpanded: Boolean = true
) {
    SectionCard(
        modifier = Modifier.padding(16.dp),
        defaultExpanded = startExpanded,
        title = T(MissionR.string.mission_approval_records_title),
        summaryWhenCollapsed = {
            val suffix =
                if (records.size == 1) {
                    // Only a size of exactly 1 uses the singular form. Zero records take the
                    // plural, so an empty list reads as "0" followed by the plural suffix.
                    T(MissionR.string.mission_approval_record_singular)
                } else {
                    T(MissionR.string.mission_approval_record_plural)
                }

            Text(
                text = "${records.size} $suffix",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            records.forEachIndexed { index, approver ->
                ApproverItem(imageLoader, approver = approver)
                // Dividers go only between rows: three records give two dividers, and a single
                // record gives none.
                if (index != records.lastIndex){
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = MaterialTheme.colorScheme.surfaceContainerHighest

                    )
                }
            }
        }
    }
}

/**
 * Shows the approval logs as a vertical timeline, newest first. sortedByDescending is a stable
 * sort, so logs with equal epochs keep their input order. After sorting, the first row gets the
 * filled primary dot and every later row gets a check marker.
 */
@Composable
fun ApprovalHistoryTimelineSection(
    logs: List<ApprovalLog>,
) {
    // Newest first
    val sortedLogs = logs.sortedByDescending { it.epoch }

    val gutterWidth = 16.dp
    val railWidth = 2.dp
    // The rail is 20% of onSurface, so it follows the active light or dark colour scheme.
    val railColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.20f)
    val newestDotSize = 16.dp
    val checkMarkerSize = 16.dp
    val context = LocalContext.current

    // With no logs the title is an empty string, which leaves the empty-state illustration as the
    // only content. The remaining positional arguments follow SectionCard's own parameter order.
    SectionCard(
        if (logs.isEmpty()) "" else T(R.string.mission_approval_timeline_title),
        Modifier.padding(16.dp),
        true,
        false,
        null,
    ) {
        if (sortedLogs.isEmpty()) {
            MissionsEmptyState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                painter = painterResource(R.drawable.approval),
                title = T(R.string.mission_approval_timeline_empty),
            )
            // Leaves the card content early, so no timeline Column is laid out under the empty
            // state.
            return@SectionCard
        }

        Column(Modifier.wrapContentSize()) {
            // Each row draws a rail column and a text column. IntrinsicSize.Min pins the row
            // height so the rail segments can stretch to the height of the text beside them.
            sortedLogs.forEachIndexed { idx, item ->

                Row(
                    Modifier
                        .wrapContentSize()
                        .height(IntrinsicSize.Min)
                ) {
                    // Left rail: lines above and below the marker
                    Column(
                        modifier = Modifier
                            .width(gutterWidth),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With a single log both flags are true, so neither rail segment is
                        // coloured and only the dot shows.
                        val isFirst = idx == 0
                        val isLast = idx == sortedLogs.lastIndex

                        // Top line (none above the first item)
                        Box(
                            Modifier
                                .width(railWidth)
                                .weight(1f)
                                .background(if (isFirst) Color.Transparent else railColor)
                        )

                        // Marker
                        if (isFirst) {
                            // Marker for the newest entry. RoundedCornerShape(50) rounds each
                            // corner by 50% of the 16 dp size, which makes a circle.
                            Box(
                                Modifier
                                    .size(newestDotSize)
                                    .clip(RoundedCornerShape(50))
                                    .background(MaterialTheme.colorScheme.primary)
                            )
                        } else {
                            // Marker for older entries. It is 16 dp, the same as the newest dot,
                            // so the rail stays centred in the same 16 dp gutter.
                            TimelineCheckMarker(size = checkMarkerSize, borderW = 1.5.dp)
                        }

                        // Bottom line (none below the last item)
                        Box(
                            Modifier
                                .width(railWidth)
                                .fillMaxHeight()
                                .background(if (isLast) Color.Transparent else railColor)
                        )
                    }

                    // Right content
                    Column(
                        Modifier
                            .weight(1f)
                            .padding(start = 8.dp)
                            .padding(bottom = if (idx != sortedLogs.lastIndex) 20.dp else 0.dp)
                    ) {
                        // The style drops the platform font padding and trims line-height space
                        // above the first line, so the title starts flush with the top of the row.
                        Text(
                            translateApprovalMessage(item.message),
                            style = MaterialTheme.typography.titleSmall.copy(
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.FirstLineTop,
                                ),
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                        )

                        Spacer(Modifier.height(4.dp))

                        Text(
                            item.epoch.toPrettyHistoryString(),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )


                        // Null or blank notes are skipped together with their spacer, so an entry
                        // without notes ends at the timestamp.
                        item.notes?.takeIf { it.isNotBlank() }?.let { notes ->
                            Spacer(Modifier.height(4.dp))
                            Text(
                                notes,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Circular check badge for older timeline entries. The colours follow isSystemInDarkTheme, the
 * system setting, not the MaterialTheme colour scheme. In dark mode the border uses the fill
 * colour and blends into it; in light mode it uses the icon colour. The icon is 70% of the size,
 * so 16 dp gives 11.2 dp.
 */
@Composable
private fun TimelineCheckMarker(
    size: Dp = 16.dp,
    borderW: Dp = 1.5.dp,
) {
    val isDark = isSystemInDarkTheme()
    val fillColor = if (isDark) SuccessContainerCheckDark else SuccessContainerCheck
    val borderColor = if (isDark) fillColor else SuccessCheck
    val iconTint = if (isDark) SuccessCheckDark else SuccessCheck

    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(fillColor)
            .border(borderW, borderColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.check),
            contentDescription = stringResource(R.string.cd_success),
            tint = iconTint,
            modifier = Modifier.size(size * 0.7f)
        )
    }
}

/**
 * Entry point of the approval screen. It keeps the selected tab, which starts at
 * initialSelectedTab, and a two-page pager in step in both directions. It also tracks whether the
 * details list has scrolled, to show a shadow under the app bar, and passes all state and
 * callbacks to MissionApprovalScreenBody. A null userUniqueId is passed on as an empty string.
 */
@Composable
fun MissionApprovalScreen(
    imageLoader: ImageLoader,
    userUniqueId: String?,
    mission: Mission,
    onNavigateBack: () -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean = false,
    onRefresh: () -> Unit = {},
    onRequestApproval: (ApprovalUIState, ApproverAction?, String?) -> Unit,
    initialSelectedTab: Int = 0
) {

    // Created with remember rather than rememberSaveable, so the tab survives recomposition but
    // not a configuration change.
    val selectedTabIndex = remember {
        mutableIntStateOf(initialSelectedTab)
    }

    // initialPage is read only when the pager state is created; after that, tab changes reach the
    // pager only through the effect below. pageCount is fixed at 2, so the valid tab indices are 0
    // and 1.
    val pagerState = rememberPagerState(
        initialPage = selectedTabIndex.intValue,
        pageCount = { 2 }
    )

    // Sync pager with tab selection
    LaunchedEffect(selectedTabIndex.intValue) {
        // Tab-to-pager direction. The effect relaunches on each tab change and animates only when
        // the pager is on another page, so a tab set by a swipe that already reached its page does
        // not scroll again.
        if (pagerState.currentPage != selectedTabIndex.intValue) {
            pagerState.animateScrollToPage(selectedTabIndex.intValue)
        }
    }

    // Sync tab selection with pager swipes (only when not actively selecting)
    val latestSelectedTabIndex = rememberUpdatedState(selectedTabIndex.intValue)
    // Pager-to-tab direction: a single collector lives as long as pagerState. It reads the tab
    // through rememberUpdatedState, so it compares against the current value without restarting.
    // Example: tapping tab 1 from tab 0 sets the index to 1, and the animation emits (1, true),
    // which equals the tab, so nothing is written. Swiping from page 0 toward page 1 emits (1,
    // true) while the tab is still 0, so the tab becomes 1.
    LaunchedEffect(pagerState) {
        // The target page: while a tapped tab's page slides in, it is already that tab.
        snapshotFlow { pagerState.targetPage to pagerState.isScrollInProgress }
            .collect { (currentPage, isScrolling) ->
                // Only update tab index if user is actively scrolling and not just tapped
                if (isScrolling && currentPage != latestSelectedTabIndex.value) {
                    selectedTabIndex.intValue = currentPage
                }
            }
    }

    // Scroll state of the details list. It is created here so the shadow check can read it while
    // the body owns the list.
    val detailsScrollState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. The shadow shows once the first item has moved up by any offset or a later item is
    // first.
    val isShadowVisible = remember {
        derivedStateOf {
            detailsScrollState.firstVisibleItemIndex > 0 || detailsScrollState.firstVisibleItemScrollOffset > 0
        }
    }

    val context = LocalContext.current
    val topAppBarBackground = MaterialTheme.colorScheme.surfaceContainerLow
    val surfaceColor = MaterialTheme.colorScheme.onSurface
    // Zero insets stop the Scaffold from padding for the system bars or the keyboard. The keyboard
    // is handled instead by imePadding on the Box around the body.
    val scaffoldHasNoImeInsets = WindowInsets(0, 0, 0, 0)

    // Lambda for Scaffold's topBar slot. It shows the fixed screen title, with the mission title
    // as the subtitle.
    val topAppBar: @Composable () -> Unit = {
        CompactTopAppBar(
            title = T(R.string.mission_approval_screen_title),
            subtitle = mission.title,
            onBack = onNavigateBack
        )
    }

    // The outer Box uses the app-bar colour, so the area behind the Scaffold matches the top bar.
    // The Box also lets the scroll shadow be layered above the Scaffold.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(topAppBarBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            topBar = topAppBar,
            containerColor = topAppBarBackground,
            contentColor = surfaceColor,
            contentWindowInsets = scaffoldHasNoImeInsets
        ) { paddingValues ->
            // The body applies the scaffold padding itself.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
            ) {
                // The body receives the scaffold padding and the tab state holder itself. When the
                // body changes the selected tab, the effects above keep the pager in step.
                MissionApprovalScreenBody(
                    paddingValues = paddingValues,
                    pagerState = pagerState,
                    selectedTab = selectedTabIndex,
                    isOnline = isOnline,
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    listState = detailsScrollState,
                    imageLoader = imageLoader,
                    currentUserUniqueId = userUniqueId.orEmpty(),
                    missionDetails = mission,
                    onRequestApproval = onRequestApproval,
                )
            }
        }
        // Drawn after the Scaffold inside the Box, so it sits on top of the content, 96 dp from
        // the top.
        ShadowOnScroll(
            visible = isShadowVisible.value,
            topOffset = 96.dp
        )
    }
}

/**
 * Card for one participant, showing the certificate heading, the participant row and the proposed
 * approvers when there are any.
 */
@Composable
fun ParticipantCard(imageLoader: ImageLoader, participant: Participant, approvers: List<ApprovalRecord>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.mission_approval_psic_certificate),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )

            // Participant info
            ParticipantRow(imageLoader = imageLoader, participant = participant)

            // Approvers section
            if (approvers.isNotEmpty()) {
                // With an empty approvers list, the whole section, heading included, is left out.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.mission_approval_info_proposed_approvers),
                        style = MaterialTheme.typography.bodySmall
                    )

                    // Adds 4 dp to the Column's 12 dp spacing on each side, so the heading sits 12
                    // + 4 + 12 = 28 dp above the first approver.
                    Spacer(modifier = Modifier.height(4.dp))

                    approvers.forEach { approver ->
                        ApproverItem(imageLoader, approver)
                    }
                }
            }
        }
    }
}

/**
 * One approver row: the avatar, the approver's name above a fixed approver label, and the status
 * badge at the end. The middle column takes the remaining width with weight(1f), so a long name
 * wraps there and the badge stays at the row's end.
 */
@Composable
fun ApproverItem(imageLoader: ImageLoader, approver: ApprovalRecord) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ParticipantAvatar(imageLoader, approver.user)
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = approver.user.name,
                fontWeight = FontWeight.Bold
            )
            val context = LocalContext.current
            Text(
                text = T(R.string.mission_approval_label_approver),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Passes the localized status for display and status_en for the colour choice.
        ApprovalStatusBadge(approver.status, approver.status_en)
    }
}

/**
 * Shows the localized [status] text; the colors are picked from the English status, when given.
 */
@Composable
fun ApprovalStatusBadge(status: String, statusEn: String? = null) {
    // A null statusEn skips parsing and yields null. Null falls into the neutral surfaceVariant
    // colours, the same as PENDING, NEW and REQUESTED.
    val approverStatus = statusEn?.toApproverStatus()
    val backgroundColor = when (approverStatus) {
        // ACCEPTED uses the design-system seed colour, at 20% alpha for the background and at full
        // strength for the text.
        ApproverStatus.ACCEPTED -> seed.copy(alpha = 0.2f)
        ApproverStatus.REJECTED -> MaterialTheme.colorScheme.errorContainer
        // REQUEST_INFO shares the neutral colours with the pending states; only ACCEPTED and
        // REJECTED get distinct colours.
        ApproverStatus.REQUEST_INFO -> MaterialTheme.colorScheme.surfaceVariant
        ApproverStatus.PENDING, ApproverStatus.NEW, ApproverStatus.REQUESTED, null ->
            MaterialTheme.colorScheme.surfaceVariant
    }
    // Both when expressions are exhaustive over the enum plus null. Adding an ApproverStatus entry
    // makes them fail to compile until the new entry is given colours.
    val textColor = when (approverStatus) {
        ApproverStatus.ACCEPTED -> seed
        ApproverStatus.REJECTED -> MaterialTheme.colorScheme.error
        ApproverStatus.REQUEST_INFO -> MaterialTheme.colorScheme.onSurfaceVariant
        ApproverStatus.PENDING, ApproverStatus.NEW, ApproverStatus.REQUESTED, null ->
            MaterialTheme.colorScheme.onSurfaceVariant
    }
    Box(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .background(backgroundColor)
            .padding(horizontal = 6.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = status,
            color = textColor,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Makes an element clickable; a click marks the view model as interacted with and stores the title
 * and the content lambda to expand. composed gives each call site its own clickable modifier
 * instance.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
fun Modifier.expandable(
    viewModel: MissionApprovalViewModel,
    title: String,
    content: @Composable () -> Unit,
) = composed {
    // with(viewModel) lets the three properties be assigned without a prefix. this@composed
    // attaches the clickable to the modifier chain the extension was called on.
    with(viewModel) {
        this@composed.clickable {
            hasInteracted = true
            selectedContent = title
            expandedContent = content
        }
    }
}

/**
 * Preview of a rejected mission: the current user's record is rejected and the other approver has
 * asked for more information. Participants are looked up by identifier in the sample data, and
 * first throws NoSuchElementException if an identifier is not there.
 */
@Preview(name = "Rejected Mission")
@Composable
fun Preview_NoActionMissionRejected() {
    val context = LocalContext.current
    // Initializes the ThreeTen time-zone data before the screen formats any dates.
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentUser = mission.participants.first { it.identifier == "371396_0" }
    val otherUser = mission.participants.first { it.identifier == "393201_0" }
    val stateAMission = mission.copy(status = "Rejected")
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader,
            userUniqueId = mission.participants.first().identifier,
            mission= stateAMission.copy(
                approval = mission.approval?.copy(
                    requested = true,
                    records = listOf(
                        ApprovalRecord(user = currentUser, status = "Rejected"),
                        ApprovalRecord(user = otherUser, status = "More information requested")
                    )
                )
            ),
            onNavigateBack = {},
            false,
            onRequestApproval = { _, _, _ -> }
        )
    }
}

/**
 * Preview of an approved mission that keeps the sample's approval unchanged.
 */
@Preview(name = "Approved Mission")
@Composable
fun Preview_NoActionMissionApproved() {
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val stateBMission = mission.copy(status = "Approved")
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader,
            userUniqueId = mission.participants.first().identifier,
            mission = stateBMission,
            onNavigateBack = {},
            false,
            onRequestApproval = { _, _, _ -> }
        )
    }
}



/**
 * Preview of a new mission with approval not requested and no records. If the sample has no
 * approval, the elvis falls back to mission.approval, which is also null, so approval stays null.
 */
@Preview(name = "No apporval requested, don't show action")
@Composable
fun Preview_NoApprovalRequested() {
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val stateCMission = mission.copy(status = "New", approval = mission.approval?.copy(
        requested = false,
        records = listOf()) ?: mission.approval
    )
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader,
            userUniqueId = mission.participants.first().identifier,
            mission = stateCMission,
            onNavigateBack = {},
            false,
            onRequestApproval = { _, _, _ -> }
        )
    }
}

/**
 * Preview as a participant who is not an approver: one approver has asked for more info and the
 * other is pending.
 */
@Preview(name = "Non approver, sees more info required.")
@Composable
fun Preview_NonApproverMoreInfoRequired() {
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentUser = mission.participants.first { it.identifier == "371396_0" }
    val otherUser = mission.participants.first { it.identifier == "393201_0" }
    val nonApproverIdentifier = mission.participants.first { it.identifier == "401222_0" }
    val pendingApprovalMission = mission.copy(
        status = "Pending Approval",
        approval = mission.approval?.copy(
            requested = true,
            records = listOf(
                ApprovalRecord(user = currentUser, status = "More info requested"),
                ApprovalRecord(user = otherUser, status = "Pending")
            )
        )
    )
    AirDataTheme  {
        MissionApprovalScreen(
            imageLoader,
            userUniqueId = nonApproverIdentifier.identifier,
            mission = pendingApprovalMission,
            onNavigateBack = {},
            false,
            onRequestApproval = { _, _, _ -> }
        )
    }
}

/**
 * The same non-approver view, with both approvers pending.
 */
@Preview(name = "Non approver, sees approval requested.")
@Composable
fun Preview_NonApproverApprovalRequested() {
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context).build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentUser = mission.participants.first { it.identifier == "371396_0" }
    val otherUser = mission.participants.first { it.identifier == "393201_0" }
    val nonApproverIdentifier = mission.participants.first { it.identifier == "401222_0" }
    val pendingApprovalMission = mission.copy(
        status = "Pending Approval",
        approval = mission.approval?.copy(
            requested = true,
            records = listOf(
                ApprovalRecord(user = currentUser, status = "Pending"),
                ApprovalRecord(user = otherUser, status = "Pending")
            )
        )
    )
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader,
            userUniqueId = nonApproverIdentifier.identifier,
            mission = pendingApprovalMission,
            onNavigateBack = {},
            false,
            onRequestApproval = { _, _, _ -> }
        )
    }
}

// Previews of the approval screen for a mission with each approver status.

@Preview
@Composable
fun Preview_ApproverStatusApproved() {
    // Viewed by the approver whose record is approved, while the other approver is still pending;
    // the screen is online and not refreshing.
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            userUniqueId = currentApprover.identifier,
            mission = mission.copy(
                status = "Approved",
                approval = mission.approval?.copy(
                    requested = true,
                    records = listOf(
                        ApprovalRecord(user = currentApprover, status = "Approved"),
                        ApprovalRecord(
                            user = notCurrentApprover,
                            status = "Pending"
                        )
                    )
                )
            ),
            onNavigateBack = {},
            isOnline = true,
            isRefreshing = false,
            onRequestApproval = { _, _, _ -> },
        )
    }
}

@Preview
@Composable
fun Preview_ApproverStatusRejected() {
    // Viewed by the approver whose record is rejected, while the other approver is still pending.
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            userUniqueId = currentApprover.identifier,
            mission = mission.copy(
                status = "Rejected",
                approval = mission.approval?.copy(
                    requested = true,
                    records = listOf(
                        ApprovalRecord(user = currentApprover, status = "Rejected"),
                        ApprovalRecord(
                            user = notCurrentApprover,
                            status = "Pending"
                        )
                    )
                )
            ),
            onNavigateBack = {},
            isOnline = true,
            isRefreshing = false,
            onRequestApproval = { _, _, _ -> },
        )
    }
}

@Preview
@Composable
fun Preview_ApproverNeedsAction() {
    // Both approvers are pending, and the viewer is one of them.
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            userUniqueId = currentApprover.identifier,
            mission = mission.copy(
                status = "Pending Approval",
                approval = mission.approval?.copy(
                    requested = true,
                    records = listOf(
                        ApprovalRecord(user = currentApprover, status = "Pending"),
                        ApprovalRecord(
                            user = notCurrentApprover,
                            status = "Pending"
                        )
                    )
                )
            ),
            onNavigateBack = {},
            isOnline = true,
            isRefreshing = false,
            onRequestApproval = { _, _, _ -> },
        )
    }
}

@Preview
@Composable
fun Preview_ApproverInfoRequestedNeedsAction() {
    // The viewer's own record asks for more info, and the other approver is pending.
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            userUniqueId = currentApprover.identifier,
            mission = mission.copy(
                status = "Pending Approval",
                approval = mission.approval?.copy(
                    requested = true,
                    records = listOf(
                        ApprovalRecord(
                            user = currentApprover,
                            status = "More info requested"
                        ),
                        ApprovalRecord(
                            user = notCurrentApprover,
                            status = "Pending"
                        )
                    )
                )
            ),
            onNavigateBack = {},
            isOnline = true,
            isRefreshing = false,
            onRequestApproval = { _, _, _ -> },
        )
    }
}

@Preview
@Composable
fun Preview_ApproverMoreInfoRequired() {
    // The viewer is pending, and the other approver asks for more info.
    val ctx = LocalContext.current
    AndroidThreeTen.init(ctx)
    val imageLoader = ImageLoader.Builder(ctx)
        .build()
    val mission = MissionsPreviewParameterProvider().values.first().first()
    val currentApprover = mission.participants.first { it.identifier == "371396_0" }
    val notCurrentApprover = mission.participants.first { it.identifier == "393201_0" }
    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            userUniqueId = currentApprover.identifier,
            mission = mission.copy(
                status = "Pending Approval",
                approval = mission.approval?.copy(
                    requested = true,
                    records = listOf(
                        ApprovalRecord(
                            user = currentApprover,
                            status = "Pending"
                        ),
                        ApprovalRecord(
                            user = notCurrentApprover,
                            status = "More info requested"
                        )
                    )
                )
            ),
            onNavigateBack = {},
            isOnline = true,
            isRefreshing = false,
            onRequestApproval = { _, _, _ -> },
        )
    }
}

/**
 * Dense multi-line text field that shows its error state as a 1 dp error-coloured border on the
 * wrapping Box, not through the field itself. When isError is false, then() adds the empty
 * Modifier and changes nothing. The caller's modifier applies to the Box, with fillMaxWidth
 * appended after it.
 */
@Composable
internal fun ErrorableDenseTextArea(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    label: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .then(
                    if (isError) {
                        Modifier.border(1.dp, MaterialTheme.colorScheme.error, MaterialTheme.shapes.small)
                    } else {
                        Modifier
                    },
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        DenseOutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = label,
            isTextArea = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
internal fun ApprovalActionPlaceholder() {
    // Lazy list of four fixed warning lines, each drawn by MissionWarning. The background is set
    // before the horizontal padding, so it fills the full width and the padding sits inside it.
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(horizontal = 16.dp, vertical = 0.dp),
        contentPadding =
            landscapeContentPaddingValues(top = 16.dp, bottom = 16.dp, defaultPadding = 16.dp),
    ) {
        item { MissionWarning(text = "当前为 placeholder 数据。") }
        item { MissionWarning(text = "不支持审批。") }
        item { MissionWarning(text = "申请人是 u001。") }
        item { MissionWarning(text = "申请组织是 org-1。") }
    }
}

/**
 * Placeholder history list: a warning, then count outlined rows numbered from 1, then a second
 * warning. Here the padding comes before the background, so the background is inset by 16 dp on
 * each side, unlike in ApprovalActionPlaceholder.
 */
@Composable
internal fun ApprovalHistoryPlaceholderList(
    count: Int = 6,
) {
    val itemPadding = 16.dp
    val border = 2.dp
    val radius = 16.dp
    val outlineColor =
        MaterialTheme.colorScheme.onSurface
            .copy(alpha = 0.12f)
    val modifier =
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    val contentPadding =
        landscapeContentPaddingValues(top = 16.dp, bottom = 16.dp, defaultPadding = 16.dp)
    // The list content lambda is remembered with count and outlineColor as keys. LazyColumn gets
    // the same lambda across recompositions until one of them changes, for example when a theme
    // switch changes onSurface.
    val content =
        remember<LazyListScope.() -> Unit>(
            count,
            outlineColor,
        ) {
            {
                item { MissionWarning(text = "placeholder 审批列表。") }
                // All placeholder rows sit in one lazy item, so they are composed together rather
                // than lazily one by one. With a count of 0, the item is an empty Column.
                item {
                    // One outlined placeholder row per expected record
                    Column {
                        // Each row is 44 dp tall with 16 dp of vertical padding on both sides,
                        // which leaves 12 dp for the single ellipsized line. Index 0 is labelled
                        // 1.
                        repeat(count) { index ->
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(44.dp)
                                        .border(
                                            width = border,
                                            color = outlineColor,
                                            shape = RoundedCornerShape(radius),
                                        )
                                        .padding(horizontal = itemPadding, vertical = itemPadding),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                Text("审批占位 ${index + 1}", maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                    }
                }
                item { MissionWarning(text = "不支持审批详情。") }
            }
        }
    LazyColumn(
        modifier =
            modifier,
        contentPadding = contentPadding,
        content = content,
    )
}

@PreviewLightDark
@Preview(device = "spec:width=411dp,height=891dp")
@Composable
fun MissionApprovalHistoryTabScreenPreview() {
    // Opens the screen on the second page (initialSelectedTab 1) with no user id, online and not
    // refreshing. It renders in light and dark and at a fixed 411 by 891 dp size.
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first()
    val isLoading = false
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context)
        .build()


    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            userUniqueId = null,
            mission = mockMissionDetail,
            onNavigateBack = {},
            isOnline = true,
            isRefreshing = isLoading,
            onRequestApproval = { _, _, _ -> },
            initialSelectedTab = 1,
        )
    }
}

@PreviewLightDark
@Preview(device = "spec:width=411dp,height=891dp")
@Composable
fun MissionApprovalHistoryTabScreenEmptyStatePreview() {
    // Clears the sample's approval records; when the sample has no approval, approval stays null.
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first().let {
        it.copy(approval = it.approval?.copy(records = listOf()))
    }
    // Shows the refreshing and offline states together with the empty records.
    val isLoading = true
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context)
        .build()


    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            userUniqueId = null,
            mission = mockMissionDetail,
            onNavigateBack = {},
            isOnline = false,
            isRefreshing = isLoading,
            onRequestApproval = { _, _, _ -> },
            initialSelectedTab = 1,
        )
    }
}

@PreviewLightDark
@Composable
fun ApprovalStatusBadgePreview() {
    // Draws one badge per ApproverStatus entry. Each passes its first alias as both the shown text
    // and the English status, so every badge gets its own colours; this assumes each entry has at
    // least one alias.
    AirDataTheme {
        // Container
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ApproverStatus.entries.forEach { status ->
                ApprovalStatusBadge(status.aliases.first(), status.aliases.first())
            }
        }
    }
}

@Composable
internal fun NoteCallout(title: String, note: String) {
    // Rounded callout with a title line above the note text, both in onSurfaceVariant on a
    // surfaceVariant background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(12.dp),
    ) {
        Column {
            Text(
                title,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                note,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

// Success colours of the history timeline's check marker.
private val SuccessCheck = Color(0xFF2E7D32)
/**
 * SuccessCheck tints the marker's icon and border in light mode. This colour tints only the icon
 * in dark mode, where the border takes the dark fill colour.
 */
private val SuccessCheckDark = Color(0xFF81C784)
/**
 * Light-mode fill of the marker; SuccessContainerCheckDark below is the dark-mode fill and also
 * the dark-mode border.
 */
private val SuccessContainerCheck = Color(0xFFE8F5E9)
private val SuccessContainerCheckDark = Color(0xFF1B5E20)

/**
 * One warning line of the approval placeholders: a warning icon and the text.
 */
@Composable
internal fun MissionWarning(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so screen readers announce only
        // the text.
        Icon(
            imageVector = Icons.Rounded.Warning,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
