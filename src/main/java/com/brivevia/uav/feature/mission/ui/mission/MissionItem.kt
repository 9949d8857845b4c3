/*
 * Renders one row of a mission list and holds the small helpers that row uses. MissionItem works
 * out from the Mission whether any details are cached for offline use. It builds a title with the
 * search match highlighted and a start-time subtitle that depends on whether the mission starts
 * today. It then lays out a thumbnail, the text, the distance, badges and an arrow. A click either
 * goes to onClick with the mission hash or opens an offline dialog through a remembered showDialog
 * flag. getDayOfMonthSuffix feeds the date pattern, toMissionStatusOrNull maps status text to
 * MissionStatus, and the preview functions render sample missions in several states.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowRight
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brivevia.uav.core.common.R as CommonR
import com.brivevia.uav.core.common.components.HorizontalScrollText
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.extensions.dateFromLocal
import com.brivevia.uav.core.common.helpers.UnitUtils
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.Risk
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.MissionStatusBadge
import com.brivevia.uav.feature.mission.ui.components.RiskBadge
import com.brivevia.uav.feature.mission.ui.dialog.UnavailableOfflineDialog
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A composable list item for a mission.
 *
 * Displays a mission's key details in a compact and informative way. It includes:
 * - A thumbnail of the mission, if available.
 * - The mission's title with an optional search query highlight.
 * - The start time, showing a specific time for today's missions or a date for others.
 * - The distance from the user to the mission, formatted according to the provided units.
 * - A [MissionStatusBadge] indicating the mission's current status.
 * - A navigation arrow to indicate that the item is clickable.
 * - An optional indicator if details are unavailable when offline.
 *
 * The item's appearance adapts based on network connectivity. If `isOnline` is false and the
 * mission has no cached details, clicking shows a [UnavailableOfflineDialog] instead of invoking
 * `onClick`, and an offline icon is displayed.
 *
 * @param modifier The [Modifier] to be applied to the item container.
 * @param imageLoader The [ImageLoader] used to load the mission thumbnail.
 * @param units The [Units] object containing distance unit information.
 * @param unitSystem The current [UnitSystem] used for formatting distances.
 * @param mission The [Mission] object containing the details to display.
 * @param searchQuery The current search query to highlight in the title. If blank, no highlighting is applied.
 * @param isOnline A boolean indicating the current network connectivity status.
 * @param onClick Lambda function to be invoked with the mission's hash when the item is clicked,
 *   provided that either the device is online or the mission's details are available offline.
 * @param status The optional [MissionStatus] enum value passed to the status badge.
 */
