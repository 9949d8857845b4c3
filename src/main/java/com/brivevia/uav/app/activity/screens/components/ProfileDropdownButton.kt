/*
 * Builds an avatar button that opens a five-item profile menu in a popup, either by a tap or by a
 * press-and-slide gesture that picks an item on release. The button's pointer handler decides
 * between tap, drag and long press and writes shared state: menu visibility, a drag flag and the
 * pointer position in screen coordinates. An effect hit-tests that position against the screen
 * bounds each menu item reports as it is positioned. The resulting highlighted index drives both
 * item styling and the action run on release. BelowAnchorPositionProvider places the popup and
 * ProfileMenuPanel sizes it, switching to a compact layout when height is short.
 */
package com.brivevia.uav.app.activity.screens.components

import android.content.res.Configuration
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.components.LocalOnboardingTargetRegistry
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Hold time for the first pointer window: a release before it counts as a tap, and a press still
 * in "WAITING" when it runs out becomes a long press that toggles the menu.
 */
private const val LONG_PRESS_TIMEOUT_MS = 400L

/** Maximum height of the compact menu panel. */
private val COMPACT_MENU_MAX_HEIGHT = 340.dp

/**
 * Callbacks run either from a tapped menu item or from a press-and-slide selection, and both paths
 * close the menu. While forceMenuVisible is true, the menu stays open and popup dismissal is
 * ignored. onMenuVisibilityChanged hears every change of the visibility state, including the
 * initial false when the button first composes.
 */
