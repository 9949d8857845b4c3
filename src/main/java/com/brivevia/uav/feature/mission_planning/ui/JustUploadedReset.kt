package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/** Clears the just-uploaded flag three seconds after it was set. */
internal suspend fun clearJustUploadedAfterDelay(justUploaded: MutableState<Boolean>) {
    // This returns at once when the flag is not set.
    if (!justUploaded.value) return
    delay(3_000)
    justUploaded.value = false
}
