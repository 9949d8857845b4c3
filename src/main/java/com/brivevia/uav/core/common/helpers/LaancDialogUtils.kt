/*
 * Turns an HTML notice into styled text and shows it in an agree/cancel dialog, reporting the
 * user's choice through a callback. The full overload parses the HTML and swaps every bullet and
 * link span for project spans over the same character ranges. It then passes the text, the
 * localized title and the button labels to DialogUtils.showDialog. The two shorter overloads only
 * forward with defaults, because @JvmStatic without @JvmOverloads gives Java callers no default
 * arguments.
 */
package com.brivevia.uav.core.common.helpers

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.URLSpan

import androidx.core.text.HtmlCompat

import com.brivevia.uav.core.common.ImprovedBulletSpan
import com.brivevia.uav.core.common.R

/**
 * Utility for showing interactive LAANC authorization notices.
 */
object LaancDialogUtils {
    @JvmStatic
    fun showLaancNoticeDialog(
        context: Context,
        htmlText: String,
        onDialogResult: (agreed: Boolean) -> Unit,
        showDontAskAgainCheckbox: Boolean = false,
        onDontAskAgainCheckedChange: (Boolean) -> Unit = {}
    ) {
        // Legacy mode parses the markup; any BulletSpan and URLSpan it produces are replaced
        // below.
        val spanned: Spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The parsed Spanned is copied into a mutable builder so that spans can be removed and
        // set.
        val spannable = SpannableStringBuilder(spanned)
        // Replace default BulletSpans with a more generous, visually pleasing one
        for (span in spannable.getSpans(0, spannable.length, BulletSpan::class.java)) {
            // Start and end are read before removeSpan, since a removed span no longer reports its
            // range.
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            val improved = ImprovedBulletSpan(8, 30, 0)
            // Inclusive-exclusive means text inserted at the start of the range joins the bullet,
            // while text inserted at the end does not.
            spannable.setSpan(improved, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Replace URLSpans with custom clickable spans
        for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            // The original URL is carried over, so each link keeps its target.
            val customSpan = CustomClickableSpan(span.url)
            spannable.setSpan(customSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Agree reports true and cancel reports false. The cancel label comes from the framework
        // string, not from LocalizationHelper.
        DialogUtils.showDialog(
            context,
            LocalizationHelper.get(context, R.string.app_notice),
            spannable,
            LocalizationHelper.get(context, R.string.app_agree_continue),
            { _: DialogInterface, _: Int -> onDialogResult(true) },
            context.getString(android.R.string.cancel),
            { _: DialogInterface, _: Int -> onDialogResult(false) },
            showDontAskAgainCheckbox,
            onDontAskAgainCheckedChange
        )
    }

    /**
     * Java shortcut that shows the notice without the don't-ask-again checkbox.
     */
    @JvmStatic
    fun showLaancNoticeDialog(
        context: Context,
        htmlText: String,
        onDialogResult: (agreed: Boolean) -> Unit
    ) = showLaancNoticeDialog(
        context = context,
        htmlText = htmlText,
        onDialogResult = onDialogResult,
        showDontAskAgainCheckbox = false,
        onDontAskAgainCheckedChange = {}
    )

    /**
     * Java shortcut with the checkbox choice but no listener for its changes.
     */
    @JvmStatic
    fun showLaancNoticeDialog(
        context: Context,
        htmlText: String,
        onDialogResult: (agreed: Boolean) -> Unit,
        showDontAskAgainCheckbox: Boolean
    ) = showLaancNoticeDialog(
        context = context,
        htmlText = htmlText,
        onDialogResult = onDialogResult,
        showDontAskAgainCheckbox = showDontAskAgainCheckbox,
        onDontAskAgainCheckedChange = {}
    )
}
