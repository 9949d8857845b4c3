/*
 * Builds the document viewer's overflow menu with six items: share, open in another app, download,
 * print, copy link and a thumbnails toggle. DocumentViewerMenuContent remembers one
 * DocumentViewerMenuItems for each set of context, MIME type, name and URL, and emits its items
 * into the caller's ColumnScope. Each click first collapses the menu by writing menuExpanded and
 * then acts. The PDF actions read pdfUriForRenderer at click time, so they see a URI the viewer
 * set after the menu was built. Failures inside the handlers' try blocks become short toasts
 * instead of being thrown.
 */
package com.brivevia.uav.core.common.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.print.PrintManager
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.core.content.FileProvider
import androidx.core.content.getSystemService
import androidx.core.net.toUri
import com.brivevia.uav.core.common.R
import java.io.File
import java.io.FileOutputStream

/**
 * The MutableState fields are the viewer's own holders, so writes made here, such as closing the
 * menu or flipping thumbnails, show up in the viewer right away.
 */
class DocumentViewerMenuItems(
    private val context: Context,
    private val mimeType: String,
    private val menuExpanded: MutableState<Boolean>,
    private val pdfUriForRenderer: MutableState<Uri?>,
    private val fileName: String,
    private val fileUrl: String,
    private val showThumbnails: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        // A PDF with a renderer URI is shared as a stream attachment. Anything else, including a
        // PDF that is not loaded yet, falls back to sharing fileUrl as plain text. Any exception
        // ends in a toast that carries the exception message.
        val onShareClick = {
            menuExpanded.value = false
            try {
                var shareUri: Uri? = null
                val shareIntent = if (mimeType == "application/pdf" && pdfUriForRenderer.value != null) {
                    shareUri = pdfUriForRenderer.value!!
                    if (shareUri.scheme == "file") {
                        val authority = "${context.packageName}.fileprovider"
                        shareUri = FileProvider.getUriForFile(context, authority, File(shareUri.path!!))
                    }
                    Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_SUBJECT, fileName)
                        putExtra(Intent.EXTRA_STREAM, shareUri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Setting clipData lets the read grant travel with the intent through the
                        // chooser, and the grant loop below reads its items.
                        clipData = ClipData.newUri(context.contentResolver, fileName, shareUri)
                    }
                } else {
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, fileUrl)
                        putExtra(Intent.EXTRA_SUBJECT, fileName)
                    }
                }
                val chooser = Intent.createChooser(shareIntent, context.getString(R.string.document_viewer_open_with))
                // Grant read access on the shared URIs to every app that can handle the intent
                val resInfoList = context.packageManager.queryIntentActivities(shareIntent, 0)
                // Explicit grants cover receivers that ignore the flag. For example, two matching
                // apps and one clip item give two grantUriPermission calls. The text branch has no
                // clipData, so nothing is granted for it.
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    if (shareIntent.clipData != null) {
                        for (i in 0 until shareIntent.clipData!!.itemCount) {
                            val uri = shareIntent.clipData!!.getItemAt(i)?.uri
                            if (uri != null) {
                                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                        }
                    }
                }
                context.startActivity(chooser)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    context.getString(R.string.common_error_share_failed, e.message ?: ""),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        DropdownMenuItem(text = { ShareLabel(context) }, onClick = onShareClick, leadingIcon = { ShareItemIcon() })

        // Only a PDF whose renderer URI is already set can be opened. Every exception in this
        // branch, whatever its cause, shows the no-PDF-app message.
        val onOpenWithClick = {
            menuExpanded.value = false
            if (mimeType == "application/pdf" && pdfUriForRenderer.value != null) {
                try {
                    // A file URI is wrapped through the same FileProvider authority as in share,
                    // for the same reason.
                    val uri = if (pdfUriForRenderer.value!!.scheme == "file") {
                        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(pdfUriForRenderer.value!!.path!!))
                    } else {
                        pdfUriForRenderer.value!!
                    }
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/pdf")
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.document_viewer_open_with)))
                } catch (e: Exception) {
                    Toast.makeText(context, context.getString(R.string.common_error_no_pdf_app), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, context.getString(R.string.common_error_pdf_not_ready), Toast.LENGTH_SHORT).show()
            }
        }
        DropdownMenuItem(text = { OpenInOtherAppsLabel(context) }, onClick = onOpenWithClick)

        val onDownloadClick = {
            menuExpanded.value = false
            try {
                val uri = fileUrl.toUri()
                val scheme = uri.scheme ?: ""
                if (scheme.startsWith("http")) {
                    startHttpDownload(context, uri, fileName)
                } else if (mimeType == "application/pdf" && pdfUriForRenderer.value != null) {
                    try {
                        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        // A blank name falls back to "document.pdf". FileOutputStream truncates
                        // any existing file of the same name in Downloads.
                        val safeName = if (fileName.isNotBlank()) fileName else "document.pdf"
                        val outFile = File(downloadsDir, safeName)
                        val inputStream = context.contentResolver.openInputStream(pdfUriForRenderer.value!!)
                        // Both use blocks close their streams even when copyTo throws, and the
                        // inner catch then reports the failure.
                        inputStream?.use { input -> FileOutputStream(outFile).use { output -> input.copyTo(output) } }
                        Toast.makeText(context, context.getString(R.string.common_success_saved_to_downloads), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Toast.makeText(context, context.getString(R.string.common_error_save_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.common_error_unsupported_download_source), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(context, context.getString(R.string.common_error_download_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
            }
        }
        DropdownMenuItem(text = { DocumentDownloadLabel(context)() }, onClick = onDownloadClick)

        // Printing is offered only for a loaded PDF. The renderer URI goes to
        // PdfPassThroughPrintAdapter, and fileName becomes the print job's name.
        val onPrintClick: () -> Unit = {
            menuExpanded.value = false
            if (mimeType == "application/pdf" && pdfUriForRenderer.value != null) {
                try {
                    val printManager = context.getSystemService<PrintManager>()
                    if (printManager != null) {
                        val printAdapter = PdfPassThroughPrintAdapter(context, pdfUriForRenderer.value!!)
                        printManager.print(fileName, printAdapter, null)
                    } else {
                        Toast.makeText(context, context.getString(R.string.common_error_print_service_unavailable), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(context, context.getString(R.string.common_error_print_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, context.getString(R.string.common_error_print_pdf_only), Toast.LENGTH_SHORT).show()
            }
        }
        DropdownMenuItem(text = { DocumentPrintLabel(context)() }, onClick = onPrintClick)

        // Copies fileUrl, not the local renderer URI, so the clipboard holds the same link the
        // text share sends.
        val onCopyLinkClick = {
            menuExpanded.value = false
            val clipboard = context.getSystemService<ClipboardManager>()
            if (clipboard != null) {
                val clip = ClipData.newPlainText(context.getString(R.string.common_clip_label_link), fileUrl)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.common_success_link_copied), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, context.getString(R.string.common_error_clipboard_unavailable), Toast.LENGTH_SHORT).show()
            }
        }
        DropdownMenuItem(text = { DocumentCopyUrlLabel(context)() }, onClick = onCopyLinkClick)

        // Remembered without keys, the lambda is built once per instance. That is enough because
        // it only touches the two holders, which this instance keeps for its lifetime.
        val onThumbnailsClick = remember {
            {
                // Toggles before closing, so the checkbox reflects the new value when the menu is
                // reopened.
                showThumbnails.value = !showThumbnails.value
                menuExpanded.value = false
            }
        }
        DropdownMenuItem(text = { ShowThumbnailsLabel(context) }, onClick = onThumbnailsClick, trailingIcon = { ShowThumbnailsCheckbox(showThumbnails) })
    }
}

/** The overflow menu of the document viewer's top bar, on the viewer's own state holders. */
@Composable
internal fun ColumnScope.DocumentViewerMenuContent(
    context: Context,
    mimeType: String,
    menuExpanded: MutableState<Boolean>,
    pdfUriForRenderer: MutableState<Uri?>,
    fileName: String,
    fileUrl: String,
    showThumbnails: MutableState<Boolean>
) {
    // The keys leave out the three MutableState arguments. New holders passed with unchanged keys
    // are therefore ignored, and the instance keeps the holders from its first creation.
    val items = remember(context, mimeType, fileName, fileUrl) {
        DocumentViewerMenuItems(context, mimeType, menuExpanded, pdfUriForRenderer, fileName, fileUrl, showThumbnails)
    }
    // Content is a member extension, so it needs items as its dispatch receiver and the caller's
    // ColumnScope as its extension receiver, which with supplies.
    with(items) { Content() }
}
