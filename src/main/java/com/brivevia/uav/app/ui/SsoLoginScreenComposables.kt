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
 * Contains all composable lambdas for SsoLoginScreen.
 */
object SsoLoginScreenComposables {

    /**
     * 24dp close icon tinted onSurface so it contrasts with the surface behind it.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = T(R.string.common_content_description_close),
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * Empty onBack and onRefresh mean going back or a refresh has no effect in this
     * rendering.
     */
    val screenWithEmptyHandlers: @Composable () -> Unit = {
        // First two parameters keep their defaults
        SsoLoginScreen(onBack = {}, onRefresh = {})
    }

}
