/*
 * Draws the app's main navigation bar in Jetpack Compose: a bottom bar in portrait and a vertical
 * rail on the start side in landscape, chosen from the configuration orientation. Both layouts
 * read the current route from the NavController's back stack, so the highlighted tab follows
 * navigation rather than local state. Each tab either navigates with the same save-and-restore
 * options or fires its reselect callback. The round center button turns raw pointer input into a
 * tap, or a long press followed by drag positions in window coordinates and a final release. Item
 * and button bounds go to the onboarding target registry, and the landscape rail also reports a
 * notch offset.
 */
package com.brivevia.uav.app.activity.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.brivevia.uav.app.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * How long a pointer must stay down on the center button before the gesture becomes a long press;
 * a release within these milliseconds counts as a tap.
 */
private const val LONG_PRESS_TIMEOUT_MS = 400L

/**
 * Builds a closed outline of a bar with rounded top corners and a semicircular arc in the middle
 * of the top edge, in the pixel units of the given size. The path runs along the bottom, up the
 * right edge, around the top-right corner, along the top to the arc, over the arc, on to the
 * top-left corner and back down. With width 400, cornerRadius 20 and notchRadius 30, the top runs
 * from x=380 to 230, the arc spans 230 to 170, and the top resumes to x=20.
 */
fun drawBottomNavBarPath(
    size: Size,
    cornerRadius: Float,
    notchRadius: Float
): Path {
    val path = Path()
    
    val width = size.width
    val height = size.height
    
    // Start at bottom-left corner
    path.moveTo(0f, height)
    // Go to bottom-right corner
    path.lineTo(width, height)
    // Go up to just before top-right corner
    path.lineTo(width, cornerRadius)
    // Top-right corner curve
    val rightCornerRect = Rect(width - 2 * cornerRadius, 0f, width, 2 * cornerRadius)
    // Starts at the corner oval's 0° point and sweeps -90° toward the top, ending at (width -
    // cornerRadius, 0) so the next line continues along the top edge.
    path.arcTo(rightCornerRect, 0f, -90f, false)
    
    // Line to start of notch
    val notchStart = width / 2f + notchRadius
    // The straight edge stops at the right end of the arc's bounding box, so the arc starts
    // exactly where the line ends and no jump appears.
    path.lineTo(notchStart, 0f)
    
    // Notch arc centered on the top edge
    val notchRect = Rect(
        left = width / 2f - notchRadius,
        top = -notchRadius,
        right = width / 2f + notchRadius,
        bottom = notchRadius
    )
    // Starting at 0° (x = width/2 + notchRadius, y = 0), a -180° sweep passes through the oval's
    // top point at y = -notchRadius, so this arc rises above the top of the given size before
    // ending at x = width/2 - notchRadius.
    path.arcTo(notchRect, 0f, -180f, false)
    
    // Line to top-left corner
    path.lineTo(cornerRadius, 0f)
    // Top-left corner curve
    val leftCornerRect = Rect(0f, 0f, 2 * cornerRadius, 2 * cornerRadius)
    // Starts at 270°, the oval's top point (cornerRadius, 0), and sweeps -90° to its left point
    // (0, cornerRadius), leaving the path ready to drop straight down the left edge.
    path.arcTo(leftCornerRect, 270f, -90f, false)
    // Line to bottom-left corner
    path.lineTo(0f, height)
    
    path.close()
    return path
}

/**
 * Renders the bar for the current orientation. Every callback but onCenterButtonClick is optional.
 * A null reselect callback makes tapping the selected tab do nothing. A non-null onMissionsClick
 * replaces both the Missions tab's navigation and its reselect handling. Only the landscape branch
 * invokes onNotchPositionChanged.
 */
