package com.brivevia.uav.app.ui.legal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/** A plain paragraph of a legal text, or a heading when [isHeading] is set. */
data class LegalParagraph(
    val text: String,
    val isHeading: Boolean = false,
)

/**
 * Emits one item for the document's header (company, title, last update) and one per block.
 * Keys are prefixed with [keyPrefix] so several documents can share one list.
 */
fun LazyListScope.legalDocumentItems(model: LegalDocumentModel, keyPrefix: String = "legal") {
    item(key = "$keyPrefix-header") {
        Column(modifier = Modifier.padding(bottom = 12.dp)) {
            if (model.company.isNotEmpty()) {
                Text(
                    text = model.company,
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Text(text = model.title, style = MaterialTheme.typography.headlineSmall)
            if (model.updated.isNotEmpty()) {
                Text(
                    text = model.updated,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
    model.blocks.forEachIndexed { index, block ->
        item(key = "$keyPrefix-$index") {
            LegalBlockContent(block)
        }
    }
}

@Composable
private fun LegalBlockContent(block: LegalBlock) {
    val linkStyles = TextLinkStyles(
        style = SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline),
    )
    when (block) {
        is LegalBlock.Heading -> Text(
            text = block.text,
            style = if (block.level == 1) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        )
        is LegalBlock.Paragraph -> Text(
            text = block.text.toAnnotatedString(linkStyles),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        is LegalBlock.Bullets -> Column(modifier = Modifier.padding(bottom = 8.dp)) {
            block.items.forEach { bullet ->
                Row(modifier = Modifier.padding(start = 8.dp, bottom = 4.dp)) {
                    Text(text = "\u2022", style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(end = 8.dp))
                    Text(text = bullet.toAnnotatedString(linkStyles), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        is LegalBlock.Callout -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .padding(12.dp),
        ) {
            block.paragraphs.forEach { paragraph ->
                Text(
                    text = paragraph.toAnnotatedString(linkStyles),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(bottom = 4.dp),
                )
            }
        }
    }
}

/** A short document for previews. */
val legalPreviewModel = LegalDocumentModel(
    company = "Brivevia",
    title = "Terms of Service",
    updated = "Last updated: September 29, 2026",
    blocks = listOf(
        LegalBlock.Heading("1. Acceptance of Terms", 1),
        LegalBlock.Paragraph(InlineText("By using the app you agree to these terms.", bold = listOf(0..1))),
        LegalBlock.Bullets(listOf(InlineText("Fly safely."), InlineText("Follow local rules."))),
        LegalBlock.Callout(listOf(InlineText("Questions? Contact support."))),
    ),
)
