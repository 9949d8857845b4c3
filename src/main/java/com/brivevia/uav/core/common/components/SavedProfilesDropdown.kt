/*
 * Renders a full-width field that shows the chosen saved profile's email, or a hint, and opens a
 * popup menu listing every saved profile with an optional avatar, a lock or open-lock PIN marker
 * and a delete button. The only state the component owns is whether the menu is open. Selection
 * and deletion go out through callbacks, so the field changes only when the caller passes an
 * updated list or profile back in. A private preview at the end renders three sample setups.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.LockOpen
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import coil.compose.AsyncImage
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.models.SavedUserProfile
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * Dropdown for selecting a saved user profile
 * Displays user email, profile picture, and lock icon from existing data
 * @param savedProfiles List of saved user profiles
 * @param profile Currently selected profile (nullable)
 * @param onProfileSelected Callback when profile is selected
 * @param onProfileDeleted Callback to delete a profile
 * @param hasPin Function to check if a user has a PIN
 */
@Composable
fun SavedProfilesDropdown(
    savedProfiles: List<SavedUserProfile>,
    profile: SavedUserProfile?,
    onProfileSelected: (SavedUserProfile) -> Unit,
    onProfileDeleted: (SavedUserProfile) -> Unit,
    hasPin: (SavedUserProfile) -> Boolean = { false }
) {
    // Remembered across recompositions. Tapping the field is the only way to set it true, and each
    // way of closing the menu sets it false: dismissing, choosing a row, or deleting.
    var expanded by remember { mutableStateOf(false) }

    // Both hint strings are read before the remember below and used as its keys, so a change in
    // either text recomputes displayText.
    val noSavedProfiles = T(R.string.app_login_spinner_hint_no_saved_profiles)
    val selectSavedProfile = T(R.string.app_login_spinner_hint_select_saved_profile)

    // The order of branches matters: an empty list wins even when a profile is passed. For
    // example, an empty list with a non-null profile shows the no-saved-profiles hint, not the
    // profile's email. A non-empty list with a null profile shows the select hint.
    val displayText = remember(profile, savedProfiles, noSavedProfiles, selectSavedProfile) {
        when {
            savedProfiles.isEmpty() -> noSavedProfiles
            profile == null -> selectSavedProfile
            else -> profile.userEmail
        }
    }

    // The field is hidden only when both the list is empty and no profile is given. An empty list
    // alone still draws the field with the no-saved-profiles hint, and its menu then has no rows.
    // The return comes after the remember calls, so those calls run on every composition whichever
    // way this check goes.
    if (savedProfiles.isEmpty() && profile == null) return

    Column(modifier = Modifier.fillMaxWidth()) {
        // --- TriggerBox ---

        Row(
            modifier = Modifier
                .height(56.dp)
                .then(
                    Modifier.border(
                        BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                        RoundedCornerShape(12.dp)
                    )
                )
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .pointerInput(expanded) {
                    // The pointerInput key is expanded, so tap detection restarts each time the
                    // menu opens or closes. A tap here only opens the menu, and an open menu is
                    // closed by the popup's dismiss request instead.
                    detectTapGestures(onTap = {
                        if (!expanded) expanded = true
                    })
                }
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text color follows a fixed priority. An open menu dims the text to 50% whatever
            // is selected. Otherwise a null profile uses the muted hint color at 60%, and a chosen
            // profile uses full onSurface. For example, when profile is null and the menu is open,
            // the text is onSurface at 0.5 alpha.
            Text(
                text = displayText,
                maxLines = 1,
                // Weight pushes it, and Start alignment handles the "push left" look
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
                    .wrapContentSize(Alignment.CenterStart),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Normal,
                color = if (expanded) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                else if (profile == null) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                else MaterialTheme.colorScheme.onSurface,
            )
            // The arrow uses the same 50% dimming as the text while the menu is open, so field and
            // icon fade together.
            Icon(
                imageVector = Icons.Rounded.ArrowDropDown,
                contentDescription = "Open saved profile list",
                tint = if (expanded) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                else MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.size(36.dp)
            )
        }

        // The popup is focusable, so taps outside it and the back action reach onDismissRequest,
        // which closes the menu. Its width is 80% of the space available to the menu, not of the
        // trigger row.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .fillMaxWidth(0.8f),
            properties = PopupProperties(focusable = true)
        ) {
            Column {
                // Rows follow the list order. A divider goes before every row except the first, so
                // n profiles give n minus 1 dividers between them.
                savedProfiles.forEachIndexed { index, user ->

                    if (index > 0) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
                        )
                    }

                    // Choosing a row reports the profile and closes the menu. This component does
                    // not store the selection, so the field text changes only when the caller
                    // passes the new profile back in.
                    DropdownMenuItem(
                        modifier = Modifier.padding(end = 4.dp),
                        onClick = {
                            onProfileSelected(user)
                            expanded = false
                        },
                        text = {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.weight(1f)
                                ) {
                                    // The avatar and its 8 dp spacer are drawn only for a
                                    // non-null, non-empty URL. Rows without a picture start the
                                    // email flush at the left edge.
                                    if (!user.pictureUrl.isNullOrEmpty()) {
                                        AsyncImage(
                                            model = user.pictureUrl,
                                            contentDescription = null,
                                            contentScale = ContentScale.Crop,
                                            modifier = Modifier
                                                .size(24.dp)
                                                .clip(CircleShape)
                                                .background(color = MaterialTheme.colorScheme.surfaceVariant),
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                    }
                                    // The profile is matched with ==, so which row turns bold
                                    // depends on how SavedUserProfile defines equality.
                                    Text(
                                        user.userEmail, color = MaterialTheme.colorScheme.onSurface,
                                        fontWeight = if (user == profile) FontWeight.Bold else
                                            FontWeight.Normal
                                    )
                                }

                                // hasPin is called for each row on every recomposition of the
                                // menu. With the default lambda, every row shows the open lock in
                                // the muted color.
                                val userHasPin = hasPin(user)
                                Icon(
                                    imageVector = if (userHasPin) Icons.Rounded.Lock else Icons.Rounded.LockOpen,
                                    contentDescription = if (userHasPin) "PIN enabled" else "No PIN",
                                    modifier = Modifier.size(18.dp),
                                    tint = if (userHasPin)
                                        MaterialTheme.colorScheme.primary
                                    else
                                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                                )

                                Spacer(modifier = Modifier.width(4.dp))
                                // The delete button sits inside the row but handles its own click.
                                // It reports the deletion and closes the menu, and that click path
                                // does not call onProfileSelected.
                                IconButton(
                                    onClick = {
                                        onProfileDeleted(user)
                                        expanded = false
                                    },
                                    content = {
                                        Icon(
                                            imageVector = Icons.Rounded.Close,
                                            contentDescription = "Delete saved profile",
                                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                            modifier = Modifier.size(18.dp)
                                        )
                                    },
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Renders three stacked dropdowns in the light theme, covering no selection, a long email and a
 * multi-profile list with a selection and PIN markers.
 */
@ComponentPreviews
@Composable
private fun SavedProfilesDropdownPreview() {
    AirDataTheme(false) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // One profile with a null selection, so the field shows the select-saved-profile
                // hint in the muted color.
                SavedProfilesDropdown(
                    savedProfiles = listOf(
                        SavedUserProfile(
                            uniqueId = "user123",
                            userEmail = "user@example.com",
                        ),
                    ),
                    profile = null,
                    onProfileSelected = {},
                    onProfileDeleted = {})

                // A long email exercises the single-line limit and the weighted layout. The email
                // is seen inside the menu row, since the field itself shows the hint.
                SavedProfilesDropdown(
                    savedProfiles = listOf(
                        SavedUserProfile(
                            uniqueId = "user456",
                            userEmail = "user_with_ultra_wide_names@example.com",
                        ),
                    ),
                    profile = null,
                    onProfileSelected = {},
                    onProfileDeleted = {})

                // The selected profile's email appears in the field whether or not it matches a
                // listed entry. The hasPin lambda marks the second and third rows as locked, and
                // only the second row has a picture URL, so only it shows an avatar.
                SavedProfilesDropdown(
                    savedProfiles = listOf(
                        SavedUserProfile(
                            uniqueId = "user123",
                            userEmail = "emptyPicture@example.com",
                        ),
                        SavedUserProfile(
                            uniqueId = "user123",
                            userEmail = "userLock@example.com",
                            pictureUrl = "https://images.example/assets/logo.jpg",
                        ),
                        SavedUserProfile(
                            uniqueId = "user456",
                            userEmail = "testUser@example.com",
                        ),
                    ),
                    profile = SavedUserProfile(
                        uniqueId = "user123",
                        userEmail = "user@example.com",
                        pictureUrl = "https://images.example/assets/logo.jpg",
                    ),
                    onProfileSelected = {},
                    onProfileDeleted = {},
                    hasPin = { profile ->
                        profile.userEmail in listOf("userLock@example.com", "testUser@example.com")
                    })
            }
        }
    }
}
