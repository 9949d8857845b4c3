/*
 * Opens a chooser that combines camera capture, gallery pick and a generic image/video content
 * picker whenever triggerPicker becomes true, then reports the chosen Uri, or null, through
 * onFileSelected. The trigger is reset to false at once, so setting it to true again relaunches
 * the chooser. The camera writes to a FileProvider Uri for a cache file, which is remembered so
 * the result callback can return it when no data Uri comes back. A FileProvider with the authority
 * packageName plus ".fileprovider" must be configured.
 */
package com.brivevia.uav.core.common.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import java.io.File

@Composable
fun FilePickerHandler(
    onFileSelected: (Uri?) -> Unit,
    triggerPicker: MutableState<Boolean> // Trigger for the pickers
) {
    val context = LocalContext.current
    val cameraImageUri = remember { mutableStateOf<Uri?>(null) }

    // Launcher for the chooser result; falls back to the camera output URI
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val selectedUri = if (result.resultCode == Activity.RESULT_OK) {
            // Any OK result without a data Uri is reported as the camera file Uri.
            result.data?.data ?: cameraImageUri.value
        } else {
            // A cancelled or failed result reports null.
            null
        }
        onFileSelected(selectedUri)
    }

    // Effect to trigger the picker when needed
    LaunchedEffect(triggerPicker.value) {
        if (triggerPicker.value) {
            // Resetting the trigger changes the effect key, so the effect restarts with false and
            // does nothing further.
            triggerPicker.value = false // Reset trigger after use
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // Create a temporary file for the camera
            val imageFile = File(context.cacheDir, "captured_image.jpg")
            // This throws IllegalArgumentException if no matching provider authority is
            // configured.
            val imageUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                imageFile
            )
            cameraImageUri.value = imageUri
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)

            // Intent for the gallery
            val pickFromGalleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            // Generic file picker
            val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            }

            // Create a chooser dialog
            val chooserIntent = Intent.createChooser(getContentIntent, "Choose an action")
            // Camera and gallery appear as extra entries beside the get-content targets.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePictureIntent, pickFromGalleryIntent))

            launcher.launch(chooserIntent)
        }
    }
}
