/*
 * Draws the bottom action bar of the LAANC screens: a full-width surface strip holding either one
 * right-aligned primary button or, when a secondary callback is given, an outlined edit-parameters
 * button beside the primary one. Both layouts derive the primary label from enabled and loading in
 * the same way. The bar keeps no state, so the caller must pass fresh flags for it to change.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

@Composable
fun LaancButtonBar(
	modifier: Modifier = Modifier,
	buttonText: String,
	loading: Boolean,
	enabled: Boolean,
	onSecondaryClick: (() -> Unit)? = null,
	onButtonClick: () -> Unit
) {
	// Passing null for onSecondaryClick, the default, is the only thing that selects the
	// single-button layout.
	if (onSecondaryClick != null) {
		// Two-button layout when a secondary action is given
		Row(
			modifier = modifier
				.background(MaterialTheme.colorScheme.surfaceContainerLow)
				.fillMaxWidth()
				.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// Weight 1f on both buttons splits the width left after padding and the 12dp gap
			// evenly: a 360dp bar gives (360 - 32 - 12) / 2 = 158dp each. This button takes no
			// enabled flag, so it stays clickable whatever enabled and loading are.
			OutlinedButton(
				onClick = onSecondaryClick,
				modifier = Modifier
					.weight(1f)
					.height(56.dp),
				shape = MaterialTheme.shapes.medium,
				colors = ButtonDefaults.buttonColors(
					containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
					contentColor = MaterialTheme.colorScheme.onSurface,
				),
			) {
				// Two lines at a 16sp line height fit inside the fixed 56dp height, and any longer
				// text ends in an ellipsis.
				Text(
					T(R.string.laanc_edit_parameters),
					maxLines = 2,
					overflow = TextOverflow.Ellipsis,
					lineHeight = 16.sp,
					style = MaterialTheme.typography.titleMedium,
				)
			}
			Button(
				onClick = onButtonClick,
				enabled = enabled,
				modifier = Modifier
					.weight(1f)
					.height(56.dp),
				shape = MaterialTheme.shapes.medium,
				elevation = ButtonDefaults.buttonElevation(
					defaultElevation = 2.dp
				),
			) {
				// enabled is checked first, so buttonText shows even while loading is true;
				// loading alone shows the loading string, and both false show not available.
				val buttonLabel =
					when {
						enabled -> buttonText
						loading -> T(R.string.common_loading)
						else -> T(R.string.laanc_not_available)
					}
				Text(buttonLabel)
			}
		}
	} else {
		// Single-button layout (default)
		Box(
			contentAlignment = Alignment.CenterEnd,
			modifier = modifier
				.background(MaterialTheme.colorScheme.surfaceContainerLow)
				.fillMaxWidth()
				.padding(horizontal = 16.dp, vertical = 4.dp)
		) {
			Button(
				onClick = onButtonClick,
				enabled = enabled,
				shape = MaterialTheme.shapes.small,
				elevation = ButtonDefaults.buttonElevation(
					defaultElevation = 2.dp
				),
			) {
				// Same label rule as the two-button layout, so a change to one when block must be
				// copied to the other.
				val buttonLabel =
					when {
						enabled -> buttonText
						loading -> T(R.string.common_loading)
						else -> T(R.string.laanc_not_available)
					}
				Text(buttonLabel)
			}
		}
	}
}

/**
 * Shows only the single-button layout, since no secondary callback is passed; the trailing lambda
 * is onButtonClick.
 */
@Preview(showBackground = true)
@Composable
fun LaancButtonBarPreview() {
	AirDataTheme(false) {
		LaancButtonBar(
			modifier = Modifier.padding(16.dp),
			buttonText = T(R.string.laanc_submit_application),
			loading = false,
			enabled = true,
		) { }
	}
}