@Composable
fun CustomBottomNavigation(
    navController: NavController,
    onCenterButtonClick: () -> Unit,
    onOkToFlyReselect: (() -> Unit)? = null,
    onMissionsReselect: (() -> Unit)? = null,
    onMissionsClick: (() -> Unit)? = null,
    onEquipmentReselect: (() -> Unit)? = null,
    onDataReselect: (() -> Unit)? = null,
    onCenterLongPressStart: (() -> Unit)? = null,
    onCenterDrag: ((Offset) -> Unit)? = null,
    onCenterRelease: (() -> Unit)? = null,
    onNotchPositionChanged: ((Int) -> Unit)? = null
) {
    // The registry can be null, so every registration below uses a safe call and is skipped when
    // none is provided.
    val targetRegistry = LocalOnboardingTargetRegistry.current
    // Collected as state, so each navigation recomposes the bar and moves the highlight.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Falls back to "ok_to_fly" while there is no back stack entry or the destination has no
    // route, so that tab shows as selected on first composition.
    val currentRoute = navBackStackEntry?.destination?.route ?: "ok_to_fly"
    
    // Determine orientation
    val configuration = LocalConfiguration.current
    // Orientation comes from the configuration, so a rotation recomposes into the other branch
    // instead of adapting one layout.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current

    // Safe area detection (Display Cutout)
    val displayCutoutLeftPadding = WindowInsets.displayCutout.asPaddingValues().calculateStartPadding(layoutDirection)

    // Portrait: a full-width bar at the bottom, with the center button in the middle of five
    // equal-weight slots.
    if (!isLandscape) {
        // --- PORTRAIT MODE ---
        
        val fontScale = density.fontScale
        // The navigation-bar inset is added to the height and then padded off the row, so the
        // background reaches the screen edge while items stay above the system bar.
        val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // Label line height estimated as 1.5 times the 12sp label converted to dp, so it grows
        // with the user's font scale; at scale 1 this is 18dp.
        val textHeight = with(density) { 12.sp.toDp() } * 1.5f
        // At font scale 1 this totals 24 + 40 + 1 + 18 + 6 = 89dp.
        val contentHeight = 24.dp + 40.dp + 1.dp + textHeight + 6.dp // Notch + Icon + Spacer + Text + bottom gap
        // A floor that also scales with text size: 80dp at scale 1, 104dp at scale 1.3.
        val minHeight = (80 * fontScale).dp
        // The larger of content height and floor, plus the inset; at scale 1 with a 48dp inset
        // this gives 89 + 48 = 137dp.
        val navHeight = maxOf(contentHeight, minHeight) + bottomPadding
        // Adds 24dp above the bar. The bar is aligned to the bottom of this box, leaving a strip
        // on top for anything drawn past the bar's top edge.
        val totalHeight = 24.dp + navHeight

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(totalHeight)
        ) {
            // Bar with a semicircle notch at the top center
            TopNotchContainer(
                Modifier
                    .fillMaxWidth()
                    .height(navHeight)
                    .align(Alignment.BottomCenter),
                36.dp,
                14.dp,
                4.dp
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = bottomPadding),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping another tab pops the back stack to the graph's start destination
                    // while saving state, avoids stacking a second copy of the target, and
                    // restores the target's saved state. Tapping the current tab calls the
                    // reselect callback instead.
                    NavigationItem(modifier = Modifier.weight(1f), route = "ok_to_fly", currentRoute = currentRoute, label = T(R.string.app_nav_ok_to_fly_title), iconRes = R.drawable.ic_nav_ok_to_fly, selectedIconRes = R.drawable.ic_nav_ok_to_fly_selected, onClick = { if (currentRoute != "ok_to_fly") { navController.navigate("ok_to_fly") { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true } } else { onOkToFlyReselect?.invoke() } })
                    NavigationItem(modifier = Modifier.weight(1f), route = "data", currentRoute = currentRoute, label = T(R.string.app_nav_data_title), iconRes = R.drawable.ic_nav_data, selectedIconRes = R.drawable.ic_nav_data_selected, onClick = { if (currentRoute != "data") { navController.navigate("data") { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true } } else { onDataReselect?.invoke() } })
                    // This slot has the same weight as each tab, so the center button sits at the
                    // exact horizontal middle of the row.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // Registered under "cta_button" on every layout pass, so the registry
                        // always holds the button's latest window bounds.
                        CenterActionButton(
                            onClick = onCenterButtonClick,
                            onLongPressStart = onCenterLongPressStart,
                            onDrag = onCenterDrag,
                            onRelease = onCenterRelease,
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                targetRegistry?.register("cta_button", coordinates.boundsInWindow())
                            }
                        )
                    }
                    // When onMissionsClick is provided it handles every tap, including taps while
                    // Missions is already selected, and no navigation happens here.
                    NavigationItem(modifier = Modifier.weight(1f).onGloballyPositioned { targetRegistry?.register("nav_missions", it.boundsInWindow()) }, route = "missions", currentRoute = currentRoute, label = T(R.string.app_nav_missions), iconRes = R.drawable.ic_nav_mission, selectedIconRes = R.drawable.ic_nav_mission_selected, onClick = { if (onMissionsClick != null) { onMissionsClick.invoke() } else if (currentRoute != "missions") { navController.navigate("missions") { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true } } else { onMissionsReselect?.invoke() } })
                    NavigationItem(modifier = Modifier.weight(1f).onGloballyPositioned { targetRegistry?.register("nav_equipment", it.boundsInWindow()) }, route = "equipment", currentRoute = currentRoute, label = T(R.string.app_nav_equipment), iconRes = R.drawable.ic_nav_equipment, selectedIconRes = R.drawable.ic_nav_equipment_selected, onClick = { if (currentRoute != "equipment") { navController.navigate("equipment") { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true } } else { onEquipmentReselect?.invoke() } })
                }
            }

        } // Close outer Box wrap

    } else {
        // --- LANDSCAPE MODE ---
        
        val labels = listOf(
            T(R.string.app_nav_ok_to_fly_title),
            T(R.string.app_nav_data_title),
            T(R.string.app_nav_missions),
            T(R.string.app_nav_equipment)
        )
        // Landscape: a vertical rail whose width fits the widest label.
        val textMeasurer = rememberTextMeasurer()
        val landscapeTextStyle = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp)
        // Measured in pixels with the same 12sp labelSmall style the rail uses, and recomputed
        // only when the label list changes.
        val maxTextWidthPx = remember(labels) {
            labels.maxOf { textMeasurer.measure(it, landscapeTextStyle).size.width }
        }
        // Widest label plus 16dp, never narrower than 80dp. A 130px label at density 2 gives 65 +
        // 16 = 81dp, while a 100px label gives 66dp and falls back to 80dp.
        val fixedWidth = with(density) { maxTextWidthPx.toDp() } + 16.dp
        val navBarContainerWidth = maxOf(fixedWidth, 80.dp)

        // Safe area detection
        val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        val rightInset = WindowInsets.navigationBars.asPaddingValues().calculateStartPadding(layoutDirection)
        // Takes the larger of the display-cutout start padding and the navigation bar's start
        // padding, so the rail clears whichever one occupies the start edge.
        val landscapeInset = maxOf(displayCutoutLeftPadding, rightInset)
        // Pulls the rail 12dp into that inset, clamped at zero below: a 32dp inset gives a 20dp
        // offset, and an 8dp inset gives 0dp.
        val safeStartPadding = landscapeInset - 12.dp

        val leftAlignedStartPadding = safeStartPadding.coerceAtLeast(0.dp)

        val statusTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        
        // Screen heights above 500dp get looser spacing and larger icon slots; 500dp or less uses
        // the compact values.
        val isLargeScreen = configuration.screenHeightDp > 500
        val verticalPadding = if (isLargeScreen) 44.dp else 38.dp
        val rowSpacing = if (isLargeScreen) 16.dp else 4.dp
        val iconSize = if (isLargeScreen) 40.dp else 34.dp
        
        // Width is start offset + content width + 20dp. The same sum is repeated in the Surface
        // width and in the notch computation below, so all three must change together.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(leftAlignedStartPadding + navBarContainerWidth + 20.dp)
        ) {
            val fixedHeight = 80.dp
            
            // Shape
            val MyShape = RightNotchShape(40.dp, 20.dp)
            
            // The bar itself
            Surface(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(leftAlignedStartPadding + navBarContainerWidth + 20.dp) // Explicitly defined width
                    .shadow(
                        12.dp, 
                        MyShape, 
                        clip = false,
                        ambientColor = Color(0x26000000), 
                        spotColor = Color(0x40000000)
                    )
                    .onGloballyPositioned { coords ->
                        val buttonWidthPx = coords.size.width.toInt() * (20f / (leftAlignedStartPadding + navBarContainerWidth + 20.dp).value)
                        // Converts the 20dp end strip to pixels by its share of the total dp
                        // width, then subtracts it from the measured width, giving the x where
                        // that strip starts. A 120dp rail measured as 240px gives 240 × 20/120 =
                        // 40px, so 200 is reported; this runs on every layout pass.
                        val shiftLeftPx = (coords.size.width.toInt() - buttonWidthPx)
                        onNotchPositionChanged?.invoke(shiftLeftPx.toInt())
                    },
                shape = MyShape,
                color = MaterialTheme.colorScheme.surfaceContainer,
                tonalElevation = 0.dp,
                shadowElevation = 12.dp 
            ) {}

            // Upper Group: OK to Fly, Data
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.5f)
                    .width(navBarContainerWidth)
                    .offset(x = leftAlignedStartPadding, y = 0.dp)
                    .padding(top = statusTopPadding, bottom = verticalPadding),
                verticalArrangement = Arrangement.spacedBy(rowSpacing, Alignment.Bottom),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same navigation rule as portrait. This column takes the top half and stacks its
                // items toward its bottom, ending verticalPadding above the vertical center.
                NavigationItem(route = "ok_to_fly", currentRoute = currentRoute, label = T(R.string.app_nav_ok_to_fly_title), iconRes = R.drawable.ic_nav_ok_to_fly, selectedIconRes = R.drawable.ic_nav_ok_to_fly_selected, size = iconSize, onClick = { if (currentRoute != "ok_to_fly") { navController.navigate("ok_to_fly") { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true } } else { onOkToFlyReselect?.invoke() } })
                NavigationItem(route = "data", currentRoute = currentRoute, label = T(R.string.app_nav_data_title), iconRes = R.drawable.ic_nav_data, selectedIconRes = R.drawable.ic_nav_data_selected, size = iconSize, onClick = { if (currentRoute != "data") { navController.navigate("data") { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true } } else { onDataReselect?.invoke() } })
            }
            
            // Lower Group: Missions, Equipment
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.5f)
                    .width(navBarContainerWidth)
                    .offset(x = leftAlignedStartPadding, y = 0.dp)
                    .align(Alignment.BottomStart)
                    .padding(top = verticalPadding, bottom = bottomInset),
                verticalArrangement = Arrangement.spacedBy(rowSpacing, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The lower column is aligned to the bottom and stacks toward its top, starting
                // verticalPadding below center. The two groups mirror each other around the
                // middle, where the center button sits.
                NavigationItem(modifier = Modifier.onGloballyPositioned { targetRegistry?.register("nav_missions", it.boundsInWindow()) }, route = "missions", currentRoute = currentRoute, label = T(R.string.app_nav_missions), iconRes = R.drawable.ic_nav_mission, selectedIconRes = R.drawable.ic_nav_mission_selected, size = iconSize, onClick = { if (onMissionsClick != null) { onMissionsClick.invoke() } else if (currentRoute != "missions") { navController.navigate("missions") { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true } } else { onMissionsReselect?.invoke() } })
                NavigationItem(modifier = Modifier.onGloballyPositioned { targetRegistry?.register("nav_equipment", it.boundsInWindow()) }, route = "equipment", currentRoute = currentRoute, label = T(R.string.app_nav_equipment), iconRes = R.drawable.ic_nav_equipment, selectedIconRes = R.drawable.ic_nav_equipment_selected, size = iconSize, onClick = { if (currentRoute != "equipment") { navController.navigate("equipment") { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true } } else { onEquipmentReselect?.invoke() } })
            }

            // Aligned to the vertical middle of the rail's end edge and moved 14dp inward. It is
            // composed after the Surface and both columns, so it draws on top of them.
            CenterActionButton(
                onClick = onCenterButtonClick,
                onLongPressStart = onCenterLongPressStart,
                onDrag = onCenterDrag,
                onRelease = onCenterRelease,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = (-14).dp)
                    .onGloballyPositioned { coordinates ->
                        targetRegistry?.register("cta_button", coordinates.boundsInWindow())
                    }
            )
        }
    }
}

