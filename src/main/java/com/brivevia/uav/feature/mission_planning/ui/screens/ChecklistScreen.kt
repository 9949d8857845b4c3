package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.brivevia.uav.core.common.interfaces.ChecklistMediaUploader

private suspend fun uploadSignature(frozenStrokes: List<List<Offset>>, width: Int, height: Int, uploader: ChecklistMediaUploader, onValueChange: (String) -> Unit, uploading: MutableState<Boolean>, uploadFailed: MutableState<Boolean>) {
    val bytes = rasterizeSignatureToPng(frozenStrokes, width, height)
    val fileName = "signature_${System.currentTimeMillis()}.png"
    val result = uploader.uploadChecklistPhoto(bytes, "image/png", fileName)
    // Cleared on both outcomes before the result is handled.
    uploading.value = false
    if (result.isSuccess) {
        // A success with no value stores an empty string as the field value.
        val s3Key = result.getOrNull() ?: ""
        onValueChange(s3Key)
    } else {
        uploadFailed.value = true
    }
}
