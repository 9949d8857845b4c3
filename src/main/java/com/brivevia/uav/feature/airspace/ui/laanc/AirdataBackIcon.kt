/*
 * Draws the Material filled back arrow as a plain icon. It is tinted with the theme's onSurface
 * colour and uses the localized common back string as its accessibility description. It handles no
 * clicks itself.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

/**
 * Back arrow shown in the top bar of [AirbusWebView].
 */
@Composable
internal fun AirdataBackIcon() {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = T(R.string.common_back),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
