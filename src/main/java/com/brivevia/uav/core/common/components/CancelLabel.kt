/*
 * Renders the common cancel string as Text; its RowScope receiver lets it sit inside a button's
 * row content.
 */
package com.brivevia.uav.core.common.components

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R

@Composable
fun RowScope.CancelLabel(context: Context) {
    Text(context.getString(R.string.common_cancel))
}