@Composable
fun ProfileDropdownButton(
    profileImageUrl: String?,
    profileHeaderData: ProfileHeaderData? = null,
    alertCount: Int = 0,
    onSyncNowClick: () -> Unit,
    onAlertsClick: () -> Unit,
    onMyCertificatesClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onLogoutClick: () -> Unit = {},
    isOnline: Boolean = true,
    onMenuVisibilityChanged: ((Boolean) -> Unit)? = null,
    forceMenuVisible: Boolean = false
) {
    // Decides whether the popup is composed at all; the gesture handler, item clicks, the dismiss
    // callback and the forceMenuVisible effect all write it.
    var showProfileMenu by remember { mutableStateOf(false) }

    // Mirror the forced visibility flag into the menu state
    LaunchedEffect(forceMenuVisible) {
        // Runs on first composition and whenever the flag changes, so switching the flag from true
        // to false also closes a menu the user opened.
        showProfileMenu = forceMenuVisible
    }

    // Notify parent when menu visibility changes
    LaunchedEffect(showProfileMenu) {
        // Also runs once on entering composition, so the parent receives false before any user
        // action.
        onMenuVisibilityChanged?.invoke(showProfileMenu)
    }

    // State
    var isDragging by remember { mutableStateOf(false) }
    // Pointer position in screen pixels while a selection gesture is active; it is null otherwise,
    // and the highlight effect does nothing with a null position.
    var dragScreenPosition by remember { mutableStateOf<Offset?>(null) }
    // Index into actions (0 sync, 1 alerts, 2 certificates, 3 settings, 4 logout), or -1 when no
    // item is under the pointer.
    var highlightedIndex by remember { mutableIntStateOf(-1) }
    // Previous hit index, kept so the haptic tick fires when the pointer enters a different item
    // rather than on every move within one item.
    var lastHighlightedIndex by remember { mutableIntStateOf(-1) }

    // Screen bounds of each menu item, keyed by item index
    val itemScreenBounds = remember { mutableMapOf<Int, Rect>() }

    val haptic = LocalHapticFeedback.current
    val view = LocalView.current
    // The pointerInput block below is keyed on Unit and is not restarted, so it reads isOnline
    // through this updated state to see the current value.
    val currentIsOnline by rememberUpdatedState(isOnline)

    val onboardingTargetRegistry = LocalOnboardingTargetRegistry.current

    // Position of the avatar button in window coordinates (for drag hit-test)
    var buttonPositionInWindow by remember { mutableStateOf(Offset.Zero) }

    // Registration happens in the button's positioning callback; this only removes the
    // "profile_avatar" entry when the button leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            onboardingTargetRegistry?.unregister("profile_avatar")
        }
    }

    // Handle Highlighting
    LaunchedEffect(dragScreenPosition, isDragging) {
        // Keyed on both position and drag flag, so it reruns on each pointer move. The first
        // rectangle containing the point wins. Example: a pointer at screen y=510 over item 3's
        // bounds (top 480, bottom 540) sets highlightedIndex to 3.
        if (isDragging && dragScreenPosition != null) {
            val hitIndex = itemScreenBounds.entries.find { (_, rect) ->
                rect.contains(dragScreenPosition!!)
            }?.key ?: -1
            highlightedIndex = hitIndex
            // A move from item 1 into empty space (-1) gives no tick; returning to item 1 gives
            // one again, because lastHighlightedIndex was set to -1 in between.
            if (hitIndex != lastHighlightedIndex && hitIndex != -1) {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            lastHighlightedIndex = hitIndex
        } else if (!isDragging) {
            // When dragging is true but the position is still null, neither branch runs and the
            // previous highlight stays.
            highlightedIndex = -1
        }
    }

    // Each callback's position in this list is the item index used by itemScreenBounds and
    // highlightedIndex, so the list must keep the same order as the items in the menu column.
    val actions = remember(onSyncNowClick, onAlertsClick, onMyCertificatesClick, onSettingsClick, onLogoutClick) {
        listOf(onSyncNowClick, onAlertsClick, onMyCertificatesClick, onSettingsClick, onLogoutClick)
    }

    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    Box {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .onGloballyPositioned { coordinates ->
                    val pos = coordinates.positionInWindow()
                    // The button's window position feeds toScreenPosition, because the menu items
                    // report screen coordinates and both sides need the same origin.
                    buttonPositionInWindow = pos
                    // Re-registered with the window bounds on every positioning pass.
                    onboardingTargetRegistry?.register("profile_avatar", coordinates.boundsInWindow())
                }
                .pointerInput(Unit) {
                    // Each iteration handles one press from down to release; the local path string
                    // records which mode the press ended in.
                    awaitEachGesture {
                        // requireUnconsumed = false starts the gesture even if the down was
                        // already consumed elsewhere, and consuming it here marks the press as
                        // handled.
                        val down = awaitFirstDown(requireUnconsumed = false)
                        down.consume()

                        // Stays "WAITING" until the first release, a step over 20px or the
                        // timeout, then becomes "DRAG" or "LONGPRESS"; only "WAITING" and "DRAG"
                        // are tested later.
                        var path = "WAITING"

                        // Menu state at the start of the gesture
                        val wasMenuOpen = showProfileMenu

                        // Menu item bounds are in screen coordinates; the pointer position is local
                        // to the button, so it is shifted by the button's window position and the
                        // window's position on screen.
                        fun toScreenPosition(local: Offset): Offset {
                            // The menu is drawn in a Popup with its own window, so window
                            // coordinates of the button and the items can't be compared, but
                            // screen coordinates can. Example: view at (0, 63) on screen, button
                            // at (900, 20) in the window and a local pointer at (10, 30) give
                            // (910, 113).
                            val loc = IntArray(2)
                            view.getLocationOnScreen(loc)
                            return Offset(loc[0].toFloat(), loc[1].toFloat()) + buttonPositionInWindow + local
                        }

                        try {
                            // This is the pointer-scope withTimeout, which throws
                            // PointerEventTimeoutCancellationException when time runs out; the
                            // catch below turns that into the long-press branch.
                            withTimeout(LONG_PRESS_TIMEOUT_MS) {
                                while (true) {
                                    val event = awaitPointerEvent()
                                    // If the first pointer's change is missing, the loop breaks
                                    // and the gesture ends as if released.
                                    val change = event.changes.firstOrNull { it.id == down.id } ?: break

                                    if (!change.pressed) {
                                        // Released without dragging: a tap toggles the menu
                                        if (path == "WAITING") {
                                            // Uses the state captured at the down, so a tap flips
                                            // it: an open menu closes and a closed one opens.
                                            if (wasMenuOpen) {
                                                showProfileMenu = false
                                            } else {
                                                showProfileMenu = true
                                            }
                                        }
                                        // A release after the path became "DRAG" also leaves here
                                        // and goes on to the release handling below.
                                        break
                                    }

                                    val delta = change.position - change.previousPosition
                                    // The delta is measured between two successive events, not
                                    // from the down point, so only a single step over 20px
                                    // switches to drag. While in "DRAG" before the timeout, the
                                    // position is likewise updated only on such steps.
                                    val moved = delta.getDistance() > 20f

                                    if (moved) {
                                        // Moved significantly -> drag mode
                                        if (path == "WAITING") {
                                            // Switching to "DRAG" opens a closed menu with a
                                            // long-press haptic; an already open menu stays open
                                            // and the drag selects from it.
                                            path = "DRAG"
                                            if (!showProfileMenu) {
                                                showProfileMenu = true
                                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                            }
                                        }

                                        isDragging = true
                                        dragScreenPosition = toScreenPosition(change.position)
                                        // Consumed so other handlers do not treat this movement as
                                        // their own.
                                        change.consume()
                                    }
                                }
                            }
                        } catch (e: PointerEventTimeoutCancellationException) {
                            // A timeout while in "DRAG" skips the toggle but still falls into the
                            // tracking loop below, where every event updates the position.
                            if (path == "WAITING") {
                                // Held without moving: a long press toggles the menu
                                path = "LONGPRESS"

                                // A long press toggles from the current state: a closed menu opens
                                // and an open one closes.
                                val willOpen = !showProfileMenu
                                showProfileMenu = willOpen

                                // Only opening sets isDragging. A long press that closes the menu
                                // leaves it false, so the release does nothing further.
                                if (willOpen) {
                                    // Opening by long press enters selection mode
                                    isDragging = true
                                }
                            }
                            // Track the pointer until it is released
                            while (true) {
                                // Same end rules as the first loop: tracking stops on a missing
                                // change or a release.
                                val event = awaitPointerEvent()
                                val change = event.changes.firstOrNull { it.id == down.id } ?: break
                                if (!change.pressed) break

                                val delta = change.position - change.previousPosition

                                // The position is written only while isDragging is true; with it
                                // false, events are read and dropped until release.
                                if (delta.getDistance() > 5f || isDragging) {
                                    if (isDragging) {
                                        dragScreenPosition = toScreenPosition(change.position)
                                        change.consume()
                                    }
                                }
                            }
                        }

                        // On release after dragging, run the highlighted action and close the menu
                        if (path == "DRAG" || (isDragging && !wasMenuOpen)) {
                            // Matches a drag, or a long press that opened the menu. A long press
                            // on an already open menu matches neither, since wasMenuOpen is true
                            // and isDragging is false.
                            val hitIndex = highlightedIndex
                            // Index 2 is the certificates item, which is disabled while offline,
                            // so drag selection follows the item's enabled flag. Example: offline
                            // and released over index 2, nothing runs but the menu still closes.
                            if (hitIndex != -1 && !(hitIndex == 2 && !currentIsOnline)) {
                                actions.getOrNull(hitIndex)?.invoke()
                            }
                            // Closes even when nothing was highlighted, so releasing away from the
                            // items dismisses the menu.
                            showProfileMenu = false
                        }

                        // Reset after every gesture, taps included; the highlight effect then
                        // clears highlightedIndex.
                        isDragging = false
                        dragScreenPosition = null
                    }
                }
                .padding(end = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier) {
                // The avatar dims while the menu is open.
                ProfileAvatar(profileImageUrl, showProfileMenu)

                // Zero or negative counts show no badge.
                if (alertCount > 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 2.dp, y = 2.dp)
                            .defaultMinSize(minWidth = 18.dp, minHeight = 18.dp)
                            .background(Color.Red, CircleShape)
                            .padding(horizontal = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Counts above 9 collapse: 12 shows "9+", while 7 shows "7".
                        Text(
                            text = if (alertCount > 9) "9+" else alertCount.toString(),
                            color = Color.White,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    }
                }
            }

            Icon(
                imageVector = Icons.Rounded.ArrowDropDown,
                contentDescription = "Menu",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // Menu panel anchored below the button
        if (showProfileMenu) {
            val density = LocalDensity.current
            // Created each time the menu enters composition, starting at false and immediately
            // targeted to true, so every opening plays the grow-in. Closing removes the popup at
            // once, with no exit animation.
            val transitionState = remember { MutableTransitionState(false) }
            transitionState.targetState = true
            val transition = updateTransition(transitionState, label = "ProfileMenu")

            // Scale: 0.8f -> 1.0f
            val scale by transition.animateFloat(
                transitionSpec = { tween() },
                label = "scale"
            ) { targetState -> if (targetState) 1.0f else 0.8f }

            // Alpha: 0f -> 1f
            val alpha by transition.animateFloat(
                transitionSpec = { tween() },
                label = "alpha"
            ) { targetState -> if (targetState) 1.0f else 0.0f }

            // Re-created only when density changes; the provider converts the 4dp gap to pixels.
            val popupPositionProvider = remember(density) {
                BelowAnchorPositionProvider(offset = DpOffset(0.dp, 4.dp), density = density)
            }

            // focusable = true lets the popup take key input, and outside taps or back presses
            // arrive as onDismissRequest.
            Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = {
                    if (!forceMenuVisible) {
                        // Ignored while forceMenuVisible is true. Otherwise it clears all drag
                        // state, not just visibility, so a drag interrupted by dismissal leaves no
                        // highlight behind.
                        showProfileMenu = false
                        isDragging = false
                        dragScreenPosition = null
                        highlightedIndex = -1
                    }
                },
                properties = PopupProperties(focusable = true)
            ) {
                // Gives ProfileMenuPanel the popup's height constraint, from which it decides
                // compact mode.
                BoxWithConstraints {
                    ProfileMenuPanel(
                        scaleValue = scale,
                        alphaValue = alpha,
                        content = { compact ->
                        // Header shown only when profile data is available
                        if (profileHeaderData != null) {
                            // The header is skipped entirely when no profile data is given,
                            // leaving only the item list.
                            ProfileMenuHeader(profileImageUrl, profileHeaderData, compact = compact)
                            HorizontalDivider(thickness = 1.5.dp, color = Color(0xFF2BB0D3))
                        }

                        Column(
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .verticalScroll(rememberScrollState())
                                .background(Color.White)
                        ) {
                            // In the enclosing column, weight(1f, fill = false) lets the item list
                            // take at most the space left after the header and scroll once the
                            // panel's height cap is reached. Each item reports its screen bounds
                            // under its action index.
                            ProfileMenuItem(R.drawable.action_icon_sync, Color.Unspecified, T(R.string.profile_menu_sync), { showProfileMenu = false; onSyncNowClick() }, highlightedIndex == 0 && isDragging, compact = compact, onPositioned = { itemScreenBounds[0] = it })

                            // Index 1; its badge uses the same alertCount as the avatar badge.
                            ProfileMenuItemWithBadge(R.drawable.icon_alerts, Color.Unspecified, T(R.string.app_alerts_title), alertCount, { showProfileMenu = false; onAlertsClick() }, highlightedIndex == 1 && isDragging, compact = compact, onPositioned = { itemScreenBounds[1] = it })

                            // enabled = isOnline blocks clicks on this item while offline,
                            // matching the index 2 guard in the gesture handler.
                            ProfileMenuItem(
                                R.drawable.icon_my_certificates,
                                Color.Unspecified,
                                T(R.string.app_nav_my_certificates),
                                { showProfileMenu = false; onMyCertificatesClick() },
                                highlightedIndex == 2 && isDragging,
                                enabled = isOnline,
                                compact = compact,
                                onPositioned = { itemScreenBounds[2] = it }
                            )

                            ProfileMenuItem(R.drawable.icon_settings, Color.Unspecified, T(R.string.app_nav_settings), { showProfileMenu = false; onSettingsClick() }, highlightedIndex == 3 && isDragging, compact = compact, onPositioned = { itemScreenBounds[3] = it })

                            ProfileMenuItem(R.drawable.action_icon_logout, Color.Unspecified, T(R.string.app_nav_logout), { showProfileMenu = false; onLogoutClick() }, highlightedIndex == 4 && isDragging, compact = compact, onPositioned = { itemScreenBounds[4] = it })
                        }
                    },
                    maxHeightDp = Dp.Unspecified
                    )
                }
            }
        }
    }
}

