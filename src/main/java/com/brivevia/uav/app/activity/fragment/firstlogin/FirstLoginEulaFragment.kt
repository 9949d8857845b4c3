package com.brivevia.uav.app.activity.fragment.firstlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.brivevia.uav.app.R
import com.brivevia.uav.app.ui.legal.LegalDocument
import com.brivevia.uav.app.ui.legal.loadLegalDocument
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

class FirstLoginEulaFragment : Fragment() {

    var isAgreed: Boolean = false
        private set

    /**
     * Invoked after isAgreed is updated, so listeners reading it see the new value.
     */
    var onAgreementChanged: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_eula, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.legalContent)
        // Disposes the composition with the fragment's view lifecycle rather than the fragment,
        // which outlives its view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AirDataTheme(false) {
                val context = LocalContext.current
                // remember keeps the documents loaded once for this composition instead of
                // reloading them on every recomposition.
                val documents = remember { LegalDocument.entries.map { context.loadLegalDocument(it) } }
                // isAgreed is a plain field, not Compose state, so assigning it does not by itself
                // trigger recomposition.
                LegalAgreementContent(
                    documents = documents,
                    isAgreed = isAgreed,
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
        @JvmStatic
        fun newInstance() = FirstLoginEulaFragment()
    }
}
