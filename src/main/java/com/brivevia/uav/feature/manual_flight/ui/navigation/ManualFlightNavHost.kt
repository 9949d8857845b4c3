package com.brivevia.uav.feature.manual_flight.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.screen.EquipmentPickerScreen

/**
 * Navigation host for the manual flight feature module.
 *
 * Shows [addFlightContent] as the base screen and slides the equipment picker
 * in horizontally as an overlay above it.
 *
 * Back navigation is handled internally: pressing back while the picker is
 * shown closes the picker.
 *
 * @param modifier Layout modifier.
 */
@Composable
fun ManualFlightNavHost(
    isVisible: Boolean,
    onDronePicked: (String) -> Unit,
    onBatteryPicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    addFlightContent: @Composable (
        onPickDrone: () -> Unit,
        onPickBattery: () -> Unit,
    ) -> Unit,
) {
    // Null means the picker is hidden; a non-null value is the tab the picker opens on.
    var overlay by remember { mutableStateOf<EquipmentTab?>(null) }

    Box(modifier = modifier.fillMaxSize()) {
        val pickDrone = remember { { overlay = EquipmentTab.DRONES } }
        val pickBattery = remember { { overlay = EquipmentTab.BATTERIES } }

        // Base content always shows addFlightContent below
        addFlightContent(pickDrone, pickBattery)

        // Overlay layer shown above flight screens (no layout shift on the base)
        val easing = remember { CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f) }
        val overlayVisible = overlay != null
        // Drawn after the base content so it stacks above it. The offset lambdas use the full
        // width, so the picker enters from and leaves past the right edge.
        AnimatedVisibility(
            visible = overlayVisible,
            enter = slideInHorizontally(tween(300, easing = easing)) { it },
            exit = slideOutHorizontally(tween(300, easing = easing)) { it },
        ) {
            // While sliding out, the content stays composed after overlay is already null, so it
            // falls back to DRONES to keep a non-null tab.
            val currentTab = overlay ?: EquipmentTab.DRONES
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceContainerLow),
            ) {
                // Keyed on the tab and both callbacks so a pick always reaches the current
                // handler; clearing overlay afterwards closes the picker.
                val onPick = remember(currentTab, onDronePicked, onBatteryPicked) {
                    { id: String ->
                        when (currentTab) {
                            EquipmentTab.DRONES -> onDronePicked(id)
                            EquipmentTab.BATTERIES -> onBatteryPicked(id)
                        }
                        overlay = null
                    }
                }
                val onClose = remember { { overlay = null } }
                EquipmentPickerScreen(
                    currentTab,
                    onPick,
                    onClose,
                )
            }
        }
    }

    // Enabled only while the picker is shown, so otherwise back goes to outer handlers.
    BackHandler(enabled = overlay != null) { overlay = null }
}