@Composable
fun MissionItem(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    units: Units,
    unitSystem: UnitSystem,
    mission: Mission,
    searchQuery: String,
    isOnline: Boolean,
    onClick: (String) -> Unit,
    status: MissionStatus? = null
) {
    // Any one of these fields counts as cached details. The same flag decides both where a click
    // goes and whether the offline icon is drawn, so the two always agree.
    val hasOfflineDetails = mission.addressLine1 != null ||
            mission.coordinates != null ||
            mission.participants.isNotEmpty() ||
            !mission.checklists.isEmpty ||
            mission.description != null

    // startTimeEpoch is in seconds and is scaled to milliseconds before conversion, for example
    // 1_700_000_000 becomes 1_700_000_000_000. The resulting startDate drives both the today check
    // and every formatted string below.
    val startDate = mission.startTimeEpoch.times(1000L).dateFromLocal()

    val title = mission.title
    // Matching ignores case, and only the first occurrence is found. For the title "Surveying Crop
    // Health" and the query "crop", startIndex is 10. An empty query returns 0 rather than -1,
    // which is why the blank check below is needed.
    val startIndex = title.indexOf(searchQuery, ignoreCase = true)
    val highlightedLabel = buildAnnotatedString {
        // Without the isNotBlank guard, an empty query would produce a zero-length highlighted
        // span, and a whitespace query could highlight spaces.
        if (searchQuery.isNotBlank() && startIndex != -1) {
            append(title.substring(0, startIndex))
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    background = MaterialTheme.colorScheme.primary.copy(alpha = 0.25f)
                )
            ) {
                // The highlighted text is sliced from the title, not taken from the query, so the
                // title's own casing is kept. With the example above, substring(10, 14) yields
                // "Crop" even when the user typed "crop".
                append(title.substring(startIndex, startIndex + searchQuery.length))
            }
            // The rest of the title follows the match unstyled. If the match ends the title, this
            // appends an empty string.
            append(title.substring(startIndex + searchQuery.length))
        } else {
            append(title)
        }
    }

    // Calendar.getInstance uses the device's default time zone and locale, so "today" means the
    // same calendar day on this device. Both YEAR and DAY_OF_YEAR must match, so the last day of
    // one year and the first of the next never compare equal.
    val startCal = Calendar.getInstance().apply { time = startDate }
    val today = Calendar.getInstance()
    val isToday = startCal[Calendar.YEAR] == today[Calendar.YEAR] &&
            startCal[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
    val dayOfMonth = startCal.get(Calendar.DAY_OF_MONTH)
    // The suffix is placed into the pattern as a quoted literal. A day of 22 gives "MMM d'nd',
    // yyyy", so the day prints followed by "nd". The suffix is always English, even though the
    // month name follows Locale.getDefault.
    val suffix = getDayOfMonthSuffix(dayOfMonth)

    val monthDayYearFormat = SimpleDateFormat("MMM d'$suffix', yyyy", Locale.getDefault())
    val formattedDate = monthDayYearFormat.format(startDate)
    // The flag is remembered across recompositions. Only a click made offline without cached
    // details sets it, and either dialog callback clears it.
    var showDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The caller's modifier is chained after clickable. Any padding it adds therefore falls inside
    // the clickable area instead of shrinking it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    if (!isOnline && !hasOfflineDetails) {
                        // Offline with nothing cached, the click opens the dialog and onClick is
                        // not invoked.
                        showDialog = true
                    } else {
                        // Online, or offline with at least one cached field, the click passes the
                        // mission hash to the caller.
                        onClick(mission.missionHash)
                    }
                }
            )
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Thumbnail
        Box(
            modifier = Modifier
                .padding(end = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The disk cache is keyed by missionHash while the memory cache is keyed by the
            // thumbnail URL. Crossfade is off, so a cached image appears at once when the row
            // recomposes.
            if (mission.missionThumbnail != null) {
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(mission.missionThumbnail)
                        .crossfade(false)
                        .diskCacheKey(mission.missionHash)
                        .memoryCacheKey(mission.missionThumbnail)
                        .build(),
                    imageLoader = imageLoader,
                    contentDescription = T(CommonR.string.mission_content_description_mission_thumbnail),
                    modifier = Modifier
                        .size(72.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentScale = ContentScale.Crop
                )
            } else {
                // This placeholder keeps the 72dp slot when there is no thumbnail. It carries an
                // extra 4dp start padding that the image branch does not have, so its left edge is
                // not aligned with the image.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(72.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                )
            }
        }
        // Main content
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // Title
            Text(
                text = highlightedLabel,
                modifier = Modifier.fillMaxWidth(fraction = .95f),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            // Subtitle
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For today the subtitle is the localized today label plus the time. For other
                // days it uses the suffixed date instead. The time pattern is 12-hour with AM/PM
                // and a zone name, and new formatters are built on every composition.
                HorizontalScrollText(
                    if (isToday) {
                        "${T(CommonR.string.mission_common_today)} • ${SimpleDateFormat("hh:mma z", Locale.getDefault()).format(startDate)}"
                    } else {
                        "$formattedDate • ${SimpleDateFormat("hh:mma z", Locale.getDefault()).format(startDate)}"
                    },
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.weight(1f)
                )
                // wrapContentWidth lets the distance column take only what it needs, while the
                // weighted subtitle takes the remaining width and scrolls horizontally if too
                // long.
                Column(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The distance label comes from UnitUtils using the mission's meters together
                    // with the given units and unitSystem. The very small line heights here and on
                    // the label below stack the two lines tightly.
                    Text(
                        text = UnitUtils.formatDistanceLabelFor(
                            metersAway = mission.distanceAwayInMeters,
                            units = units,
                            unitSystem = unitSystem
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.End,
                        lineHeight = 10.sp,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Text(
                        text = T(CommonR.string.mission_common_away),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.End,
                        lineHeight = 4.sp,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            // Status
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge receives the display status, the raw English status and the optional
                // MissionStatus passed into MissionItem. Nothing in this function derives that
                // enum from the status text.
                MissionStatusBadge(
                    label = mission.status,
                    rawStatus = mission.status_en,
                    status = status
                )

                // The risk badge is shown only when a Risk exists and at least one of score or
                // rating is non-null. For example, Risk(score = null, rating = null) draws
                // nothing.
                mission.risk?.let { risk ->
                    if (risk.score != null || risk.rating != null) {
                        RiskBadge(risk = risk)
                    }
                }
            }
        }
        // Go to details
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The arrow is centered in a 24dp box so the offline icon can be overlaid on the same
            // box.
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowRight,
                contentDescription = T(CommonR.string.mission_content_description_go_to_details),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.outline
            )
            // The offline condition matches the click check exactly. The icon is shifted up and
            // left so it sits above the arrow instead of covering it.
            if (!isOnline && !hasOfflineDetails) {
                Icon(
                    imageVector = Icons.Rounded.CloudOff,
                    contentDescription = T(CommonR.string.mission_content_description_offline_no_cache),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = -6.dp, y = -20.dp)
                        .size(16.dp),
                    tint = MaterialTheme.colorScheme.outline
                )
            }
        }
    }

    // The dialog is placed outside the Row, so it does not take part in the row layout. Both
    // buttons only dismiss it and never call onClick.
    if (showDialog) {
        UnavailableOfflineDialog(
            title = T(R.string.mission_dialog_unavailable_offline_title),
            description = T(R.string.mission_dialog_unavailable_offline_description),
            onCancel = { showDialog = false },
            onConfirm = { showDialog = false }
        )
    }
}