/**
 * One tab: a tappable icon slot above a one-line label that shrinks its font until it fits.
 * Selection comes only from comparing route with currentRoute.
 */
@Composable
internal fun NavigationItem(
    modifier: Modifier = Modifier,
    route: String,
    currentRoute: String,
    label: String,
    iconRes: Int,
    selectedIconRes: Int,
    size: Dp = 40.dp,
    onClick: () -> Unit
) {
    val selected = route == currentRoute
    val textColor = if (selected) Color(0xFF2BB0D4) else Color(0xFF4C626A)
    val currentIconRes = if (selected) selectedIconRes else iconRes

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The icon slot is clickable with no ripple, using its own interaction source. When
        // selected, a circular secondaryContainer background is painted behind the icon.
        Box(
            modifier = Modifier
                .size(size)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
                .background(
                    color = if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
                    shape = androidx.compose.foundation.shape.CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // Unspecified tint draws the drawable in its own colors, which is why selection swaps
            // the drawable instead of recoloring it.
            Icon(
                painter = painterResource(currentIconRes),
                contentDescription = label,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.height(1.dp))
        // Every label starts at 12sp. fontSize and isReady are remembered, so the shrinking
        // carries over from one layout pass to the next.
        val initialFontSize = 12.sp
        val fontSize = remember { mutableStateOf(initialFontSize) }
        val isReady = remember { mutableStateOf(false) }
        // The label is clickable with the same onClick, so tapping the text acts like tapping the
        // icon.
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .drawWithContent { if (isReady.value) drawContent() }
                .clickable(onClick = onClick),
            color = textColor,
            fontSize = fontSize.value,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            softWrap = false,
            maxLines = 1,
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.didOverflowWidth) {
                    // Each overflowing layout multiplies the size by 0.9, which recomposes and
                    // lays the text out again: 12 → 10.8 → 9.72 → 8.75 → 7.87sp. At or below 8sp
                    // the label is shown even if it still overflows.
                    if (fontSize.value > 8.sp) {
                        fontSize.value = fontSize.value * 0.9f
                    } else {
                        isReady.value = true
                    }
                } else {
                    // drawWithContent skips drawing until isReady is set, so the oversized layouts
                    // in between are never visible.
                    isReady.value = true
                }
            }
        )
    }
}

