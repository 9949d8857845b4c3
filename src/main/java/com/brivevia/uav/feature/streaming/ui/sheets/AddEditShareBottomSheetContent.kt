/*
 * Draws a full-screen form for creating a new room share or editing an existing one, and turns the
 * entered values into a RoomShareRequest handed to onCreateShare. All form values live in state
 * held inside the one composable. A prefill effect copies an existing share into that state once
 * per share, and a second effect recomputes a dirty flag whenever a field changes. The expiry is
 * kept as a localized label: it is mapped from the server's text when prefilling and to a duration
 * code when submitting. Back presses and the top bar's cancel show a discard dialog only when the
 * form is dirty, and edit mode adds a delete dialog that reports the share hash through
 * onDeleteShare.
 */
package com.brivevia.uav.feature.streaming.ui.sheets

import android.app.Activity
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DatePicker
import com.brivevia.uav.core.common.components.DenseOutlinedTextField
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.model.RoomShareRequest
import com.brivevia.uav.feature.streaming.ui.components.ModalTopBar
import com.brivevia.uav.feature.streaming.ui.components.PinRequirementOptions
import com.brivevia.uav.feature.streaming.ui.dialogs.DeleteRoomShareDialog
import com.brivevia.uav.feature.streaming.ui.dialogs.DiscardShareDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Passing a non-null share switches the form to edit mode. Submitting does not close the sheet
 * here; the caller decides what happens after onCreateShare or onDeleteShare, and onDismiss is
 * called directly or from the discard dialog.
 */
