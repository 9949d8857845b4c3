package com.brivevia.uav.feature.mission_planning.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import com.brivevia.uav.core.common.interfaces.ChecklistMediaUploader
import org.json.JSONObject

/**
 * Reads local URIs (content:// / file://) from a body of `mapOf(itemId to CSV)`, uploads each
 * one through the [ChecklistMediaUploader] interface and rewrites the body with the resulting URLs.
 * Any failing upload (upload error, missing/unreadable URI) leaves the original URI in place and
 * never drops it. If the body cannot be processed, it is returned unchanged.
 */
suspend fun uploadEmbeddedChecklistPhotosAndRewriteBody(
    body: String,
    uploader: ChecklistMediaUploader?,
    context: Context
): String {
    if (uploader == null) return body
    return try {
        val root = JSONObject(body)
        val replacements = mutableMapOf<String, String>()
        for (key in root.keys()) {
            val csv = root.optString(key, "")
            if (csv.isBlank()) continue
            // Empty pieces from doubled or trailing commas are dropped, so "a, ,b," becomes "a,b"
            // if the value is rewritten.
            val entries = csv.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            // Values with no local URI skip the rewrite, which keeps their original spacing and
            // commas.
            if (entries.none { it.startsWith("content://") || it.startsWith("file://") }) continue
            val rewritten = entries.map { entry ->
                if (entry.startsWith("content://") || entry.startsWith("file://")) {
                    val bytes = runCatching {
                        context.contentResolver.openInputStream(Uri.parse(entry))?.use { it.readBytes() }
                    }.getOrNull() ?: return@map entry
                    val result = uploader.uploadChecklistPhoto(
                        bytes,
                        "image/jpeg",
                        "checklist_${System.currentTimeMillis()}.jpg"
                    )
                    result.fold(
                        onSuccess = { it },
                        onFailure = { e ->
                            Log.w("ChecklistPhotoUpload", "uploadChecklistPhoto failed for $entry: ${e.message}")
                            entry
                        }
                    )
                } else {
                    entry
                }
            }
            replacements[key] = rewritten.joinToString(",")
        }
        // Writes are applied only after the key loop, so the object is never changed while its
        // keys are being iterated.
        for ((k, v) in replacements) root.put(k, v)
        root.toString()
    } catch (e: Exception) {
        Log.w("ChecklistPhotoUpload", "Photo upload rewrite skipped: ${e.message}")
        body
    }
}