/**
 * A 64dp round primary-colored button with its own gesture loop for taps and long-press drags.
 * Drag positions are reported in window coordinates, and onRelease follows each long press once
 * its tracking loop ends.
 */
@Composable
internal fun CenterActionButton(
    onClick: () -> Unit,
    onLongPressStart: (() -> Unit)? = null,
    onDrag: ((Offset) -> Unit)? = null,
    onRelease: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val haptic = LocalHapticFeedback.current
    
    // Use rememberUpdatedState to ensure the latest lambda is always called inside gesture handling
    val currentOnClick = rememberUpdatedState(onClick)
    // The callbacks are wrapped in State because pointerInput(Unit) keeps one coroutine alive for
    // the node. Reading .value inside it picks up lambdas passed on later recompositions.
    val currentOnLongPressStart = rememberUpdatedState(onLongPressStart)
    val currentOnDrag = rememberUpdatedState(onDrag)
    val currentOnRelease = rememberUpdatedState(onRelease)

    // The box's window position, refreshed on each layout. It turns pointer positions local to the
    // button into window coordinates.
    var buttonPositionInWindow by remember { mutableStateOf(Offset.Zero) }
    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            buttonPositionInWindow = coordinates.positionInWindow()
        }
    ) {
        val pointerModifier = Modifier
            .size(64.dp)
            .shadow(4.dp, CircleShape, clip = false)
            .pointerInput(Unit) {
                // Each pass of this loop is one gesture, starting from a fresh first down.
                awaitEachGesture {
                    val down = awaitFirstDown()
                    var released = false
                    // released is set only if waitForUpOrCancellation returns before the timeout.
                    // This tells a timeout (null, released false) apart from a cancelled press
                    // (null, released true).
                    val up = withTimeoutOrNull(LONG_PRESS_TIMEOUT_MS) {
                        waitForUpOrCancellation().also { released = true }
                    }
                    // A cancelled press, where the up result is null, fires no callback at all.
                    if (released) {
                        // Released before the timeout: plain tap
                        if (up != null) {
                            // Consuming the up stops other pointer handlers from treating it as
                            // their own tap.
                            up.consume()
                            currentOnClick.value()
                        }
                    } else {
                        // Held past the timeout: long press, then follow the pointer until release
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        currentOnLongPressStart.value?.invoke()
                        // Tracks only the pointer that started the gesture. The loop ends when
                        // that pointer is missing from an event or lifted, and every event while
                        // it is still down, moved or not, reports a position.
                        while (true) {
                            val event = awaitPointerEvent()
                            val change = event.changes.firstOrNull { it.id == down.id } ?: break
                            change.consume()
                            if (!change.pressed) {
                                break
                            }
                            // Local position plus the box's window position: with the box at (100,
                            // 800) and the pointer at (30, 20) inside the button, (130, 820) is
                            // reported.
                            currentOnDrag.value?.invoke(buttonPositionInWindow + change.position)
                        }
                        // Called once after the loop, however it ended.
                        currentOnRelease.value?.invoke()
                    }
                }
            }
        // This surface carries the gesture modifier and the shadow, so the touch target is the
        // 64dp circle.
        Surface(
            modifier = pointerModifier,
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primary,
            tonalElevation = 0.dp,
            shadowElevation = 2.dp
        ) {}
    }
}

/**
 * Phone-sized portrait preview, so the portrait branch renders with a fresh NavController and a
 * no-op center callback.
 */
@Preview(showBackground = true, device = "spec:width=411dp,height=891dp")
@Composable
private fun CustomBottomNavigationPreview() {
    AirDataTheme(false) {
        CustomBottomNavigation(
            navController = rememberNavController(),
            onCenterButtonClick = {}
        )
    }
}
