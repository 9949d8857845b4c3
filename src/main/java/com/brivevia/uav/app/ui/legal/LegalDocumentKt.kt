@file:JvmName("LegalDocumentKt")

package com.brivevia.uav.app.ui.legal

import android.content.Context

/**
 * Loads and parses a legal HTML document from app assets.
 */
fun Context.loadLegalDocument(document: LegalDocument): LegalDocumentModel =
    assets.open(document.assetName).use { stream ->
        LegalDocumentParser.parse(stream)
    }
