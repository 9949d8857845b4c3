/*
 * Closed set of block kinds a legal document parses into; only headings hold plain text, and the
 * rest carry styled InlineText.
 */
package com.brivevia.uav.app.ui.legal

/** One parsed block of a legal document. */
sealed interface LegalBlock {
    data class Heading(
        val text: String,
        val level: Int,
    ) : LegalBlock
    data class Paragraph(val text: InlineText) : LegalBlock
    data class Bullets(val items: List<InlineText>) : LegalBlock
    data class Callout(val paragraphs: List<InlineText>) : LegalBlock
}
