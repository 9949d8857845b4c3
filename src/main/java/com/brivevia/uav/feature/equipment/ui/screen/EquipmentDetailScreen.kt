/*
 * Shows the detail page for one drone or battery, chosen by equipmentType and looked up by id
 * through the view model. The screen collects the view model's drone and battery lists and re-runs
 * the lookup whenever either list emits, so the shown item follows refreshes. A Manage button
 * appears only when the item has a non-blank menuUrl. Tapping it starts EquipmentMenu for a
 * result, and refreshes the view model on return, which in turn re-triggers the lookup. The scroll
 * offset of the content column decides whether a shadow is drawn near the top.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.DetailDivider
import com.brivevia.uav.core.common.components.DetailField
import com.brivevia.uav.core.common.components.DetailTwoColumnRow
import com.brivevia.uav.core.common.components.EquipmentImage
import com.brivevia.uav.core.common.components.NotesSection
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.components.landscapeContentPadding
import com.brivevia.uav.core.common.helpers.formatLastUsedEpoch
import com.brivevia.uav.core.common.helpers.getAirworthinessColor
import com.brivevia.uav.core.common.helpers.getOperationalColor
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.EquipmentMenu
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel

/**
 * Until the lookup effect has run, both items are null, so the title reads "Equipment" and the
 * scrolling body holds only the bottom spacer.
 */
@Composable
fun EquipmentDetailScreen(
    equipmentId: String,
    equipmentType: EquipmentTab,
    viewModel: EquipmentViewModel,
    onBack: () -> Unit
) {
    // These are kept as local state rather than read straight from the lists, and the effect below
    // fills whichever one matches equipmentType.
    var drone by remember { mutableStateOf<Drone?>(null) }
    var battery by remember { mutableStateOf<Battery?>(null) }
    val drones by viewModel.drones.collectAsStateWithLifecycle()
    val batteries by viewModel.batteries.collectAsStateWithLifecycle()

    // The drones and batteries lists are keys so that every new emission, such as the one after
    // refresh, re-runs the lookup. Keying on id and type alone would leave an edited item stale on
    // screen.
    LaunchedEffect(equipmentId, equipmentType, drones, batteries) {
        when (equipmentType) {
            EquipmentTab.DRONES -> drone = viewModel.getDroneById(equipmentId)
            EquipmentTab.BATTERIES -> battery = viewModel.getBatteryById(equipmentId)
        }
    }

    val context = LocalContext.current
    // The callback ignores the result code, so returning from the menu by any path, including
    // cancel, triggers a refresh.
    val manageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        // Refresh after returning from the equipment menu so this screen isn't showing stale data.
        onResult = { viewModel.refresh() }
    )
    // Local function capturing context and the launcher; it receives only a URL already checked as
    // non-blank by manageAction.
    fun openManage(menuName: String, menuUrl: String) {
        manageLauncher.launch(EquipmentMenu.intent(context, menuName, menuUrl))
    }

    // Drone name wins over battery name. For example, with drone null and battery named "Battery
    // 07" the title is "Battery 07", and with both null it is "Equipment".
    val name = drone?.name ?: battery?.name ?: "Equipment"

    // System back goes to the same onBack as the toolbar arrow.
    BackHandler(onBack = onBack)

    val listState = rememberScrollState()
    // listState.value is the scroll offset in pixels, and any value above 0 means the content has
    // left the top. derivedStateOf recomposes readers only when this boolean flips, not on every
    // scrolled pixel.
    val showShadow by remember {
        derivedStateOf { listState.value > 0 }
    }

    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentAlignment = Alignment.TopStart
    ) {
    Column(modifier = Modifier.fillMaxSize()) {
        CompactTopAppBar(
            title = name,
            onBack = onBack,
            actions = {}
        )

        // Applied only horizontally below, while the top gets a fixed 16dp.
        val contentPadding = landscapeContentPadding(16.dp)

        // This column owns listState, the same state that feeds showShadow above.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(listState)
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = contentPadding, vertical = 0.dp)
                    .padding(top = 16.dp)
            ) {
                when (equipmentType) {
                    // manageAction turns a null or blank menuUrl into a null handler, which hides
                    // the button. Otherwise the handler opens the menu with the item's name and
                    // URL.
                    EquipmentTab.DRONES -> drone?.let { d -> DroneDetailContent(d, d.menuUrl.manageAction { openManage(d.name, it) }) }
                    EquipmentTab.BATTERIES -> battery?.let { b -> BatteryDetailContent(b, b.menuUrl.manageAction { openManage(b.name, it) }) }
                }

                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }  // end Column

    // Declared after the Column inside the Box so it draws over the content, at a fixed 48dp from
    // the Box's top.
    ShadowOnScroll(
        visible = showShadow,
        topOffset = 48.dp
    )
    }  // end Box
}

