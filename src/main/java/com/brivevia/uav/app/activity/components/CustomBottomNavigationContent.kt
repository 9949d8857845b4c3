/*
 * Builds the app's bottom navigation bar: four tabs with an empty slot in the middle, plus a
 * center action button drawn over that slot. A tap on a tab navigates to its route, or, when that
 * tab is already the current route, calls an optional re-tap callback. A gate callback, when set,
 * takes over taps on the Missions tab instead. The Missions tab, the Equipment tab and the center
 * button report their window bounds to an optional onboarding registry each time they are
 * positioned. The caller supplies the current route, the NavController and the bottom inset, then
 * calls the instance from a composable.
 */
package com.brivevia.uav.app.activity.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * Every input is a constructor value, so the caller needs a new instance whenever currentRoute or
 * a callback changes; invoke reads these values both while composing and when a tap fires.
 * navBarBottom is added to the row's bottom padding and subtracted from the center button's
 * vertical offset, which lifts both by the same amount.
 */
class CustomBottomNavigationContent(
    private val navBarBottom: Dp,
    private val onCenterButtonClick: () -> Unit,
    private val onCenterButtonLongPressStart: () -> Unit,
    private val onCenterButtonDrag: (Offset) -> Unit,
    private val onCenterButtonRelease: () -> Unit,
    private val onboardingRegistry: OnboardingTargetRegistry?,
    private val currentRoute: String,
    private val navController: NavController,
    /**
     * Re-tap handlers: fired when the user taps the already-active tab.
     */
    private val onOkToFlyTabToggle: (() -> Unit)? = null,
    private val onDataTabToggle: (() -> Unit)? = null,
    /**
     * Gate for the Missions tab: when set, tapping Missions calls this
     * instead of navigating or re-tapping.
     */
    private val onMissionsGated: (() -> Unit)? = null,
    /**
     * Re-tap handler for the Missions tab. Fires only when the user taps the
     * already-active Missions tab.
     */
    private val onMissionsTabToggle: (() -> Unit)? = null,
    /**
     * Re-tap handler for the Equipment tab.
     */
    private val onEquipmentTabToggle: (() -> Unit)? = null
) {

    /**
     * As an operator, invoke lets a composable render the bar by calling the instance directly, as
     * in content().
     */
    @Composable
    operator fun invoke() {
        // The Row and the center button both align to the Box's bottom center. The Row splits its
        // width into five equal-weight slots: four tabs and the Spacer in the third slot, so the
        // horizontally centered button lands over that empty slot. For example, with navBarBottom
        // of 24.dp, the row gets 28.dp of bottom padding and the button is raised by 38.dp.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Navigation bar row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = 4.dp,
                        end = 4.dp,
                        top = 24.dp,
                        bottom = 4.dp  + navBarBottom
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // OK to Fly navigation item
                NavigationItem(
                    modifier = Modifier.weight(1f),
                    route = "ok_to_fly",
                    currentRoute = currentRoute,
                    label = T(R.string.app_nav_ok_to_fly_title),
                    iconRes = R.drawable.ic_nav_ok_to_fly,
                    selectedIconRes = R.drawable.ic_nav_ok_to_fly_selected,
                    onClick = {
                        if (currentRoute != "ok_to_fly") {
                            // The route string must name a destination in the NavController's
                            // graph; otherwise navigate throws an IllegalArgumentException.
                            navController.navigate("ok_to_fly") {
                                // Popping back to the graph's start destination keeps the back
                                // stack from growing with each tab switch. saveState stores the
                                // state of the tab being left, so restoreState can bring it back
                                // on a later return.
                                popUpTo(navController.graph.startDestinationId) { saveState = true }
                                // launchSingleTop prevents a second copy of the destination when
                                // it is already on top of the stack.
                                launchSingleTop = true
                                restoreState = true
                            }
                        } else {
                            // When this callback is null, tapping the active tab does nothing.
                            onOkToFlyTabToggle?.invoke()
                        }
                    }
                )

                // Data navigation item
                NavigationItem(
                    modifier = Modifier.weight(1f),
                    route = "data",
                    currentRoute = currentRoute,
                    label = T(R.string.app_nav_data_title),
                    iconRes = R.drawable.ic_nav_data,
                    selectedIconRes = R.drawable.ic_nav_data_selected,
                    onClick = {
                        if (currentRoute != "data") {
                            // The Data tab uses the same navigate options as the OK to Fly tab, so
                            // switching between tabs keeps one saved state per tab.
                            navController.navigate("data") {
                                popUpTo(navController.graph.startDestinationId) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        } else {
                            // Runs only when Data is already the current route; a null callback
                            // makes the re-tap a no-op.
                            onDataTabToggle?.invoke()
                        }
                    }
                )
                
                // Center spacer for the CTA button (inside the nav bar)
                Spacer(modifier = Modifier.weight(1f))
                
                // Missions navigation item
                NavigationItem(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            // Registers the Missions tab bounds as an onboarding target.
                            onboardingRegistry?.register(
                                "nav_missions",
                                coordinates.boundsInWindow()
                            )
                        },
                    route = "missions",
                    currentRoute = currentRoute,
                    label = T(R.string.app_nav_missions),
                    iconRes = R.drawable.ic_nav_mission,
                    selectedIconRes = R.drawable.ic_nav_mission_selected,
                    onClick = {
                        // A gate handler, when present, takes over the tap.
                        if (onMissionsGated != null) {
                            // The gate is checked first, so while onMissionsGated is set, a tap on
                            // Missions never navigates and never calls onMissionsTabToggle, even
                            // when Missions is the current route.
                            onMissionsGated()
                        } else if (currentRoute != "missions") {
                            // Reached only when no gate is set and another tab is current; the
                            // options match those of the other tabs.
                            navController.navigate("missions") {
                                popUpTo(navController.graph.startDestinationId) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        } else {
                            // Reached only with no gate set and Missions already current.
                            onMissionsTabToggle?.invoke()
                        }
                    }
                )
                
                // Equipment navigation item
                NavigationItem(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            // Registers the Equipment tab bounds as an onboarding target.
                            onboardingRegistry?.register(
                                "nav_equipment",
                                coordinates.boundsInWindow()
                            )
                        },
                    route = "equipment",
                    currentRoute = currentRoute,
                    label = T(R.string.app_nav_equipment),
                    iconRes = R.drawable.ic_nav_equipment,
                    selectedIconRes = R.drawable.ic_nav_equipment_selected,
                    onClick = {
                        if (currentRoute != "equipment") {
                            // Equipment follows the same navigate-or-re-tap pattern as OK to Fly
                            // and Data, with no gate.
                            navController.navigate("equipment") {
                                popUpTo(navController.graph.startDestinationId) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        } else {
                            // A null callback makes a re-tap on the active Equipment tab a no-op.
                            onEquipmentTabToggle?.invoke()
                        }
                    }
                )
                
            }
            
            // Center action button, shifted up over the nav bar.
            CenterActionButton(
                onClick = onCenterButtonClick,
                onLongPressStart = onCenterButtonLongPressStart,
                onDrag = onCenterButtonDrag,
                onRelease = onCenterButtonRelease,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(x = 0.dp, y = (-14).dp  - navBarBottom)
                    .onGloballyPositioned { coordinates ->
                        onboardingRegistry?.register(
                            "cta_button",
                            coordinates.boundsInWindow()
                        )
                    }
            )
        }
    }
}
