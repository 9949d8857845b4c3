package com.brivevia.uav.app.ui.legal

import com.brivevia.uav.app.R

/** Identifies one of the bundled legal documents served from app assets. */
enum class LegalDocument(val assetName: String, val titleRes: Int) {
    /**
     * assetName must name a file in app assets; loadLegalDocument opens it by this name.
     */
    TERMS_OF_SERVICE("terms.html", R.string.legal_terms_of_service),
    PRIVACY_POLICY("privacy.html", R.string.legal_privacy_policy),
}
