/*
 * Covers the legal documents. LegalDocumentActivity.start is called on a host activity, and the
 * intent it records is launched to check the rendered text. loadLegalDocument must parse every
 * bundled LegalDocument. LegalDocumentParser must turn an XML stream into LegalBlock values,
 * keeping bold and link ranges within inline text.
 */
package com.brivevia.uav.app.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brivevia.uav.app.ui.legal.InlineText
import com.brivevia.uav.app.ui.legal.LegalBlock
import com.brivevia.uav.app.ui.legal.LegalDocument
import com.brivevia.uav.app.ui.legal.LegalDocumentParser
import com.brivevia.uav.app.ui.legal.loadLegalDocument
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Legal documents: the terms and privacy pages from the assets, as Settings' legal card opens them. */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun legalCardOpensTheTermsParsedFromAssets() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // start only asks the host to start the screen; the recorded intent is replayed through
        // ActivityScenario so the screen actually runs.
        LegalDocumentActivity.start(host, LegalDocument.TERMS_OF_SERVICE)
        val started = shadowOf(host).nextStartedActivity
        ActivityScenario.launch<LegalDocumentActivity>(started).use {
            compose.onNodeWithText("Last updated: September 29, 2026").assertExists()
            compose.onNodeWithText("1. Acceptance of Terms").assertExists()
        }
    }

    @Test
    fun bothBundledDocumentsParse() {
        // entries lists every LegalDocument constant, so a newly added one is parsed here too; a
        // failing assertion names the document.
        LegalDocument.entries.forEach { doc ->
            val model = app.loadLegalDocument(doc)
            assertEquals("Brivevia", model.company)
            assert(model.blocks.any { it is LegalBlock.Heading }) { doc.name }
        }
    }

    @Test
    fun inlineBoldAndLinksKeepTheirRangesAfterTrimming() {
        // The padding inside the first paragraph checks that ranges are measured after trimming.
        // The empty ul must still give a Bullets block, and the aside with two p elements gives
        // one Callout.
        val xml = """<doc company="C" title="T" updated="U">
            |<p>  Read <b>these</b> and <a href="https://x.example">that</a>.  </p>
            |<ul><li>one</li><li>two</li></ul><ul></ul>
            |<aside><p>first</p><p>second</p></aside>
            |<h2>Sub</h2></doc>""".trimMargin()
        val model = LegalDocumentParser.parse(xml.byteInputStream())
        val paragraph = (model.blocks[0] as LegalBlock.Paragraph).text
        assertEquals("Read these and that.", paragraph.text)
        // Ranges are inclusive and index into the trimmed text: in "Read these and that." the bold
        // word spans 5..9 and the link 15..18.
        assertEquals("these", paragraph.text.substring(paragraph.bold.single()))
        val (range, url) = paragraph.links.single()
        assertEquals("that", paragraph.text.substring(range))
        assertEquals("https://x.example", url)
        assertEquals(LegalBlock.Bullets(listOf(InlineText("one"), InlineText("two"))), model.blocks[1])
        assertEquals(LegalBlock.Bullets(emptyList()), model.blocks[2])
        assertEquals(2, (model.blocks[3] as LegalBlock.Callout).paragraphs.size)
        // The h2 level becomes the Heading's number.
        assertEquals(LegalBlock.Heading("Sub", 2), model.blocks[4])
    }
}
