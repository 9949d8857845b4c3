package com.brivevia.uav.app.ui.legal

/** A fully parsed legal document: the page header plus its body blocks in order. */
data class LegalDocumentModel(
    val company: String,
    val title: String,
    val updated: String,
    val blocks: List<LegalBlock>,
)
