/*
 * A 24 dp Close icon for a sign-up web view activity. Its content description comes from the
 * shared close string resource.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * Contains all composable lambdas for SignUpWebViewActivity.
 */
object SignUpWebViewActivityComposables {
    
    /**
     * The tint is read from MaterialTheme while composing, so it follows whichever color scheme
     * the caller's theme provides.
     */
    val closeIcon: @Composable (() -> Unit) =
        {
            Icon(
                Icons.Filled.Close,
                contentDescription = T(R.string.common_content_description_close),
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    
}
