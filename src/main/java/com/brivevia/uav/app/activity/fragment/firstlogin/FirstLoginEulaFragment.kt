/*
 * Shows the first-login legal agreement screen: a Fragment inflates a layout whose ComposeView
 * hosts a scrollable list of every LegalDocument entry followed by an agreement checkbox row. The
 * agreement flag lives in the fragment's isAgreed field. It is restored from the saved-instance
 * Bundle in onCreate and written back in onSaveInstanceState. The composable keeps its own
 * saveable copy, seeded from that flag. Each toggle flows from LegalAgreementContent's
 * onAgreedChange into the fragment, which updates isAgreed first and then notifies
 * onAgreementChanged. The preview functions build sample documents through a private
 * LegalDocumentModel overload.
 */
package com.brivevia.uav.app.activity.fragment.firstlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.brivevia.uav.app.R
import com.brivevia.uav.app.ui.legal.InlineText
import com.brivevia.uav.app.ui.legal.LegalBlock
import com.brivevia.uav.app.ui.legal.LegalDocument
import com.brivevia.uav.app.ui.legal.LegalDocumentModel
import com.brivevia.uav.app.ui.legal.LegalParagraph
import com.brivevia.uav.app.ui.legal.legalDocumentItems
import com.brivevia.uav.app.ui.legal.loadLegalDocument
import com.brivevia.uav.core.common.components.LazyListScrollbar
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * Hosts the agreement UI and exposes the current answer to its host through isAgreed and
 * onAgreementChanged.
 */
class FirstLoginEulaFragment : Fragment() {

    /**
     * Starts false, and only this fragment writes it: from the saved Bundle in onCreate, or from
     * the checkbox callback.
     */
    var isAgreed: Boolean = false
        private set

    /**
     * Invoked after isAgreed has been updated, so reading isAgreed inside the callback already
     * gives the new value. It is not stored in the Bundle, so a recreated fragment starts with
     * null until the host assigns it again.
     */
    var onAgreementChanged: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null Bundle means a fresh start. When the key is missing, the current value (false) is
        // kept as the default.
        if (savedInstanceState != null) {
            isAgreed = savedInstanceState.getBoolean(KEY_IS_AGREED, isAgreed)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back.
        outState.putBoolean(KEY_IS_AGREED, isAgreed)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_eula, container, false)
        // The !! throws if the inflated layout has no view with the legalContent id.
        val composeView = view.findViewById<ComposeView>(R.id.legalContent)!!
        // Ties disposal of the composition to the view tree's lifecycle, so the composition ends
        // with the fragment's view rather than lingering after the view is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AirDataTheme(false) {
                val context = LocalContext.current
                // Loads each document once per composition instead of on every recomposition. The
                // list order follows LegalDocument.entries, which also decides the doc-N keys
                // below.
                val documents = remember { LegalDocument.entries.map { context.loadLegalDocument(it) } }
                // isAgreed is read only when this content is first composed. LegalAgreementContent
                // uses it just to seed its saveable state.
                LegalAgreementContent(
                    documents = documents,
                    initiallyAgreed = isAgreed,
                    onAgreedChange = {
                        isAgreed = it
                        onAgreementChanged?.invoke(isAgreed)
                    },
                )
            }
        }

        return view
    }

    companion object {
        private const val KEY_IS_AGREED = "isAgreed"

        /**
         * The factory takes no arguments, so a new instance always starts unagreed.
         */
        @JvmStatic
        fun newInstance() = FirstLoginEulaFragment()
    }
}

/**
 * Scrollable list of legal [documents] followed by an agreement checkbox row.
 * Every change of the checkbox is reported through [onAgreedChange].
 */
