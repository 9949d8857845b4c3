/*
 * Fills the whole tab with a centred icon, title and message on the low surface colour. The caller
 * supplies the rail width and the bottom padding: the start padding clears the landscape rail, and
 * the bottom padding keeps the text above the bottom bar.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * The missions tab for accounts without the enterprise plan: it says that missions come with that
 * plan instead of listing them.
 */
@Composable
fun MissionsUpgradeScreen(
    bottomPadding: Dp,
    railContentWidth: Dp,
) {
    // The start padding adds the rail width to the 32 dp margin, so an 80 dp rail gives 112 dp and
    // a width of 0 gives 32 dp. Status bar padding is applied first, so the side and bottom
    // padding sit inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .statusBarsPadding()
            .padding(start = railContentWidth + 32.dp, end = 32.dp, bottom = bottomPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so screen readers skip the icon and the title and message
        // carry the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_nav_mission),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // The layout puts 16 dp between the icon and the title, and 8 dp between the title and the
        // message.
        Spacer(Modifier.height(16.dp))
        Text(
            text = T(R.string.missions_upgrade_title),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = T(R.string.missions_upgrade_message),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}
