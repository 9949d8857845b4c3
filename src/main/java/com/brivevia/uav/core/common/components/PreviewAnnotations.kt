package com.brivevia.uav.core.common.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multi-preview annotations of the shared components: each stands for the previews listed on it.
 */

/** Light and dark theme. */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreviews

/** A high-density phone screen. */
@Preview(name = "Retina", showBackground = true, device = "spec:width=411dp,height=891dp,dpi=560")
annotation class PreviewRetina

/** A component alone, light and dark. */
@Preview(name = "Component light", showBackground = true, group = "Components")
@Preview(name = "Component dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, group = "Components")
annotation class ComponentPreviews

/** The app's standard preview: a phone in light theme. */
@Preview(name = "AirData", showBackground = true, device = Devices.PIXEL_4)
annotation class AirDataPreview