/**
 * Draws a 48dp circle. With a URL it loads the image through Coil with a crossfade, cropped to
 * fill the circle; with null it shows "?" on the theme's primary color. dimmed lowers the whole
 * avatar to 60% opacity.
 */
@Composable
fun ProfileAvatar(imageUrl: String?, dimmed: Boolean = false) {
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .size(48.dp)
            .alpha(if (dimmed) 0.6f else 1.0f),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceVariant
    ) {
        if (imageUrl != null) {
            val imageRequest = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .build()
            AsyncImage(
                model = imageRequest,
                contentDescription = "Profile",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary),
                contentAlignment = Alignment.Center
            ) {
                Text("?", color = Color.White, fontSize = 18.sp)
            }
        }
    }
}

/**
 * Shows the avatar with an optional plan chip, then the name, an optional organization and the
 * email. compact trims the vertical padding from 12dp top and 10dp bottom to 6dp each.
 */
@Composable
fun ProfileMenuHeader(profileImageUrl: String?, headerData: ProfileHeaderData, compact: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(start = 12.dp, top = if (compact) 6.dp else 12.dp, end = 12.dp, bottom = if (compact) 6.dp else 10.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 1. Avatar with plan chip
        Box {
            ProfileAvatar(profileImageUrl)

            // 2. Plan chip at the bottom end of the avatar
            if (!headerData.planDisplay.isNullOrEmpty()) {
                // Shown only for a non-null, non-empty planDisplay; null colors fall back to a
                // blue chip with white text, and the offset pushes it 10dp past the avatar's right
                // edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(x = 10.dp, y = 0.dp) // Sticks out to the right
                        .background(headerData.planBackgroundColor ?: Color(0xFF1565C0), RoundedCornerShape(4.dp))
                        .padding(horizontal = 5.dp, vertical = 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = headerData.planDisplay,
                        color = headerData.planForegroundColor ?: Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 12.sp // Ensure tight text layout
                    )
                }
            }
        }

        // 3. Text Group (Vertically Centered)
        Column {
            Text(
                text = headerData.name,
                color = Color(0xFF1A1A1A),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // The organization line is optional and may wrap to two lines, while name and email
            // are each cut to one line with an ellipsis.
            if (!headerData.organizationName.isNullOrEmpty()) {
                Text(
                    text = headerData.organizationName,
                    color = Color(0xFF4A4A4A),
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Text(
                text = headerData.email,
                color = Color(0xFF4A4A4A),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Full-width row highlighted either by the drag selection (highlighted) or by its own press state.
 * Disabled items are never highlighted, ignore clicks and draw their text and icon at 38% alpha.
 */
@Composable
fun ProfileMenuItem(
    icon: Int,
    tint: Color,
    text: String,
    onClick: () -> Unit,
    highlighted: Boolean = false,
    enabled: Boolean = true,
    compact: Boolean = false,
    onPositioned: ((Rect) -> Unit)? = null
) {
    val view = LocalView.current
    // Pressed feedback comes from this state, because the clickable below uses indication = null
    // and shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Example: highlighted true with enabled false gives active false, so a disabled item stays
    // plain during a drag.
    val active = (highlighted || isPressed) && enabled

    val bgColor = if (active) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
    val textColor = when {
        !enabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        active -> MaterialTheme.colorScheme.onPrimaryContainer
        else -> MaterialTheme.colorScheme.onSurface
    }
    val iconColor = if (enabled) tint else tint.copy(alpha = 0.38f)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coords ->
                onPositioned?.let { cb ->
                    val loc = IntArray(2)
                    // Turns window bounds into screen bounds by adding the view's screen position,
                    // matching the pointer coordinates from the button's gesture handler. It is
                    // called again after layout changes such as scrolling.
                    view.getLocationOnScreen(loc)
                    val b = coords.boundsInWindow()
                    cb(
                        Rect(
                            b.left + loc[0],
                            b.top + loc[1],
                            b.right + loc[0],
                            b.bottom + loc[1]
                        )
                    )
                }
            }
            .background(bgColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = if (compact) 6.dp else 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = iconColor)
        Text(text, color = textColor, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
    }
}

/**
 * Same row layout and bounds reporting as ProfileMenuItem, but with no enabled flag and with a red
 * count badge at the icon's top-end corner.
 */
@Composable
fun ProfileMenuItemWithBadge(
    icon: Int,
    tint: Color,
    text: String,
    badgeCount: Int,
    onClick: () -> Unit,
    highlighted: Boolean = false,
    compact: Boolean = false,
    onPositioned: ((Rect) -> Unit)? = null
) {
    val view = LocalView.current
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val active = highlighted || isPressed

    val bgColor = if (active) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
    val textColor = if (active) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coords ->
                onPositioned?.let { cb ->
                    val loc = IntArray(2)
                    view.getLocationOnScreen(loc)
                    val b = coords.boundsInWindow()
                    cb(
                        Rect(
                            b.left + loc[0],
                            b.top + loc[1],
                            b.right + loc[0],
                            b.bottom + loc[1]
                        )
                    )
                }
            }
            .background(bgColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = if (compact) 6.dp else 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier) {
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)

            // Same rule as the avatar badge: hidden at zero or below and "9+" above 9, so the
            // preview's 12 shows "9+".
            if (badgeCount > 0) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 4.dp, y = (-4).dp)
                        .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                        .background(Color.Red, CircleShape)
                        .padding(horizontal = 3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (badgeCount > 9) "9+" else badgeCount.toString(),
                        color = Color.White,
                        fontSize = 8.sp,
                        lineHeight = 8.sp
                    )
                }
            }
        }
        Text(text, color = textColor, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
    }
}

