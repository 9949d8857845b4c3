package com.brivevia.uav.core.common.helpers

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.ImprovedBulletSpan
import com.brivevia.uav.core.common.LiTagHandler
import com.brivevia.uav.core.common.R

/**
 * Builds the dialogs that ask the user to grant or enable precise location.
 */
object LocationDialogUtil {

    /**
     * Shows a dialog to enable precise location.
     * @param context The context to use for showing the dialog.
     * @param onDialogResult Callback to handle the dialog result. Returns true if the user chose to enable location, false if the user skipped.
     * @param showDontAskAgainCheckbox Whether to show the "Don't ask again" checkbox
     * @param onDontAskAgainCheckedChange Callback for when the "Don't ask again" checkbox state changes
     */
    @JvmOverloads
    fun showPreciseLocationDialog(context: Context, onDialogResult: (Boolean) -> Unit, showDontAskAgainCheckbox: Boolean = false, onDontAskAgainCheckedChange: (Boolean) -> Unit) {
        // Both buttons report through the same callback: true for enable, false for skip.
        DialogUtil.showDialog(
            context = context,
            title = context.getString(R.string.precise_location_required_title),
            message = context.getString(R.string.enabling_precise_location_msg),
            positiveButtonText = context.getString(R.string.enable_precise_location),
            positiveButtonClick = { _, _ -> onDialogResult(true) },
            negativeButtonText = context.getString(R.string.skip_for_now),
            negativeButtonClick = { _, _ -> onDialogResult(false) },
            showDontAskAgainCheckbox = showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange = onDontAskAgainCheckedChange
        )
    }

    /**
     * Shows a dialog with manual instructions to enable precise location on SDK 22 and lower.
     * @param context The context to use for showing the dialog.
     * @param onDialogResult Callback to handle the dialog result. Invoked with true when the user confirms.
     * @param showDontAskAgainCheckbox Whether to show the "Don't ask again" checkbox
     * @param onDontAskAgainCheckedChange Callback for when the "Don't ask again" checkbox state changes
     */
    @JvmOverloads
    fun showPreciseLocationRequiredManualInstructionsDialogSdk22AndLower(context: Context, onDialogResult: (Boolean) -> Unit, showDontAskAgainCheckbox: Boolean = false, onDontAskAgainCheckedChange: (Boolean) -> Unit = {}) {
        // Parse the HTML string from resources
        val htmlInstructions = ContextCompat.getString(context, R.string.manual_precise_location_instructions_sdk_22_and_lower)
        // On API 24 and up, the flag-based overload is used with legacy mode. The LiTagHandler is
        // passed only on older releases, through the deprecated three-argument overload.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlInstructions, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlInstructions, null, LiTagHandler())
        }

