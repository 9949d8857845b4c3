package com.brivevia.uav.shizuku.ui

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/** A full screen on a phone, light theme. */
@Preview(name = "Screen", showBackground = true, device = Devices.PIXEL_4)
annotation class ScreenPreviews
