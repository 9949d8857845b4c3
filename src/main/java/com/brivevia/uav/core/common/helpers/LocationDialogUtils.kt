/*
 * Shows the app's location dialogs. Each method looks up localized text through LocalizationHelper
 * and passes it, with button callbacks, to DialogUtils. The view-based methods take a Context, and
 * the Compose methods are driven by a MutableState<Boolean>. A positive button always reports
 * onDialogResult(true), and every negative button reports false, so callers branch on one Boolean.
 * The manual-instructions variants first parse an HTML resource and restyle its bullets. The
 * overloads without the checkbox flag forward to the full versions with false.
 */
package com.brivevia.uav.core.common.helpers

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.brivevia.uav.core.common.ImprovedBulletSpan
import com.brivevia.uav.core.common.LiTagHandler
import com.brivevia.uav.core.common.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object LocationDialogUtils {

    @JvmStatic
    fun showNoLastLocationDialog(context: Context, onDialogResult: (Boolean) -> Unit) {
        DialogUtils.showDialog(
            context,
            LocalizationHelper.get(context, R.string.app_location_no_last_location_title),
            LocalizationHelper.get(context, R.string.app_location_no_last_location_msg),
            LocalizationHelper.get(context, R.string.app_location_proceed_without_location),
            { _, _ -> onDialogResult(true) },
            LocalizationHelper.get(context, R.string.common_cancel),
            { _, _ -> onDialogResult(false) },
            false,
            { }
        )
    }

    @JvmStatic
    fun showPreciseLocationDialog(context: Context, onDialogResult: (Boolean) -> Unit,  showDontAskAgainCheckbox: Boolean = false, onDontAskAgainCheckedChange: (Boolean) -> Unit) {
        DialogUtils.showDialog(
            context,
            LocalizationHelper.get(context, R.string.app_location_precise_location_required_title),
            LocalizationHelper.get(context, R.string.app_location_enabling_precise_location_msg),
            LocalizationHelper.get(context, R.string.app_location_enable_precise_location),
            { _, _ -> onDialogResult(true) },
            LocalizationHelper.get(context, R.string.app_location_skip_for_now),
            { _, _ -> onDialogResult(false) },
            showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange
        )
    }

    @JvmStatic
    @JvmOverloads
    fun showPreciseLocationRequiredManualInstructionsDialog(context: Context, onDialogResult: (Boolean) -> Unit, showDontAskAgainCheckbox: Boolean = false, onDontAskAgainCheckedChange: (Boolean) -> Unit = {}) {
        val htmlText = LocalizationHelper.get(context, R.string.app_location_manual_precise_location_instructions)
        // From API 24 (N), fromHtml takes a mode flag. Older releases use the deprecated form,
        // where LiTagHandler receives the tags the legacy parser does not handle itself.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlText, null, LiTagHandler())
        }

        // Replace the default bullet spans with ImprovedBulletSpan
        val spannableBuilder = SpannableStringBuilder(spanned)
        // getSpans returns an array snapshot, so removing spans inside the loop does not disturb
        // the iteration. If the parsed text carries no BulletSpan, the loop does nothing and the
        // text is shown unchanged.
        val bulletSpans = spannableBuilder.getSpans(0, spannableBuilder.length, BulletSpan::class.java)
        for (bulletSpan in bulletSpans) {
            // The range must be read before removeSpan, because a detached span reports -1 for its
            // start and end, and setSpan would then fail.
            val start = spannableBuilder.getSpanStart(bulletSpan)
            val end = spannableBuilder.getSpanEnd(bulletSpan)
            spannableBuilder.removeSpan(bulletSpan)
            // INCLUSIVE_EXCLUSIVE widens the new span when text is inserted at its start but not
            // at its end, keeping each bullet tied to its own list item.
            spannableBuilder.setSpan(ImprovedBulletSpan(8, 30, 0), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // No negative button in this case
        DialogUtils.showDialog(
            context,
            LocalizationHelper.get(context, R.string.app_location_precise_location_required_title),
            spannableBuilder,
            context.getString(android.R.string.ok),
            { _, _ -> onDialogResult(true) },
            showDontAskAgainCheckbox = showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange = onDontAskAgainCheckedChange
        )
    }


    /**
     * Follows the same parse, bullet-swap and single-button path as the method above, but reads
     * the separate resource for API 22 and lower.
     */
    @JvmStatic
    @JvmOverloads
    fun showPreciseLocationRequiredManualInstructionsDialogSdk22AndLower(context: Context, onDialogResult: (Boolean) -> Unit, showDontAskAgainCheckbox: Boolean = false, onDontAskAgainCheckedChange: (Boolean) -> Unit = {}) {
        val htmlText = LocalizationHelper.get(context, R.string.app_location_manual_precise_location_instructions_sdk_22_and_lower)
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlText, null, LiTagHandler())
        }

        val spannableBuilder = SpannableStringBuilder(spanned)
        val bulletSpans = spannableBuilder.getSpans(0, spannableBuilder.length, BulletSpan::class.java)
        for (bulletSpan in bulletSpans) {
            val start = spannableBuilder.getSpanStart(bulletSpan)
            val end = spannableBuilder.getSpanEnd(bulletSpan)
            spannableBuilder.removeSpan(bulletSpan)
            spannableBuilder.setSpan(ImprovedBulletSpan(8, 30, 0), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Only a positive OK button is supplied, so this dialog never reports false through
        // onDialogResult.
        DialogUtils.showDialog(
            context,
            LocalizationHelper.get(context, R.string.app_location_precise_location_required_title),
            spannableBuilder,
            context.getString(android.R.string.ok),
            { _, _ -> onDialogResult(true) },
            showDontAskAgainCheckbox = showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange = onDontAskAgainCheckedChange
        )
    }


    @JvmStatic
    fun showPreciseLocationRequiredDialog(context: Context, onDialogResult: (Boolean) -> Unit,  showDontAskAgainCheckbox: Boolean = false, onDontAskAgainCheckedChange: (Boolean) -> Unit) {
        // Works like showPreciseLocationDialog but with the "required" message. Enabling reports
        // true and skipping reports false.
        DialogUtils.showDialog(
            context,
            LocalizationHelper.get(context, R.string.app_location_precise_location_required_title),
            LocalizationHelper.get(context, R.string.app_location_precise_location_required_msg),
            LocalizationHelper.get(context, R.string.app_location_enable_precise_location),
            { _, _ ->
                onDialogResult(true)
            },
            LocalizationHelper.get(context, R.string.app_location_skip_for_now),
            { _, _ ->
                onDialogResult(false)
            },
            showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange
        )
    }


    @JvmStatic
    fun showPreciseLocationDialog(context: Context, onDialogResult: (Boolean) -> Unit, onDontAskAgainCheckedChange: (Boolean) -> Unit) {
        showPreciseLocationDialog(context, onDialogResult, false, onDontAskAgainCheckedChange)
    }

    @JvmStatic
    fun showPreciseLocationRequiredDialog(context: Context, onDialogResult: (Boolean) -> Unit, onDontAskAgainCheckedChange: (Boolean) -> Unit) {
        showPreciseLocationRequiredDialog(context, onDialogResult, false, onDontAskAgainCheckedChange)
    }


    @Composable
    fun ShowComposePreciseLocationRequiredManualInstructionsDialog(showDialogState: MutableState<Boolean>, onDialogResult: (Boolean) -> Unit) {
        val context = LocalContext.current
        if (showDialogState.value) {
            DialogUtils.ShowComposeDialog(
                title = LocalizationHelper.get(context, R.string.app_location_precise_location_required_title),
                message = LocalizationHelper.get(context, R.string.app_location_manual_precise_location_instructions),
                showDialogState = showDialogState,
                onPositiveAction = {
                    onDialogResult(true)
                    showDialogState.value = false
                },
                positiveButtonText = context.getString(android.R.string.ok)
            )
        }
    }

    @Composable
    fun ShowComposePreciseLocationRequiredManualInstructionsDialogSdk22AndLower(showDialogState: MutableState<Boolean>, onDialogResult: (Boolean) -> Unit) {
        val context = LocalContext.current
        if (showDialogState.value) {
            DialogUtils.ShowComposeDialog(
                title = LocalizationHelper.get(context, R.string.app_location_precise_location_required_title),
                message = LocalizationHelper.get(context, R.string.app_location_manual_precise_location_instructions_sdk_22_and_lower),
                showDialogState = showDialogState,
                onPositiveAction = {
                    onDialogResult(true)
                    showDialogState.value = false
                },
                positiveButtonText = context.getString(android.R.string.ok)
            )
        }
    }

    @Composable
    fun ShowComposeLocationDialog(showDialogState: MutableState<Boolean>, onDialogResult: (Boolean) -> Unit) {
        val context = LocalContext.current
        DialogUtils.ShowComposeDialog(
            title = LocalizationHelper.get(context, R.string.app_location_enable_precise_location_title),
            message = LocalizationHelper.get(context, R.string.app_location_enabling_precise_location_msg),
            showDialogState = showDialogState,
            onPositiveAction = { onDialogResult(true) },
            onNegativeAction = { onDialogResult(false) }
        )
    }

    @Composable
    fun ShowComposePreciseLocationRequiredDialog(showDialogState: MutableState<Boolean>, onDialogResult: (Boolean) -> Unit) {
        val context = LocalContext.current
        DialogUtils.ShowComposeDialog(
            title = LocalizationHelper.get(context, R.string.app_location_precise_location_required_title),
            message = LocalizationHelper.get(context, R.string.app_location_precise_location_required_msg),
            showDialogState = showDialogState,
            onPositiveAction = { onDialogResult(true) },
            onNegativeAction = { onDialogResult(false) }
        )
    }

}