/**
 * A utility function to get the correct English suffix for a day of the month.
 *
 * This handles the special cases for 11th, 12th, and 13th, and applies the
 * standard 'st', 'nd', 'rd', 'th' rules for all other numbers.
 *
 * @param day The day of the month (1-31).
 * @return The two-letter suffix ("st", "nd", "rd", or "th").
 */
private fun getDayOfMonthSuffix(day: Int): String {
    // This check must come first because 11 % 10 is 1, which would otherwise produce "st". Traced
    // examples: 11 gives th, 21 gives st, 22 gives nd, 13 gives th, 23 gives rd, 30 gives th.
    return if (day in 11..13) {
        "th"
    } else {
        when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
}

/**
 * Maps a status string to a [MissionStatus], ignoring case. Returns null for null or unknown values.
 */
fun String?.toMissionStatusOrNull(): MissionStatus? = when {
    // Each branch is a whole-string comparison that ignores only case. Text with leading or
    // trailing spaces, or any unlisted wording, falls through to null.
    this == null -> null
    this.equals("init", ignoreCase = true) -> MissionStatus.INIT
    this.equals("new", ignoreCase = true) -> MissionStatus.NEW
    this.equals("in progress", ignoreCase = true) -> MissionStatus.IN_PROGRESS
    this.equals("pending", ignoreCase = true) -> MissionStatus.PENDING
    // "Pending" and "Pending Approval" map to the same PENDING value, so any consumer of the
    // result cannot tell them apart.
    this.equals("pending approval", ignoreCase = true) -> MissionStatus.PENDING
    this.equals("approved", ignoreCase = true) -> MissionStatus.APPROVED
    this.equals("rejected", ignoreCase = true) -> MissionStatus.REJECTED
    this.equals("completed", ignoreCase = true) -> MissionStatus.COMPLETED
    // Both "completed" and "complete" map to COMPLETED.
    this.equals("complete", ignoreCase = true) -> MissionStatus.COMPLETED
    else -> null
}

/**
 * Uses the current time as the start, so the today branch applies, and searches for "Crop" so the
 * highlight shows. The status text is "Completed" but no status enum is passed.
 */
@Composable
fun MissionItemPreviewToday() {
    val startTime = Calendar.getInstance()
    // The sample is the first mission of the provider's first set, overridden by copy.
    val missionData = MissionsPreviewParameterProvider().values.first().first()
    val todayRisk = Risk(score = 17, rating = "Low Risk")
    // The current time is divided by 1000 to get seconds, matching the multiplication by 1000
    // inside MissionItem.
    val todayMission = missionData.copy(
        title = "Surveying Crop Health for Precision Agriculture Today",
        startTimeEpoch = startTime.timeInMillis / 1000,
        missionThumbnail = "https://example.com/image.png",
        status = "Completed",
        risk = todayRisk
    )

    val context = LocalContext.current
    // Each preview builds its own ImageLoader from the composition context.
    val imageLoader = ImageLoader.Builder(context).build()
    AirDataTheme(false) {
        MissionItem(
            imageLoader = imageLoader,
            units = Units(),
            unitSystem = UnitSystem.IMPERIAL,
            mission = todayMission,
            searchQuery = "Crop",
            isOnline = true,
            onClick = { },
        )
    }
}

/**
 * Starts five days ahead, so the subtitle uses the suffixed date rather than the today label, and
 * no query is highlighted.
 */
@Composable
fun MissionItemPreviewUpcoming() {
    val startTime = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 5)
    }
    // Indexing [1] needs the provider's first set to hold at least two missions, otherwise an
    // exception is thrown.
    val missionData = MissionsPreviewParameterProvider().values.first()[1]
    val complexMission = missionData.copy(
        title = "Assessing Structural Integrity After Storm",
        startTimeEpoch = startTime.timeInMillis / 1000,
        missionThumbnail = "https://example.com/image.png",
        status = "Pending Approval",
        risk = Risk(
            score = 45,
            rating = "Medium Risk"
        )
    )
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context).build()
    AirDataTheme(false) {
        MissionItem(
            imageLoader = imageLoader,
            units = Units(),
            unitSystem = UnitSystem.IMPERIAL,
            mission = complexMission,
            searchQuery = "",
            isOnline = true,
            onClick = { },
        )
    }
}

