/*
 * Turns a small XML markup into a LegalDocumentModel. The doc element supplies company, title and
 * updated date, and h1, h2, p, ul/li and aside become heading, paragraph, bullet and callout
 * blocks in document order. parse walks the pull-parser events once and keeps at most one open
 * InlineBuilder, which collects the text of the current heading, paragraph or list item along with
 * its bold and link spans. Closing that element builds an InlineText, routes it by the containers
 * open at that moment, and clears the builder.
 */
package com.brivevia.uav.app.ui.legal

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

object LegalDocumentParser {

    fun parse(input: InputStream): LegalDocumentModel {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, "UTF-8")

        var company = ""
        var title = ""
        var updated = ""
        val blocks = mutableListOf<LegalBlock>()

        // State shared across events: inline is set while a heading, paragraph or list item is
        // open, bullets while a ul is open, and callout while an aside is open. Text outside those
        // elements is dropped.
        var inline: InlineBuilder? = null
        var bullets: MutableList<InlineText>? = null
        var callout: MutableList<InlineText>? = null
        var headingLevel = 0

        // Returns null for blank text, so empty elements add no block.
        fun finishInline(): InlineText? = inline?.build().also { inline = null }

        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "doc" -> {
                            company = parser.getAttributeValue(null, "company") ?: ""
                            title = parser.getAttributeValue(null, "title") ?: ""
                            updated = parser.getAttributeValue(null, "updated") ?: ""
                        }
                        "h1", "h2" -> {
                            // The level comes from the tag's last digit: h1 gives 1 and h2 gives
                            // 2.
                            headingLevel = parser.name.last().digitToInt()
                            inline = InlineBuilder()
                        }
                        "p", "li" -> inline = InlineBuilder()
                        "ul" -> bullets = mutableListOf()
                        "aside" -> callout = mutableListOf()
                        "b" -> inline?.openBold()
                        "a" -> inline?.openLink(parser.getAttributeValue(null, "href") ?: "")
                        "br" -> inline?.append("\n")
                    }
                }
                XmlPullParser.TEXT -> inline?.append(parser.text)
                XmlPullParser.END_TAG -> {
                    when (parser.name) {
                        "h1", "h2" -> finishInline()?.let {
                            // Headings keep only their plain text; bold and link spans are
                            // dropped.
                            blocks.add(LegalBlock.Heading(it.text, headingLevel))
                        }
                        "p" -> finishInline()?.let { paragraph ->
                            if (callout != null) callout.add(paragraph) else blocks.add(LegalBlock.Paragraph(paragraph))
                        }
                        "li" -> finishInline()?.let { bullet -> bullets?.add(bullet) }
                        "ul" -> {
                            // An empty ul still adds a Bullets block, while a li outside any ul is
                            // lost.
                            bullets?.let { blocks.add(LegalBlock.Bullets(it)) }
                            bullets = null
                        }
                        "aside" -> {
                            callout?.let { blocks.add(LegalBlock.Callout(it)) }
                            callout = null
                        }
                        "b" -> inline?.closeBold()
                        "a" -> inline?.closeLink()
                    }
                }
            }
            event = parser.next()
        }

        return LegalDocumentModel(company, title, updated, blocks)
    }

    private class InlineBuilder {
        private val sb = StringBuilder()
        private val bold = mutableListOf<IntRange>()
        private val links = mutableListOf<Pair<IntRange, String>>()
        private var boldStart = -1
        private var linkStart = -1
        private var linkUrl = ""

        fun append(raw: String) {
            // Runs of spaces, tabs, line breaks and no-break spaces collapse to one space. A chunk
            // that is only whitespace is skipped at the start, or after a space or br newline.
            val normalized = raw.replace(Regex("[ \\t\\r\\n\\u00A0]+"), " ")
            if (normalized == " ") {
                if (sb.isEmpty() || sb.endsWith(" ") || sb.endsWith("\n")) return
            }
            sb.append(normalized)
        }

        fun openBold() { boldStart = sb.length }
        fun closeBold() {
            // Only non-empty spans are kept: opening at 4 and closing at length 9 records 4..8.
            if (boldStart in 0 until sb.length) bold.add(boldStart until sb.length)
            boldStart = -1
        }

        fun openLink(url: String) {
            linkStart = sb.length
            linkUrl = url
        }
        fun closeLink() {
            // A link needs both text and a non-empty href.
            if (linkStart in 0 until sb.length && linkUrl.isNotEmpty()) {
                links.add(linkStart until sb.length to linkUrl)
            }
            linkStart = -1
        }

        fun build(): InlineText? {
            val raw = sb.toString()
            val trimmed = raw.trim()
            if (trimmed.isEmpty()) return null
            // offset counts the leading characters removed by trim. Spans shift left by it and are
            // clipped to the trimmed end, so bold 1..2 in " Hi all " becomes 0..1. A span lying
            // only in trailing whitespace ends up empty and is filtered out.
            val offset = raw.indexOf(trimmed)
            fun shifted(range: IntRange) = ((range.first - offset).coerceAtLeast(0))..((range.last - offset).coerceAtMost(trimmed.length - 1))
            return InlineText(
                text = trimmed,
                bold = bold.map { shifted(it) }.filter { !it.isEmpty() },
                links = links.map { (range, url) -> shifted(range) to url }
                    .filter { !it.first.isEmpty() }
            )
        }
    }
}
