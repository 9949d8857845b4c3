/*
 * Turns list markup into bullet-spanned lines while Html.fromHtml parses. An opening li places a
 * zero-width marker at the current end of the text, and the matching close swaps that marker for a
 * BulletSpan over the item's text. List ends and item starts are forced onto fresh lines.
 */
package com.brivevia.uav.core.common

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan

import org.xml.sax.XMLReader

/**
 * Html.TagHandler for the list tags that Html.fromHtml lacks before API 24: each <li> becomes its
 * own line carrying a BulletSpan (which callers then swap for [ImprovedBulletSpan]).
 */
class LiTagHandler : Html.TagHandler {

    private class ListItem

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "ul", "ol" -> if (!opening) ensureNewLine(output)
            "li" -> if (opening) {
                ensureNewLine(output)
                // SPAN_MARK_MARK keeps the empty marker at the item's start while the item's text
                // is appended after it.
                output.setSpan(ListItem(), output.length, output.length, Spanned.SPAN_MARK_MARK)
            } else {
                ensureNewLine(output)
                // A closing li with no marker left returns without adding a span.
                val mark = output.getSpans(0, output.length, ListItem::class.java).lastOrNull() ?: return
                val start = output.getSpanStart(mark)
                output.removeSpan(mark)
                // An empty item, where start equals the length, loses its marker but gets no
                // bullet.
                if (start != output.length) {
                    output.setSpan(BulletSpan(), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private fun ensureNewLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
    }
}
