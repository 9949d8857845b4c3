/*
 * Renders an attendance screen that lists a mission's participants below a compact top bar.
 * MissionAttendanceScreen wraps the list in pull-to-refresh only when online, and while a refresh
 * runs it shows a skeleton list instead of the real rows. ParticipantsSection shows an empty-state
 * illustration when there are no participants. Otherwise it shows one card with a ParticipantRow
 * per participant, separated by dividers. One LazyListState is shared between the list and a
 * scroll shadow drawn over the content, and a preview feeds the screen sample mission data.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState
import com.brivevia.uav.feature.mission.ui.components.ParticipantAvatar
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider

/**
 * Holds no data of its own: participants, connectivity and the refresh flag all come from the
 * caller. onRefresh only reports the pull gesture, so the caller has to set isRefreshing back to
 * false for the real list to replace the skeleton.
 */
@Composable
fun MissionAttendanceScreen(
    imageLoader: ImageLoader,
    missionTitle: String,
    participants: List<Participant>,
    onBackPress: () -> Unit = {},
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit
) {

    // Remembered here rather than inside ParticipantsSection so the shadow below can observe it,
    // and so the scroll position it holds is reused when either branch recreates the list.
    val listState: LazyListState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. At index 0 with offset 0 it is false; scrolling one pixel gives offset 1 and makes it
    // true.
    val showShadow by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
                    || listState.firstVisibleItemScrollOffset > 0
        }
    }

    // Scaffold is placed first and ShadowOnScroll last, so the shadow is drawn on top of the
    // scaffold's content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentAlignment = Alignment.TopStart,
    ) {
        // Zero contentWindowInsets means Scaffold adds no system-bar padding of its own.
        // paddingValues then only carries the space taken by the top bar.
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(com.brivevia.uav.core.common.R.string.mission_screen_attendance),
                    subtitle = missionTitle,
                    onBack = onBackPress,
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // The refresh gesture is offered only when online; offline, the same section is
                // shown without any way to trigger onRefresh.
                if (isOnline) {
                    val pullToRefreshState = rememberPullToRefreshState()
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = onRefresh,
                        modifier = Modifier.fillMaxSize(),
                        state = pullToRefreshState
                    ) {
                        // While refreshing, the placeholder list fully replaces the real list, and
                        // it does not use listState.
                        if (isRefreshing) {
                            ParticipantsPlaceholderList()
                        } else {
                            ParticipantsSection(imageLoader, participants, listState)
                        }
                    }
                } else {
                    ParticipantsSection(imageLoader, participants, listState)
                }
            }
        }
        // The shadow is placed 48.dp below the top of the outer Box. Its visibility comes only
        // from showShadow, which is true once the list has scrolled away from its very top.
        ShadowOnScroll(visible = showShadow, topOffset = 48.dp)
    }
}

/**
 * Shows either the empty state or a single card listing every participant.
 */
@Composable
private fun ParticipantsSection(
    imageLoader: ImageLoader,
    participants: List<Participant>,
    listState: LazyListState
) {
    // An empty list returns right after the empty state, so no LazyColumn is composed.
    if (participants.isEmpty()) {
        MissionsEmptyState(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            painter = painterResource(R.drawable.attendance),
            title = T(com.brivevia.uav.core.common.R.string.mission_empty_no_participants)
        )
        return
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        state = listState,
        contentPadding = landscapeContentPaddingValues(
            defaultPadding = 16.dp,
            top = 16.dp
        ),
    ) {
        // All participants sit inside one lazy item, so every row is composed at once and the card
        // scrolls as a single block.
        item {
            Box(modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp)) {
                SectionCard(
                    title = T(com.brivevia.uav.core.common.R.string.mission_screen_attendance_associated_participants),
                    modifier = Modifier.padding(16.dp, 16.dp, 16.dp)
                ) {
                    // The first row gets 4.dp top padding and the others 16.dp. A divider follows
                    // every row except the last. For A, B, C: A gets 4.dp, B and C get 16.dp, and
                    // dividers follow A and B. Both checks compare with equals, so an entry equal
                    // to the first or last one is spaced or left without a divider the same way.
                    participants.forEach { participant ->
                        ParticipantRow(
                            modifier = Modifier
                                .padding(top = if (participants.first() != participant) 16.dp else 4.dp)
                                .padding(bottom = 16.dp),
                            imageLoader = imageLoader,
                            participant = participant
                        )
                        if (participants.last() != participant)
                            HorizontalDivider(
                                color = MaterialTheme.colorScheme.surfaceContainerHighest
                            )
                    }
                }
            }
        }
    }
}