@Composable
fun AddShareBottomSheetContent(
    modifier: Modifier = Modifier,
    room: AvailableRoom?,
    share: RoomShare?,
    onCreateShare: (request: RoomShareRequest) -> Unit,
    onDeleteShare: (shareHash: String) -> Unit,
    onDismiss: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // The safe cast yields null when the context is not an Activity, and the window size class
    // below then falls back to false instead of being calculated.
    val activity = context as? Activity
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Check if height is expanded
    val isExpandedHeight =
        activity?.let {
            calculateWindowSizeClass(it).heightSizeClass == WindowHeightSizeClass.Expanded
        } ?: false
    // editMode drives the title, the delete action, the dirty rule, the button label and whether
    // the existing share hash goes into the request.
    val editMode = share != null

    // These localized labels are the actual values stored in selectedExpiration, so every expiry
    // check in this function compares label text rather than an enum or code.
    val expNever =
        T(R.string.streaming_share_exp_never)
    val expChooseDate =
        T(R.string.streaming_share_exp_choose_date)
    val exp1Day =
        T(R.string.streaming_share_exp_1_day)
    val exp1Week =
        T(R.string.streaming_share_exp_1_week)
    val exp1Month =
        T(R.string.streaming_share_exp_1_month)
    val exp1Year =
        T(R.string.streaming_share_exp_1_year)

    // --- Form state ---
    var shareName by rememberSaveable { mutableStateOf("") }
    // The error flags are held with plain remember, so unlike the saveable form fields they start
    // over as false when the state is recreated, for example after rotation.
    var shareNameError = remember { mutableStateOf(false) }

    var qrCodeText by rememberSaveable { mutableStateOf("") }

    var pin by rememberSaveable { mutableStateOf("") }
    var pinError = remember { mutableStateOf(false) }

    // The initial value is the localized never label, which is also the baseline the create-mode
    // dirty rule compares against.
    var selectedExpiration by rememberSaveable { mutableStateOf(expNever) }
    // Epoch milliseconds, starting at the current time; it only matters to the request while the
    // choose-date label is selected.
    var expirationDate by rememberSaveable { mutableLongStateOf(System.currentTimeMillis()) }
    var pinRequired by rememberSaveable { mutableStateOf(false) }

    // --- Dialog state ---
    var showCancelDialog by rememberSaveable { mutableStateOf(false) }
    // Written only by the dirty effect below and read by the back handler and the top bar's cancel
    // action.
    var formDirty by rememberSaveable { mutableStateOf(false) }
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }

    // --- UI state ---
    var expandedExpiration by remember { mutableStateOf(false) }
    // Kept as the MutableState object itself because it is passed whole to DatePicker at the
    // bottom; the date row's tap sets it to true.
    val isDatePickerVisible = remember { mutableStateOf(false) }

    // Intercepts the system back press so unsaved input is not lost silently: a dirty form asks
    // first, a clean one closes at once.
    BackHandler {
        if (formDirty) showCancelDialog = true else onDismiss()
    }
    // Determine title based on mode
    val title =
        if (editMode) {
            T(R.string.streaming_share_title_edit)
        } else {
            T(R.string.streaming_share_title_create)
        }

    // Pre-fill data when editing
    var prefilled by rememberSaveable(share) { mutableStateOf(false) }
    // Runs on first composition and again whenever share changes. In create mode share is null, so
    // every field resolves to its empty or never default.
    LaunchedEffect(share) {
        if (prefilled) return@LaunchedEffect
        shareName = share?.shareName ?: ""
        qrCodeText = share?.shareQrCodeText ?: ""
        pin = share?.viewPin ?: ""
        // The server's expiry text is lowercased before matching, so "1 Week" maps to the 1-week
        // label. Null gives the never label, and any text not in the list, such as "2 weeks", is
        // treated as a custom date.
        selectedExpiration =
            when (share?.expiresString?.lowercase()) {
                "choose date" -> expChooseDate
                "never expires" -> expNever
                "1 day" -> exp1Day
                "1 week" -> exp1Week
                "1 month" -> exp1Month
                "1 year" -> exp1Year
                null -> expNever
                else -> expChooseDate
            }
        // The share stores this flag as the string "1"; any other value, including null, reads as
        // no PIN.
        pinRequired = share?.pinRequired == "1"
        // The stored expiry is parsed with the "yyyy-MM-dd HH:mm:ss" pattern only when the mapped
        // label is choose date. Otherwise, or when parse returns null, the picker starts at the
        // current time.
        val dateString = share?.expires
        expirationDate =
            if (dateString != null && selectedExpiration == expChooseDate) {
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                formatter.parse(dateString)?.time ?: System.currentTimeMillis()
            } else {
                System.currentTimeMillis()
            }
        // Setting the flag last ensures a later relaunch of this effect for the same share returns
        // early.
        prefilled = true
    }

    // Update dirty state
    LaunchedEffect(
        shareName,
        qrCodeText,
        pin,
        selectedExpiration,
        pinRequired,
        expirationDate,
    ) {
        // Reruns after any of the listed fields changes, including the changes the prefill effect
        // makes, so in edit mode the flag is recomputed against the filled values rather than the
        // empty starting ones.
        formDirty =
            if (editMode && share != null) {
                // Same text-to-label mapping as the prefill effect, except there is no null branch
                // because share is non-null here.
                val currentExpires =
                    when (share.expiresString.lowercase()) {
                        "choose date" -> expChooseDate
                        "never expires" -> expNever
                        "1 day" -> exp1Day
                        "1 week" -> exp1Week
                        "1 month" -> exp1Month
                        "1 year" -> exp1Year
                        else -> expChooseDate
                    }
                // Edit mode counts the form as dirty when any field differs from the share. The
                // expiry is compared as the label against the label mapped from the server text.
                !(shareName == share.shareName &&
                    qrCodeText == share.shareQrCodeText &&
                    pin == share.viewPin &&
                    pinRequired == (share.pinRequired == "1") &&
                    selectedExpiration == currentExpires)
            } else {
                // Create mode counts the form as dirty as soon as any text is entered, a PIN is
                // required, or the expiry differs from the localized never label.
                shareName.isNotBlank() ||
                    qrCodeText.isNotBlank() ||
                    pin.isNotBlank() ||
                    selectedExpiration != expNever ||
                    pinRequired
            }
    }

    // --- Main Content ---
    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top bar
        ModalTopBar(
            title = title,
            subtitle = room?.roomName,
            showDelete = editMode,
            onCancel = {
                if (formDirty) showCancelDialog = true else onDismiss()
            },
            onDelete = if (editMode) {
                { showDeleteDialog = true }
            } else {
                // A null delete handler in create mode, together with showDelete = false, keeps
                // the top bar from offering deletion of a share that does not exist yet.
                null
            },
        )

        //---------------------------------------------------------------------------
        //--------------------------- Main Content ----------------------------------
        //---------------------------------------------------------------------------
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // --- Name ---
            Text(
                text = T(R.string.streaming_share_label_name),
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(4.dp))
            // Typing clears the name error as soon as the text is non-blank, but only the Create
            // or Save button ever sets it.
            DenseOutlinedTextField(
                value = shareName,
                onValueChange = {
                    shareName = it
                    if (shareNameError.value && it.isNotBlank()) shareNameError.value = false
                },
                label = T(R.string.streaming_share_label_name_placeholder),
                modifier = Modifier.fillMaxWidth(),
                hasError = shareNameError.value,
            )
            // The error message takes the place of the hint rather than appearing below it, so
            // only one helper line shows at a time.
            if (shareNameError.value) {
                Text(
                    text =
                        T(
                            R.string.streaming_share_error_name_required,
                        ),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                )
            } else {
                Text(
                    text =
                        T(
                            R.string.streaming_share_hint_shows_in_list,
                        ),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                )
            }

            Spacer(Modifier.height(12.dp))

            // --- QR Code text ---
            Text(
                text = T(R.string.streaming_share_label_qr_text),
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(4.dp))
            // The QR text has no validation; it is only trimmed when the request is built.
            DenseOutlinedTextField(
                value = qrCodeText,
                onValueChange = { qrCodeText = it },
                label =
                    T(
                        R.string.streaming_share_label_qr_text_placeholder,
                    ),
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                text = T(R.string.streaming_share_hint_qr_text),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
            )

            Spacer(Modifier.height(12.dp))

            // --- Expiration ---
            Text(
                text = T(R.string.streaming_share_label_expiration),
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(4.dp))

            // Clearing focus when the expiry row is tapped takes focus off whichever text field
            // had it, so the keyboard does not stay over the dropdown.
            val focusManager = LocalFocusManager.current
            // The menu lists the options in this order, with choose date last; the same labels are
            // what the menu writes into selectedExpiration.
            val expirationListItems =
                listOf(
                    expNever,
                    exp1Day,
                    exp1Week,
                    exp1Month,
                    exp1Year,
                    expChooseDate,
                )
            Column {
                // The row acts as a read-only field showing the current label. Its border grows to
                // 2dp in the primary colour while the menu is open, and is 1dp in the outline
                // colour otherwise.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .border(
                                width = if (expandedExpiration) 2.dp else 1.dp,
                                color =
                                    if (expandedExpiration) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.outline
                                    },
                                shape = RoundedCornerShape(8.dp),
                            ).background(
                                MaterialTheme.colorScheme.surfaceContainerLowest,
                                RoundedCornerShape(8.dp),
                            ).clip(RoundedCornerShape(8.dp))
                            .pointerInput(expandedExpiration) {
                                // The tap detector is keyed on expandedExpiration, so the gesture
                                // handler is restarted each time the menu opens or closes.
                                detectTapGestures(
                                    onTap = {
                                        focusManager.clearFocus()
                                        expandedExpiration = true
                                    },
                                )
                            }.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = selectedExpiration,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.weight(1f),
                    )
                    Icon(
                        imageVector = Icons.Rounded.ArrowDropDown,
                        contentDescription =
                            T(
                                R.string.streaming_share_select_duration,
                            ),
                        tint = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.size(24.dp),
                    )
                }
                // The menu is anchored to the enclosing Column holding the row, opens below it,
                // and closes on an outside tap or after a choice.
                DropdownMenu(
                    expanded = expandedExpiration,
                    onDismissRequest = { expandedExpiration = false },
                    modifier =
                        Modifier
                            .background(
                                MaterialTheme.colorScheme.surfaceContainerLowest,
                            ).fillMaxWidth(0.9f),
                ) {
                    // A divider goes before every item except the first, so the six options get
                    // five dividers.
                    expirationListItems.forEachIndexed { index, option ->
                        if (index > 0) {
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = Color(0xFFE0E0E0),
                            )
                        }
                        // Choosing an option stores its label and closes the menu; choosing choose
                        // date also makes the date row below appear.
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                selectedExpiration = option
                                expandedExpiration = false
                            },
                            modifier =
                                Modifier
                                    .padding(end = 4.dp),
                            leadingIcon = {
                                if (option == selectedExpiration) {
                                    // Only the item whose label equals the current selection gets
                                    // the check mark; the others keep an empty leading slot.
                                    Icon(
                                        imageVector = Icons.Rounded.Check,
                                        contentDescription = null,
                                    )
                                }
                            },
                        )
                    }
                }
            }
            Spacer(Modifier.height(8.dp))

            // --- Date Picker ---
            if (selectedExpiration == expChooseDate) {
                Text(
                    text =
                        T(
                            R.string.streaming_share_label_expiration_date,
                        ),
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(4.dp))
                // The formatter is created once, and the text is reformatted only when
                // expirationDate changes. For example, a millisecond value for the fifth of March
                // would read "Mar 05, 2025" in an English locale.
                val dateFormatter = remember { SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()) }
                val selectedDateText =
                    remember(expirationDate) {
                        dateFormatter.format(java.util.Date(expirationDate))
                    }
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .border(
                                width = 1.dp,
                                color = MaterialTheme.colorScheme.outline,
                                shape = RoundedCornerShape(8.dp),
                            ).clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                            .pointerInput(Unit) {
                                // Keyed on Unit, the detector is never restarted, which works
                                // because the tap writes into the remembered state object rather
                                // than a captured value.
                                detectTapGestures(
                                    onTap = { isDatePickerVisible.value = true },
                                )
                            }.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = selectedDateText,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.weight(1f),
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_calendar),
                        contentDescription =
                            T(
                                R.string.streaming_share_select_date,
                            ),
                        tint = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.size(20.dp),
                    )
                }
                Spacer(Modifier.height(8.dp))
            }
            Spacer(Modifier.height(12.dp))

            // --- PIN Requirement ---
            Text(
                text =
                    T(R.string.streaming_share_label_pin_required),
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(8.dp))
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.outline,
                            shape = RoundedCornerShape(8.dp),
                        ).background(MaterialTheme.colorScheme.surfaceContainerLowest)
                        .padding(4.dp),
            ) {
                // The selector only flips pinRequired; the PIN field below appears or disappears
                // from that flag.
                PinRequirementOptions(
                    pinRequired = pinRequired,
                    onPinRequiredChange = { pinRequired = it },
                    noPinLabel = T(R.string.streaming_share_no_pin),
                    subtitleLabel =
                        T(
                            R.string.streaming_share_no_pin_subtitle,
                        ),
                    pinRequiredLabel =
                        T(
                            R.string.streaming_share_pin_required,
                        ),
                )
            }
            // The typed PIN is kept when the requirement is switched off, but the request then
            // sends an empty PIN code.
            Spacer(Modifier.height(8.dp))

            // --- PIN Input ---
            if (pinRequired) {
                Text(
                    text = T(R.string.streaming_share_label_pin),
                    style = MaterialTheme.typography.bodySmall,
                )
                // The PIN field is composed only while a PIN is required.
                DenseOutlinedTextField(
                    value = pin,
                    onValueChange = {
                        if (it.length <= 4) {
                            pin = it
                            // The error follows every accepted keystroke, and only the length is
                            // checked here: "12" shows the error and "1234" clears it.
                            pinError.value =
                                pinRequired && it.length != 4
                        }
                    },
                    label =
                        T(
                            R.string.streaming_share_label_pin_placeholder,
                        ),
                    modifier = Modifier.fillMaxWidth(),
                    hasError = pinError.value,
                )
                if (pinError.value) {
                    Text(
                        text =
                            T(
                                R.string.streaming_share_error_pin_digits,
                            ),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                    )
                }
                Spacer(Modifier.height(16.dp))
            }

            // --- Create / Save Button ---
            Button(
                onClick = {
                    var valid = true
                    if (shareName.trim().isEmpty()) {
                        shareNameError.value = true; valid = false
                    }
                    if (pinRequired && pin.length != 4) {
                        pinError.value = true; valid = false
                    }
                    if (valid) {
                        // The stored label is matched against the resource strings read through
                        // context.getString to get the duration code, e.g. the 1-week label gives
                        // "1week". A label matching none of them falls back to "never".
                        val expCode =
                            when (selectedExpiration) {
                                context.getString(R.string.streaming_share_exp_never) -> "never"
                                context.getString(R.string.streaming_share_exp_1_day) -> "1day"
                                context.getString(R.string.streaming_share_exp_1_week) -> "1week"
                                context.getString(R.string.streaming_share_exp_1_month) -> "1month"
                                context.getString(R.string.streaming_share_exp_1_year) -> "1year"
                                context.getString(R.string.streaming_share_exp_choose_date) -> "custom"
                                else -> "never"
                            }
                        // A calendar date in "yyyy-MM-dd" form is sent only with the custom code;
                        // every other duration sends an empty string.
                        val expDate =
                            if (selectedExpiration == context.getString(R.string.streaming_share_exp_choose_date)) {
                                SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault(),
                                ).format(java.util.Date(expirationDate))
                            } else {
                                ""
                            }
                        // In create mode shareHash is null, and in edit mode it carries the
                        // existing hash. The PIN flag goes out as "yes" or "no", not the "1" read
                        // from the share, and the PIN code is empty when none is required.
                        onCreateShare(
                            RoomShareRequest(
                                shareName = shareName.trim(),
                                shareHash = share?.shareHash,
                                // Include hash for update
                                qrCodeText = qrCodeText.trim(),
                                durationType = expCode,
                                expirationDate = expDate,
                                pinRequired = if (pinRequired) "yes" else "no",
                                pinCode = if (pinRequired) pin.trim() else "",
                            ),
                        )
                    }
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .height(56.dp)
                        .defaultMinSize(minWidth = 240.dp)
                        .widthIn(max = 400.dp),
                shape = MaterialTheme.shapes.medium,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                    ),
            ) {
                // The button label follows editMode: save for an existing share, create for a new
                // one.
                Text(
                    text =
                        T(
                            if (editMode) R.string.streaming_share_button_save else {
                                R.string.streaming_share_button_create
                            },
                        ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
            Spacer(Modifier.height(16.dp))
            // The picker stays composed at all times and shows itself from isDatePickerVisible.
            // Past dates are disallowed, and a picked date updates expirationDate, which refreshes
            // the formatted row text.
            DatePicker(
                allowFuture = true,
                allowPast = false,
                showDatePicker = isDatePickerVisible,
                selectedDate = expirationDate,
                onDateSelected = { expirationDate = it },
            )

            // --- Discard Dialog ---
            if (showCancelDialog) {
                // When room is null, this returns from AddShareBottomSheetContent at this point,
                // so neither this dialog nor anything after it is composed in that pass.
                if (room == null) return
                // Both texts are built the same way, as a start string, then the room name, then
                // an end string; edit and create differ only in which resources they use.
                val (dialogTitle, dialogDescription) =
                    if (editMode) {
                        T(R.string.discard_changes_title) to
                            (
                                T(
                                    R.string
                                        .streaming_share_discard_changes_description_start,
                                ) +
                                    room.roomName +
                                    T(
                                        R.string
                                            .streaming_share_discard_changes_description_end,
                                    )
                            )
                    } else {
                        T(R.string.streaming_share_discard_new_title) to
                            (
                                T(
                                    R.string
                                        .streaming_share_discard_new_description_start,
                                ) +
                                    room.roomName +
                                    T(
                                        R.string
                                            .streaming_share_discard_new_description_end,
                                    )
                            )
                    }
                // Discarding closes the whole sheet through onDismiss. Cancelling only hides the
                // dialog and leaves the form as it was.
                DiscardShareDialog(
                    title = dialogTitle,
                    description = dialogDescription,
                    onConfirm = onDismiss,
                    onCancel = {
                        showCancelDialog = false
                    },
                )
            }

            // --- Delete Dialog ---
            if (showDeleteDialog && room != null && share != null) {
                // The dialog needs both the room and the share. Removing hides it first and then
                // reports the share's hash through onDeleteShare.
                DeleteRoomShareDialog(
                    availableRoom = room,
                    roomShare = share,
                    onRemove = {
                        showDeleteDialog = false
                        onDeleteShare(share.shareHash)
                    },
                    onCancel = { showDeleteDialog = false },
                )
            }
        }
    }
}

//region Previews
@PreviewLightDark
@Composable
private fun AddShareBottomSheetContentPreview() {
    AirDataTheme {
    }
}

@PreviewLightDark
@Composable
private fun EditShareBottomSheetContentPreview() {
    AirDataTheme {
    }
}

@PreviewLightDark
@Composable
private fun EditShareBottomSheetContentLandscapePreview() {
    AirDataTheme {
    }
}
//endregion