/**
 * Starts ten days back with no thumbnail and no risk, which shows the placeholder box and hides
 * the risk badge.
 */
@Composable
fun MissionItemPreviewRecentNoThumbnail() {
    val startTime = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -10)
    }
    // Indexing [2] needs at least three missions in the provider's first set.
    val missionData = MissionsPreviewParameterProvider().values.first()[2]
    val complexMission = missionData.copy(
        title = "Inspecting Power Grids for Maintenance Checks",
        startTimeEpoch = startTime.timeInMillis / 1000,
        status = "New",
        missionThumbnail = null,
        risk = null
    )
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context).build()
    AirDataTheme(false) {
        MissionItem(
            imageLoader = imageLoader,
            units = Units(),
            unitSystem = UnitSystem.IMPERIAL,
            mission = complexMission,
            searchQuery = "",
            isOnline = true,
            onClick = { },
        )
    }
}

/**
 * Same mission as the previous preview but rendered offline. The offline icon appears, and a click
 * opens the dialog, only if this sample has none of the fields that hasOfflineDetails checks.
 */
@Composable
fun MissionItemOfflinePreviewRecentNoThumbnail() {
    val startTime = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -10)
    }
    val missionData = MissionsPreviewParameterProvider().values.first()[2]
    val complexMission = missionData.copy(
        title = "Inspecting Power Grids for Maintenance Checks",
        startTimeEpoch = startTime.timeInMillis / 1000,
        status = "New",
        missionThumbnail = null,
        risk = null
    )
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context).build()
    AirDataTheme(false) {
        MissionItem(
            imageLoader = imageLoader,
            units = Units(),
            unitSystem = UnitSystem.IMPERIAL,
            mission = complexMission,
            searchQuery = "",
            isOnline = false,
            onClick = { },
        )
    }
}

/**
 * Renders six missions in one column, covering several statuses, risk levels, thumbnail and
 * no-thumbnail cases, and past and future dates.
 */
@Composable
fun MissionItemPreviewVariantsGallery() {
    val missionData = MissionsPreviewParameterProvider().values.first()
    // Each mission clones baseTime before adding an offset. Without the clone, every add would
    // shift the shared calendar and the offsets would accumulate.
    val baseTime = Calendar.getInstance()

    // The second mission adds three hours, so near midnight it falls on the next day and takes the
    // date branch. The last mission's all-null Risk exercises the hidden-badge case.
    val sampleMissions = listOf(
        missionData.first().copy(
            title = "Surveying Crop Health for Precision Agriculture",
            startTimeEpoch = (baseTime.clone() as Calendar).timeInMillis / 1000,
            distanceAwayInMeters = 234334.0,
            missionThumbnail = "https://example.com/image.png",
            status = "Pending Approval",
            risk = Risk(score = 17, rating = "Low Risk")
        ),
        missionData.first().copy(
            title = "Mapping Remote Terrain for Navigation",
            startTimeEpoch = (baseTime.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 3) }.timeInMillis / 1000,
            distanceAwayInMeters = 23434.0,
            missionThumbnail = "https://example.com/image.png",
            status = "In Progress",
            risk = Risk(score = 45, rating = "Medium Risk")
        ),
        missionData.first().copy(
            title = "Bridge Inspection Route A",
            startTimeEpoch = (baseTime.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis / 1000,
            distanceAwayInMeters = 124334.0,
            missionThumbnail = "https://example.com/image.png",
            status = "Approved",
            risk = Risk(score = 22, rating = "Low Risk")
        ),
        missionData.first().copy(
            title = "Wind Farm Turbine Check",
            startTimeEpoch = (baseTime.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -2) }.timeInMillis / 1000,
            missionThumbnail = "https://example.com/image.png",
            status = "Rejected",
            risk = Risk(score = 82, rating = "High Risk")
        ),
        missionData.first().copy(
            title = "Harbor Perimeter Mapping",
            startTimeEpoch = (baseTime.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }.timeInMillis / 1000,
            missionThumbnail = null,
            status = "Completed",
            risk = null
        ),
        missionData.first().copy(
            title = "Site Readiness Check",
            startTimeEpoch = (baseTime.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -10) }.timeInMillis / 1000,
            missionThumbnail = null,
            status = "Init",
            risk = Risk(score = null, rating = null)
        )
    )

    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context).build()

    AirDataTheme(false) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // One ImageLoader is shared by every row, while a new Units() is created for each row.
            sampleMissions.forEach { mission ->
                MissionItem(
                    imageLoader = imageLoader,
                    units = Units(),
                    unitSystem = UnitSystem.IMPERIAL,
                    mission = mission,
                    searchQuery = "",
                    isOnline = true,
                    onClick = { }
                )
            }
        }
    }
}
