package com.brivevia.uav.feature.manual_flight.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manualflight.R

/**
 * A participants card in flight section used to display list of participants and allow user to modify them on the fly.
 * Nothing is shown when the list is empty.
 *
 * @param participants the participants to display
 * @param onShowSheet event triggered when the user wants to add a new contact (null) or modify an existing one
 * @param onDelete this event deletes the contact specified
 * @param showList whether to display all participants as a list or only the first one
 */
@Composable
fun ParticipantsSection(
    participants: List<Participant>,
    onShowSheet: (Participant?) -> Unit,
    onDelete: (Participant) -> Unit,
    showList: Boolean = true
) {
    // The element at index 0 is shown in compact mode. An empty list returns before anything is
    // composed, so neither the header nor the add button appears.
    val firstParticipant = participants.getOrNull(0) ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(
                top = 10.dp
            ),
    ) {
        val context = LocalContext.current
        Text(
            text = T(R.string.participant_section_label),
            fontSize = 20.sp,
        )

        // Padding is applied before the clip, and the clip before the background, so the rounded
        // background sits inside the vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clip(shape = RoundedCornerShape(16.dp))
                .background(color = MaterialTheme.colorScheme.surfaceContainerLowest)
        ) {
            if (showList) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                        .clip(shape = RoundedCornerShape(16.dp))
                        .padding(16.dp)
                ) {
                    // Every item but the last gets a divider below it. With three participants,
                    // indexes 0 and 1 get one and index 2 does not.
                    participants.forEachIndexed { index, it ->
                        ParticipantItem(
                            it, index != participants.size - 1, onDelete, onShowSheet
                        )
                    }
                }
                // Passing null to onShowSheet asks for a new participant; a non-null value means
                // editing that one.
                TextButton(
                    onClick = { onShowSheet(null) }, modifier = Modifier.align(Alignment.End)
                ) {
                }
            } else {
                // Compact mode shows only the first participant's name and role, with no edit,
                // delete or add actions.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                        .clip(shape = RoundedCornerShape(16.dp))
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight gives the name the width left over after the role, so a long name
                    // is cut with an ellipsis and the role stays visible.
                    Text(
                        firstParticipant.name,
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.width(12.dp))
                    Text(
                        firstParticipant.role,
                        color = Color.Gray,
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                }
            }
        }

    }
}

/**
 * An individual contact card that is used when displaying the participants as a list
 *
 * @param participant this is the contact to display
 * @param showDivider this is useful when displaying as a list in [ParticipantsSection]
 * @param onDelete this event is triggered when the user wants to delete this contact
 * @param onEdit this event is triggered when the user wants to modify this contact
 *
 * @see [ParticipantsSection]
 */
@Composable
fun ParticipantItem(
    participant: Participant,
    showDivider: Boolean,
    onDelete: (Participant) -> Unit,
    onEdit: (Participant) -> Unit
) {
    val context = LocalContext.current
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only this weighted inner row is clickable, so taps on the two icon buttons reach
            // their own handlers instead of triggering the row click.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = { onEdit(participant) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(participant.name, fontSize = 18.sp)
                    Text(participant.role, color = Color.Gray, fontSize = 14.sp)
                }
            }
            // Editing is reachable both from this button and by tapping the name and role area.
            IconButton(onClick = { onEdit(participant) }) {
            }
            IconButton(onClick = { onDelete(participant) }) {
            }
        }
        if (showDivider) {
            HorizontalDivider(
                color = MaterialTheme.colorScheme.surfaceContainerHighest
            )
        }
    }
}

/**
 * Preview of the compact layout: the first participant only
 */
@Preview
@Composable
fun PreviewParticipantsSectionCompact() {
    // The single-row compact layout is shown here, with showList set to false.
    ParticipantsSection(
        listOf(
            Participant(
                identifier = "123",
                name = "John Doe",
                role = "Pilot in Command"
            )
        ),
        onShowSheet = {},
        onDelete = {},
        showList = false
    )
}

/**
 * Preview of the list layout: every participant
 */
@Preview
@Composable
fun PreviewParticipantsSectionList() {
    // The list layout is shown here: three items, with dividers after the first two, and the add
    // button.
    ParticipantsSection(
        listOf(
            Participant(
                identifier = "123",
                name = "John Doe",
                role = "Pilot in Command"
            ),
            Participant(
                identifier = "234",
                name = "Jane Smith",
                role = "Co-Pilot"
            ),
            Participant(
                identifier = "345",
                name = "Samuel Brown",
                role = "Engineer"
            )
        ),
        onShowSheet = {},
        onDelete = {},
        showList = true
    )
}
