/*
 * Holds composable lambdas that draw a profile dropdown menu from fixed header data and five menu
 * items. `lambda-2` places `lambda-1` inside a BoxWithConstraints, whose measured maxHeight picks
 * compact or normal sizing, and that one flag is passed to the header and every item. `lambda-3`
 * draws only the header and does not pass isCompact.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R as AppR

internal object `ComposableSingletons$ProfileDropdownButtonKt` {
  internal val `lambda-1`: @Composable BoxWithConstraintsScope.() -> Unit = composableLambdaInstance(-1430456422, false,
      @Composable fun BoxWithConstraintsScope.() {
    // Use the compact menu layout when the available height is short
    val isCompact: Boolean = maxHeight < COMPACT_MENU_MAX_HEIGHT
    // The column is fixed at 280dp wide, so only the height varies, and the compact check tests
    // height alone.
    Column(modifier = Modifier.width(280.dp)) {
      ProfileMenuHeader(null, data = ProfileHeaderData(userName = "Alex Morgan", userEmail = "alex@mail.example", planName = "Example Drones LLC", badges = "Ent", backgroundColor = Color.White, textColor = Color(0xFF1565C0), logoRes = null), isCompact = isCompact)
      HorizontalDivider(modifier = Modifier, thickness = 1.5.dp, color = Color(0xFF2BB0D3))
      // Weight with fill=false lets the item list grow only to its content height, capped at the
      // space left after the header and divider; when less fits, verticalScroll keeps the rest
      // reachable.
      Column(modifier = Modifier.weight(1f, fill = false).verticalScroll(state = rememberScrollState()).background(color = Color.White)) {
        ProfileMenuItem(iconRes = AppR.drawable.action_icon_sync, iconTint = Color.Unspecified, label = "Sync", onClick = {
        }, isCompact = isCompact)
        // Same layout as the other items, plus a badge count of 12.
        ProfileMenuItemWithBadge(iconRes = AppR.drawable.icon_alerts, iconTint = Color.Unspecified, label = "Alerts", badgeCount = 12, onClick = {
        }, isCompact = isCompact)
        ProfileMenuItem(iconRes = AppR.drawable.icon_my_certificates, iconTint = Color.Unspecified, label = "My Certificates", onClick = {
        }, isCompact = isCompact)
        ProfileMenuItem(iconRes = AppR.drawable.icon_settings, iconTint = Color.Unspecified, label = "Settings", onClick = {
        }, isCompact = isCompact)
        ProfileMenuItem(iconRes = AppR.drawable.action_icon_logout, iconTint = Color.Unspecified, label = "Logout", onClick = {
        }, isCompact = isCompact)
      }
    }
  }) as @Composable BoxWithConstraintsScope.() -> Unit

  /**
   * BoxWithConstraints provides the scope whose maxHeight `lambda-1` compares, so `lambda-1` can
   * only run inside it.
   */
  internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(8576688, false, @Composable { BoxWithConstraints(content = `lambda-1`) }) as @Composable () -> Unit

  internal val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(1517613283, false, @Composable {
      ProfileMenuHeader(null, data = ProfileHeaderData(userName = "Alex Morgan", userEmail = "alex@mail.example", planName = "Example Drones LLC", badges = "Ent", backgroundColor = Color.White, textColor = Color(0xFF1565C0), logoRes = null))
  }) as @Composable () -> Unit
}