        // Apply ImprovedBulletSpan
        val builder = SpannableStringBuilder(spanned)
        // The span array is a snapshot taken before the loop, so removing and re-adding spans
        // inside the loop does not change which spans get visited. If parsing produced no
        // BulletSpan, the loop does nothing and the text keeps its default formatting.
        val bulletSpans = builder.getSpans(0, builder.length, BulletSpan::class.java)
        for (bulletSpan in bulletSpans) {
            // Start and end must be read before removeSpan, because once a span is detached the
            // builder no longer reports its position. Each replacement must cover exactly the same
            // range as the bullet it swaps out.
            val start = builder.getSpanStart(bulletSpan)
            val end = builder.getSpanEnd(bulletSpan)
            builder.removeSpan(bulletSpan)
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of an item joins the
            // bullet span, while text appended at its end does not.
            builder.setSpan(ImprovedBulletSpan(8, 30, 0), start, end, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // No negative button is given, so this dialog only ever reports true through
        // onDialogResult.
        DialogUtil.showDialog(
            context = context,
            title = context.getString(R.string.precise_location_required_title),
            message = builder,
            positiveButtonText = context.getString(android.R.string.ok),
            positiveButtonClick = { _, _ -> onDialogResult(true) },
            showDontAskAgainCheckbox = showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange = onDontAskAgainCheckedChange
        )
    }

    /**
     * Shows a dialog with manual instructions to enable precise location.
     * @param context The context to use for showing the dialog.
     * @param onDialogResult Callback to handle the dialog result. Invoked with true when the user confirms.
     * @param showDontAskAgainCheckbox Whether to show the "Don't ask again" checkbox
     * @param onDontAskAgainCheckedChange Callback for when the "Don't ask again" checkbox state changes
     */
    @JvmOverloads
    fun showPreciseLocationRequiredManualInstructionsDialog(context: Context, onDialogResult: (Boolean) -> Unit, showDontAskAgainCheckbox: Boolean = false, onDontAskAgainCheckedChange: (Boolean) -> Unit = {}) {
        // Parse the HTML string from resources
        val htmlInstructions = ContextCompat.getString(context, R.string.manual_precise_location_instructions)
        // Same parsing split as the SDK 22 variant; only the string resource differs.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlInstructions, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlInstructions, null, LiTagHandler())
        }

        // Apply ImprovedBulletSpan
        val builder = SpannableStringBuilder(spanned)
        // The bullet replacement matches the SDK 22 variant. Start and end are read before removal
        // for the same reason.
        val bulletSpans = builder.getSpans(0, builder.length, BulletSpan::class.java)
        for (bulletSpan in bulletSpans) {
            val start = builder.getSpanStart(bulletSpan)
            val end = builder.getSpanEnd(bulletSpan)
            builder.removeSpan(bulletSpan)
            builder.setSpan(ImprovedBulletSpan(8, 30, 0), start, end, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Confirm-only dialog; onDialogResult is only ever called with true here.
        DialogUtil.showDialog(
            context = context,
            title = context.getString(R.string.precise_location_required_title),
            message = builder,
            positiveButtonText = context.getString(android.R.string.ok),
            positiveButtonClick = { _, _ -> onDialogResult(true) },
            showDontAskAgainCheckbox = showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange = onDontAskAgainCheckedChange
        )
    }

    /**
     * Shows a dialog explaining that precise location is required.
     * @param context The context to use for showing the dialog.
     * @param onDialogResult Callback to handle the dialog result. Returns true if the user chose to enable location, false if the user skipped.
     * @param showDontAskAgainCheckbox Whether to show the "Don't ask again" checkbox
     * @param onDontAskAgainCheckedChange Callback for when the "Don't ask again" checkbox state changes
     */
    @JvmOverloads
    fun showPreciseLocationRequiredDialog(context: Context, onDialogResult: (Boolean) -> Unit, showDontAskAgainCheckbox: Boolean = false, onDontAskAgainCheckedChange: (Boolean) -> Unit) {
        // Same button layout as showPreciseLocationDialog; only the message resource differs.
        DialogUtil.showDialog(
            context = context,
            title = context.getString(R.string.precise_location_required_title),
            message = context.getString(R.string.precise_location_required_msg),
            positiveButtonText = context.getString(R.string.enable_precise_location),
            positiveButtonClick = { _, _ -> onDialogResult(true) },
            negativeButtonText = context.getString(R.string.skip_for_now),
            negativeButtonClick = { _, _ -> onDialogResult(false) },
            showDontAskAgainCheckbox = showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange = onDontAskAgainCheckedChange
        )
    }

    /**
     * Shows a dialog with manual instructions to enable precise location on SDK 22 and lower.
     * @param showDialogState State to control the visibility of the dialog.
     * @param onDialogResult Callback to handle the dialog result. Invoked with true when the user confirms.
     */
    @Composable
    fun ShowComposePreciseLocationRequiredManualInstructionsDialogSdk22AndLower(
        showDialogState: MutableState<Boolean>,
        onDialogResult: (Boolean) -> Unit
    ) {
        val context = LocalContext.current

        // Reading the state here means the dialog is added or removed on recomposition whenever
        // the flag flips. The message is the raw string resource, with none of the HTML parsing or
        // bullet spans that the view-based variant applies.
        if (showDialogState.value) {
            // Instructions text
            val manualInstructions = context.getString(R.string.manual_precise_location_instructions_sdk_22_and_lower)

            // Confirm reports true, then clears the flag so the dialog leaves composition. Cancel
            // neither reports a result nor clears the flag at this level.
            DialogUtil.ShowComposeDialog(
                title = context.getString(R.string.precise_location_required_title),
                message = manualInstructions,
                showDialogState = showDialogState,
                onConfirm = {
                    onDialogResult(true)
                    showDialogState.value = false
                },
                onCancel = { },
                null
            )
        }
    }

    /**
     * Shows a dialog with manual instructions to enable precise location.
     * @param showDialogState State to control the visibility of the dialog.
     * @param onDialogResult Callback to handle the dialog result. Invoked with true when the user confirms.
     */
    @Composable
    fun ShowComposePreciseLocationRequiredManualInstructionsDialog(
        showDialogState: MutableState<Boolean>,
        onDialogResult: (Boolean) -> Unit
    ) {
        val context = LocalContext.current

        // Same guard as the SDK 22 variant; only the string resource differs.
        if (showDialogState.value) {
            // Instructions text
            val manualInstructions = context.getString(R.string.manual_precise_location_instructions)

            // Confirm reports true, then hides the dialog. Cancel is a no-op here.
            DialogUtil.ShowComposeDialog(
                title = context.getString(R.string.precise_location_required_title),
                message = manualInstructions,
                showDialogState = showDialogState,
                onConfirm = {
                    onDialogResult(true)
                    showDialogState.value = false
                },
                onCancel = { },
                null
            )
        }
    }

    /**
     * Shows a dialog asking the user to enable precise location.
     * @param showDialogState State to control the visibility of the dialog.
     * @param onDialogResult Callback to handle the dialog result. Returns true if the user chose to enable location, false if the user skipped.
     */
    @Composable
    fun ShowComposeLocationDialog(
        showDialogState: MutableState<Boolean>,
        onDialogResult: (Boolean) -> Unit
    ) {
        val context = LocalContext.current

        // Unlike the instruction dialogs, this call is not guarded by showDialogState.value, so
        // visibility is left to ShowComposeDialog. Neither callback clears the state here.
        DialogUtil.ShowComposeDialog(
            title = context.getString(R.string.enable_precise_location_title),
            message = context.getString(R.string.enabling_precise_location_msg),
            showDialogState = showDialogState,
            onConfirm = { onDialogResult(true) },
            onCancel = { onDialogResult(false) },
        )
    }

    /**
     * Shows a dialog explaining that precise location is required.
     * @param showDialogState State to control the visibility of the dialog.
     * @param onDialogResult Callback to handle the dialog result. Returns true if the user chose to enable location, false if the user skipped.
     */
    @Composable
    fun ShowComposePreciseLocationRequiredDialog(
        showDialogState: MutableState<Boolean>,
        onDialogResult: (Boolean) -> Unit
    ) {
        val context = LocalContext.current

        // Same shape as ShowComposeLocationDialog: unguarded, true on confirm, false on cancel,
        // and the state is left untouched by these callbacks.
        DialogUtil.ShowComposeDialog(
            title = context.getString(R.string.precise_location_required_title),
            message = context.getString(R.string.precise_location_required_msg),
            showDialogState = showDialogState,
            onConfirm = { onDialogResult(true) },
            onCancel = { onDialogResult(false) },
        )
    }
}