@Composable
fun LegalAgreementContent(
    documents: List<LegalDocumentModel>,
    initiallyAgreed: Boolean = false,
    onAgreedChange: (Boolean) -> Unit = {},
) {
    // The same state object drives both the LazyColumn and the scrollbar, so the scrollbar tracks
    // the list's scroll position.
    val listState = rememberLazyListState()
    // Survives recomposition and configuration changes. initiallyAgreed is used only when there is
    // no saved value, so a later change to that argument does not move the checkbox.
    var agreed by rememberSaveable { mutableStateOf(initiallyAgreed) }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height left over after the divider and the checkbox
        // row, which keeps the row pinned at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
            ) {
                // For three documents the items come out as doc-0 items, divider-1, doc-1 items,
                // divider-2, doc-2 items. The indices are distinct, so the keys never collide. An
                // empty list renders no items, and only the checkbox row is visible.
                documents.forEachIndexed { index, document ->
                    // Separate consecutive documents with a divider item
                    if (index > 0) {
                        item(key = "divider-$index") {
                            HorizontalDivider()
                        }
                    }
                    // Each document gets its own string, doc-0, doc-1 and so on.
                    legalDocumentItems(document, "doc-$index")
                }
            }
            // Drawn inside the Box over the list's right edge rather than beside it. alwaysVisible
            // keeps it on screen even while the list is not scrolling.
            LazyListScrollbar(
                listState = listState,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(vertical = 8.dp),
                alwaysVisible = true,
            )
        }

        HorizontalDivider()

        // Makes the whole row the click target and announces it to accessibility services as a
        // checkbox. Each toggle updates the local state and then forwards the new value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = agreed,
                    role = Role.Checkbox,
                    onValueChange = {
                        agreed = it
                        onAgreedChange(it)
                    },
                )
                .padding(start = 8.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null onCheckedChange leaves the Checkbox without its own click handling, so a tap
            // on it is handled only by the row's toggleable and toggles once.
            Checkbox(checked = agreed, onCheckedChange = null)
            Spacer(Modifier.width(4.dp))
            Text(
                text = T(R.string.legal_agree_checkbox),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Previews
// ---------------------------------------------------------------------------

// The previews give a document as a title and paragraphs; the model holds it as blocks (headings
// and paragraphs), without company or update line.
private fun LegalDocumentModel(
    title: String,
    isCollapsible: Boolean,
    initiallyExpanded: Boolean,
    paragraphs: List<LegalParagraph>,
) = LegalDocumentModel(
    company = "",
    title = title,
    updated = "",
    blocks = paragraphs.map { if (it.isHeading) LegalBlock.Heading(it.text, 2) else LegalBlock.Paragraph(InlineText(it.text)) },
)

/**
 * Shows two documents with the row unchecked. The helper overload ignores isCollapsible and
 * initiallyExpanded, so both documents are built the same way whatever those arguments are.
 */
@Preview(name = "EULA – 2 docs, unchecked", showBackground = true, heightDp = 800, widthDp = 380)
@Composable
private fun LegalAgreementContentPreview() {
    AirDataTheme(false) {
        LegalAgreementContent(
            documents = listOf(
                LegalDocumentModel(
                    title = "EULA",
                    isCollapsible = false,
                    initiallyExpanded = true,
                    paragraphs = listOf(
                        LegalParagraph("1. Acceptance of Terms", isHeading = true),
                        LegalParagraph(
                            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                                "incididunt ut labore et dolore magna aliqua.",
                        ),
                        LegalParagraph("2. Use of App", isHeading = true),
                        LegalParagraph(
                            "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut " +
                                "aliquip ex ea commodo consequat.",
                        ),
                    ),
                ),
                LegalDocumentModel(
                    title = "Privacy Policy",
                    isCollapsible = true,
                    initiallyExpanded = false,
                    paragraphs = listOf(
                        LegalParagraph("Information We Collect", isHeading = true),
                        LegalParagraph(
                            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore " +
                                "eu fugiat nulla pariatur.",
                        ),
                        LegalParagraph("Third-Party Services", isHeading = true),
                        LegalParagraph(
                            "Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia " +
                                "deserunt mollit anim id est laborum.",
                        ),
                    ),
                ),
            ),
        )
    }
}

/**
 * Uses the same two documents but passes initiallyAgreed = true, so the row starts checked.
 */
@Preview(name = "EULA – 2 docs, agreed", showBackground = true, heightDp = 800, widthDp = 380)
@Composable
private fun LegalAgreementContentAgreedPreview() {
    AirDataTheme(false) {
        LegalAgreementContent(
            documents = listOf(
                LegalDocumentModel(
                    title = "EULA",
                    isCollapsible = false,
                    initiallyExpanded = true,
                    paragraphs = listOf(
                        LegalParagraph("1. Acceptance of Terms", isHeading = true),
                        LegalParagraph(
                            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                                "incididunt ut labore et dolore magna aliqua.",
                        ),
                        LegalParagraph("2. Use of App", isHeading = true),
                        LegalParagraph(
                            "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut " +
                                "aliquip ex ea commodo consequat.",
                        ),
                    ),
                ),
                LegalDocumentModel(
                    title = "Privacy Policy",
                    isCollapsible = true,
                    initiallyExpanded = false,
                    paragraphs = listOf(
                        LegalParagraph("Information We Collect", isHeading = true),
                        LegalParagraph(
                            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore " +
                                "eu fugiat nulla pariatur.",
                        ),
                        LegalParagraph("Third-Party Services", isHeading = true),
                        LegalParagraph(
                            "Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia " +
                                "deserunt mollit anim id est laborum.",
                        ),
                    ),
                ),
            ),
            initiallyAgreed = true,
        )
    }
}