/** Returns the manage action for a detail screen, or null when the URL is null or blank. */
private fun String?.manageAction(open: (String) -> Unit): (() -> Unit)? =
    this?.takeIf { it.isNotBlank() }?.let { { open(it) } }

/**
 * Full-width 48dp primary button. Callers decide whether to show it by checking for a non-null
 * handler.
 */
@Composable
private fun ManageButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = MaterialTheme.shapes.small,
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
    ) { Text("Manage") }
}

/**
 * Image first, then either the Manage button between two 12dp gaps or, with no handler, a single
 * 16dp gap. Next come the Status, Details and Serials cards, and Notes only when present.
 */
@Composable
private fun DroneDetailContent(drone: Drone, onManage: (() -> Unit)? = null) {
    // Image
    EquipmentImage(drone.image, drone.name)
    if (onManage != null) {
        Spacer(modifier = Modifier.height(12.dp))
        ManageButton(onClick = onManage)
        Spacer(modifier = Modifier.height(12.dp))
    } else {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // Status
    SectionCard("Status", modifier = Modifier.padding(16.dp), showDivider = false) {
        // Both status strings are shown as given, each tinted by its own helper.
        DetailTwoColumnRow(
            leftLabel = "Airworthiness", leftValue = drone.airworthiness,
            leftColor = getAirworthinessColor(drone.airworthiness),
            rightLabel = "Operational", rightValue = drone.operational,
            rightColor = getOperationalColor(drone.operational)
        )
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Details
    SectionCard("Details", modifier = Modifier.padding(16.dp), showDivider = false) {
        DetailTwoColumnRow("Model", drone.model, rightLabel = "Brand", rightValue = drone.brand)
        DetailDivider()
        DetailTwoColumnRow("Registration", drone.registration, rightLabel = "Remote ID", rightValue = drone.remoteID)
        DetailDivider()
        DetailTwoColumnRow(
            "Purchased", drone.purchased,
            rightLabel = "Last Used", rightValue = formatLastUsedEpoch(drone.lastUsedEpoch)
        )
        DetailDivider()
        // Created uses the same epoch formatter as Last Used. A blank firmware string, including
        // one made only of spaces, shows as "N/A".
        DetailTwoColumnRow(
            "Created", formatLastUsedEpoch(drone.createdEpoch),
            rightLabel = "Firmware", rightValue = drone.firmware.ifBlank { "N/A" }
        )
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Serials
    SectionCard("Serials", modifier = Modifier.padding(16.dp), showDivider = false) {
        DetailTwoColumnRow(
            "Internal Serial", drone.internalSerial,
            rightLabel = "Printed Serial", rightValue = drone.printedSerial
        )
    }

    // Notes
    if (!drone.notes.isNullOrBlank()) {
        // The spacer sits inside the check so no trailing gap is left when notes are null or
        // blank.
        Spacer(modifier = Modifier.height(12.dp))
        NotesSection(notes = drone.notes, modifier = Modifier.padding(16.dp))
    }
}

/**
 * Same layout as the drone content, but Status holds one field and Details has no registration,
 * firmware or created rows.
 */
@Composable
private fun BatteryDetailContent(battery: Battery, onManage: (() -> Unit)? = null) {
    // Image
    EquipmentImage(battery.image, battery.name)
    if (onManage != null) {
        Spacer(modifier = Modifier.height(12.dp))
        ManageButton(onClick = onManage)
        Spacer(modifier = Modifier.height(12.dp))
    } else {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // Status
    SectionCard("Status", modifier = Modifier.padding(16.dp), showDivider = false) {
        // Batteries show only operational status, as a single field rather than a two-column row.
        DetailField(
            label = "Operational",
            value = battery.operational,
            color = getOperationalColor(battery.operational)
        )
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Details
    SectionCard("Details", modifier = Modifier.padding(16.dp), showDivider = false) {
        DetailTwoColumnRow("Model", battery.model, rightLabel = "Type", rightValue = battery.type)
        DetailDivider()
        // Capacity and life are plain strings and are displayed without formatting.
        DetailTwoColumnRow(
            "Max Capacity", battery.maxCapacity,
            rightLabel = "Battery Life", rightValue = battery.batteryLife
        )
        DetailDivider()
        // Purchased is shown as stored, while Last Used goes through the epoch formatter.
        DetailTwoColumnRow(
            "Purchased", battery.purchased,
            rightLabel = "Last Used", rightValue = formatLastUsedEpoch(battery.lastUsedEpoch)
        )
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Serials
    SectionCard("Serials", modifier = Modifier.padding(16.dp), showDivider = false) {
        DetailTwoColumnRow(
            "Internal Serial", battery.internalSerial,
            rightLabel = "Printed Serial", rightValue = battery.printedSerial
        )
    }

    // Notes
    if (!battery.notes.isNullOrBlank()) {
        // As with drones, the gap appears only together with the notes section.
        Spacer(modifier = Modifier.height(12.dp))
        NotesSection(notes = battery.notes, modifier = Modifier.padding(16.dp))
    }
}

// ══════════════════════════════════════════════════════════════════
// PREVIEWS
// ══════════════════════════════════════════════════════════════════

private val previewDrone = Drone(
    id = "drone-1", name = "Dronzie",
    brand = "DJI", model = "Mavic 3 Enterprise",
    airworthiness = "Airworthy", operational = "Operational",
    firmware = "07.01.10.03",
    internalSerial = "1581F5BKD22AC00A1234", printedSerial = "SN-0001",
    remoteID = "1581F5BKD22AC00A1234", registration = "FA3ABC123X",
    purchased = "2024-03-12",
    notes = "Primary inspection aircraft.",
    menuUrl = "https://app.fleet.example/qr/open/drone/drone-1"
)

/**
 * Its empty notes string exercises the branch that omits the Notes section, unlike previewDrone.
 */
private val previewBattery = Battery(
    id = "battery-1", name = "Battery 07",
    model = "BWX260-5000-15.4", type = "LiPo",
    maxCapacity = "5000 mAh", batteryLife = "92%", operational = "Operational",
    purchased = "2024-03-12",
    internalSerial = "BAT-INT-07", printedSerial = "BAT-07",
    notes = "", image = null
)

/**
 * No onManage is passed, so even though previewDrone has a menuUrl the preview shows the 16dp gap
 * instead of the button.
 */
@PreviewLightDark
@PreviewDynamicColors
@Composable
private fun DroneDetailContentPreview() {
    AirDataTheme(false) {
        DroneDetailContent(drone = previewDrone)
    }
}

/**
 * Also renders without a Manage handler, showing the battery layout with the Notes section
 * omitted.
 */
@PreviewLightDark
@PreviewDynamicColors
@Composable
private fun BatteryDetailContentPreview() {
    AirDataTheme(false) {
        BatteryDetailContent(battery = previewBattery)
    }
}