/**
 * Renders the full panel with sample header data and no-op, unhighlighted items.
 */
@Preview
@Composable
private fun ProfileMenuPreview() {
    AirDataTheme(false) {
        ProfileMenuPreviewContent()
    }
}

@Preview
@Composable
private fun ProfileMenuHeaderPreview() {
    AirDataTheme(false) {
       ProfileMenuHeaderPreviewContent()
    }
}

/**
 * Places the profile menu just below its anchor (the avatar), its end edge lined up with the
 * anchor's end, moved by [offset] and kept inside the window.
 */
internal class BelowAnchorPositionProvider(
    private val offset: DpOffset,
    private val density: Density,
) : PopupPositionProvider {
    /**
     * In left-to-right layouts the popup's right edge meets the anchor's right edge, shifted by
     * dx. In right-to-left layouts the popup starts at the anchor's left edge, shifted the other
     * way. Both axes are then clamped into the window.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val dx = with(density) { offset.x.roundToPx() }
        val dy = with(density) { offset.y.roundToPx() }
        val endAligned = if (layoutDirection == LayoutDirection.Ltr) {
            // Example: anchor right edge at 1000px, popup 560px wide and dx 0 give x = 440.
            anchorBounds.right - popupContentSize.width + dx
        } else {
            anchorBounds.left - dx
        }
        // The upper bound is floored at 0 so coerceIn never gets a max below its min, which would
        // throw; a popup wider than the window is pinned at 0.
        val x = endAligned.coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0))
        // Example: anchor bottom 400, dy 8px (4dp at density 2), popup 500 high and window 800
        // high: y = 408 is clamped to 300, so the popup moves up over the anchor instead of
        // leaving the window.
        val y = (anchorBounds.bottom + dy).coerceIn(0, (windowSize.height - popupContentSize.height).coerceAtLeast(0))
        return IntOffset(x, y)
    }
}

/**
 * The menu card: 280dp wide, rounded and raised, growing in with [scaleValue] and [alphaValue].
 * [content] gets whether the space is short (then the compact layout is used).
 */
@Composable
internal fun BoxWithConstraintsScope.ProfileMenuPanel(
    scaleValue: Float,
    alphaValue: Float,
    content: @Composable ColumnScope.(compact: Boolean) -> Unit,
    maxHeightDp: Dp = Dp.Unspecified,
) {
    // A given maxHeightDp can only lower the limit below the incoming constraint. Example: a 320dp
    // constraint with Unspecified gives 320dp, which is under 340dp, so compact is true; a 600dp
    // constraint gives the regular layout.
    val available = if (maxHeightDp != Dp.Unspecified) minOf(maxHeightDp, maxHeight) else maxHeight
    val compact = available < COMPACT_MENU_MAX_HEIGHT
    Surface(
        modifier = Modifier
            .width(280.dp)
            .heightIn(max = available)
            .graphicsLayer {
                // graphicsLayer scaling does not change the measured size, so the position
                // provider works with the full-size panel while it animates.
                scaleX = scaleValue
                scaleY = scaleValue
                alpha = alphaValue
                // The pivot is the top-right corner, so in left-to-right layouts the card grows
                // from the corner nearest the avatar.
                transformOrigin = TransformOrigin(1f, 0f)
            },
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        shadowElevation = 8.dp,
    ) {
        // Column gives content a ColumnScope, which the menu needs for the weight on its item
        // list.
        Column { content(compact) }
    }
}

@Composable
private fun ProfileMenuPreviewContent() {
    // ProfileMenuPanel is an extension on BoxWithConstraintsScope, so the preview has to provide
    // that scope.
    BoxWithConstraints {
        ProfileMenuPanel(
            scaleValue = 1f,
            alphaValue = 1f,
            content = { compact ->
                ProfileMenuHeader(null, previewHeaderData, compact = compact)
                HorizontalDivider(thickness = 1.5.dp, color = Color(0xFF2BB0D3))
                Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()).background(Color.White)) {
                    ProfileMenuItem(R.drawable.action_icon_sync, Color.Unspecified, "Sync", {}, false, compact = compact)
                    ProfileMenuItemWithBadge(R.drawable.icon_alerts, Color.Unspecified, "Alerts", 12, {}, false, compact = compact)
                    ProfileMenuItem(R.drawable.icon_my_certificates, Color.Unspecified, "My Certificates", {}, false, compact = compact)
                    ProfileMenuItem(R.drawable.icon_settings, Color.Unspecified, "Settings", {}, false, compact = compact)
                    ProfileMenuItem(R.drawable.action_icon_logout, Color.Unspecified, "Logout", {}, false, compact = compact)
                }
            },
        )
    }
}

@Composable
private fun ProfileMenuHeaderPreviewContent() {
    ProfileMenuHeader(null, previewHeaderData)
}

/**
 * Sample header used only by the two previews; both plan colors are set, so the chip's fallback
 * colors are not used.
 */
private val previewHeaderData = ProfileHeaderData(
    name = "Alex Morgan",
    email = "alex@mail.example",
    organizationName = "Example Drones LLC",
    planDisplay = "Ent",
    planForegroundColor = Color(0xFF1565C0),
    planBackgroundColor = Color.White,
)
