package com.brivevia.uav.app.ui.legal

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight

/**
 * Inline content as plain text plus character ranges (inclusive `first` until
 * inclusive `last`) marked bold and/or to be turned into links.
 */
data class InlineText(
    val text: String,
    val bold: List<IntRange> = emptyList(),
    val links: List<Pair<IntRange, String>> = emptyList(), // range -> URL
) {
    fun toAnnotatedString(linkStyles: TextLinkStyles): AnnotatedString =
        AnnotatedString.Builder(text).apply {
            // IntRange is inclusive but addStyle takes an exclusive end, so last + 1: range 0..3
            // styles four characters, ending at index 4.
            bold.forEach { range ->
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), range.first, range.last + 1)
            }
            // Links use the same inclusive-to-exclusive conversion, all styled with the shared
            // linkStyles.
            links.forEach { (range, url) ->
                addLink(LinkAnnotation.Url(url, linkStyles), range.first, range.last + 1)
            }
        }.toAnnotatedString()
}