/**
 * Mirrors ParticipantsSection's padding, card and title so that swapping between skeleton and real
 * list keeps the card in place. It shows placeholderCount grey rows, five by default.
 */
@Composable
private fun ParticipantsPlaceholderList(placeholderCount: Int = 5) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentPadding = landscapeContentPaddingValues(
            defaultPadding = 16.dp,
            top = 16.dp
        ),
    ) {
        item {
            Box(modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp)) {
                SectionCard(
                    title = T(com.brivevia.uav.core.common.R.string.mission_screen_attendance_associated_participants),
                    modifier = Modifier.padding(16.dp, 16.dp, 16.dp)
                ) {
                    // Uses the index instead of equality for spacing and dividers. With the
                    // default of 5 rows there are 4 dividers, and only index 0 gets the 4.dp top
                    // padding.
                    repeat(placeholderCount) { index ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = if (index == 0) 4.dp else 16.dp, bottom = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A 40.dp grey circle holds the avatar's place.
                            Box(
                                modifier = Modifier
                                    .width(40.dp)
                                    .height(40.dp)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            Column(modifier = Modifier.weight(1f)) {
                                // Two grey bars, 50% and 35% of the column width, stand in for the
                                // name and role lines. They are separated by 6.dp.
                                Box(
                                    modifier = Modifier
                                        .height(18.dp)
                                        .fillMaxWidth(0.5f)
                                        .clip(MaterialTheme.shapes.small)
                                        .background(MaterialTheme.colorScheme.surfaceVariant)
                                )
                                Spacer(modifier = Modifier.height(6.dp))
                                Box(
                                    modifier = Modifier
                                        .height(14.dp)
                                        .fillMaxWidth(0.35f)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(MaterialTheme.colorScheme.surfaceVariant)
                                )
                            }
                        }
                        if (index < placeholderCount - 1) {
                            HorizontalDivider(
                                color = MaterialTheme.colorScheme.surfaceContainerHighest
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth, so padding passed in, like
 * ParticipantsSection's, is kept and the row still spans the available width.
 */
@Composable
fun ParticipantRow(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    participant: Participant
) {
    Row(
        modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        ParticipantAvatar(imageLoader = imageLoader, participant = participant)
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) lets the text column take all width left after the avatar and the 16.dp
        // spacer.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = participant.name, style = MaterialTheme.typography.titleSmall
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = participant.role,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // The registration line appears only for a non-null, non-blank value. Null, "" and
            // whitespace-only values all hide it.
            participant.registration?.takeIf { it.isNotBlank() }?.let { registration ->

                val annotatedText = buildAnnotatedString {

                    // The label is styled from bodySmall in the muted onSurfaceVariant colour,
                    // while the number itself uses labelMedium.
                    withStyle(
                        style = MaterialTheme.typography.bodySmall.toSpanStyle().copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
                    ) {
                        append("Registration Number: ")
                    }

                    // A string annotation tagged REG_NUM covers exactly the appended number, and
                    // pop closes it. This Text only renders it and attaches no click handling.
                    pushStringAnnotation(
                        tag = "REG_NUM", annotation = registration
                    )

                    withStyle(
                        style = MaterialTheme.typography.labelMedium.toSpanStyle()
                    ) {
                        append(registration)
                    }
                    pop()
                }

                Text(
                    text = annotatedText,

                    )
            }
        }
    }
}


@Composable
@PreviewLightDark
fun PreviewMissionAttendanceScreen() {
    // Takes the provider's first value, then the first mission in it, for the title and
    // participant list.
    val mockMissions =
        MissionsPreviewParameterProvider().values.first()
    AirDataTheme(darkTheme = false) {
        MissionAttendanceScreen(
            imageLoader = coil.ImageLoader.Builder(LocalContext.current).build(),
            missionTitle = mockMissions.first().title,
            participants = mockMissions.first().participants,
            onBackPress = {},
            isOnline = true,
            isRefreshing = false,
            onRefresh = {}
        )
    }
}
