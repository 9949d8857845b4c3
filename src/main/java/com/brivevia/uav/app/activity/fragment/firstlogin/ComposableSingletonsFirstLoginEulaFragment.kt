/*
 * Holds three composable lambdas as fields of one object, so each is built once and then reused: a
 * separator for a lazy-list item, and two renderings of LegalAgreementContent with the same two
 * documents that differ only in the initiallyAgreed argument.
 */
package com.brivevia.uav.app.activity.fragment.firstlogin

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.ui.legal.LegalDocumentModel
import com.brivevia.uav.app.ui.legal.legalPreviewModel

object `ComposableSingletons$FirstLoginEulaFragmentKt` {
  /**
   * Ignores its LazyItemScope receiver and puts 48dp of vertical space around the divider, 24dp
   * above and 24dp below.
   */
  internal var lambda_1: @Composable (LazyItemScope.() -> Unit) =
      composableLambdaInstance(-1251032659, false) @Composable { _: LazyItemScope ->
          Spacer(Modifier.height(24.dp))

          HorizontalDivider()
          Spacer(Modifier.height(24.dp))
      } as @Composable (LazyItemScope.() -> Unit)

  internal var lambda_2: @Composable (() -> Unit) =
      composableLambdaInstance(1107906614, false) @Composable {
          // The second document is a copy of legalPreviewModel with only the title changed, so
          // both list entries share every other field.
          LegalAgreementContent(
              documents = listOf<LegalDocumentModel>(legalPreviewModel,
                  legalPreviewModel.copy(title = "Privacy Policy")))
      } as @Composable (() -> Unit)

  internal var lambda_3: @Composable (() -> Unit) =
      composableLambdaInstance(184339038, false) @Composable {
          // Same two documents as lambda_2, but with initiallyAgreed set to true, so the checked
          // state renders.
          LegalAgreementContent(
              documents = listOf<LegalDocumentModel>(legalPreviewModel,
                  legalPreviewModel.copy(title = "Privacy Policy")), initiallyAgreed = true)
      } as @Composable (() -> Unit)
}
