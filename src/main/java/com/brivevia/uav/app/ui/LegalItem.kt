/*
 * Renders the legal card in a lazy list item; each of its two taps opens the legal document
 * activity with the matching document, terms of service or privacy policy.
 */
package com.brivevia.uav.app.ui

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brivevia.uav.app.ui.legal.LegalDocument

class LegalItem(private val context: Context) {
    @Composable
    fun LazyItemScope.Content() {
        LegalCard(onTermsClick = {
            LegalDocumentActivity.start(context, LegalDocument.TERMS_OF_SERVICE)
        }, onPrivacyClick = {
            LegalDocumentActivity.start(context, LegalDocument.PRIVACY_POLICY)
        })
    }
}
