package com.brivevia.uav.core.common.helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

/**
 * A link span that opens [url] in the browser (or the app registered for it) and keeps the
 * underlined link look.
 */
class CustomClickableSpan(private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Log.e("CustomClickableSpan", "No app to open $url", e)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
