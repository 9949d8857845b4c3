package com.brivevia.uav.feature.equipment.ui

import android.content.Context
import android.content.Intent
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.ui.WebViewComposeActivity

/**
 * The equipment's management page (its menuUrl), opened in the app's web view with the item's name
 * as the title, signed in with the user's hash.
 */
object EquipmentMenu {
    fun intent(context: Context, name: String, menuUrl: String): Intent =
        Intent(context, WebViewComposeActivity::class.java)
            .putExtra("extra_title", name)
            .putExtra("extra_html_content_or_url", menuUrl)
            .putExtra("extra_user_hash", FeatureInitializer.sessionProvider.sharedUserHash)
}
