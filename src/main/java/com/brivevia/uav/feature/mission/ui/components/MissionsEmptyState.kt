/*
 * Renders the placeholder shown when there are no missions by filling in defaults and passing
 * everything to the shared EmptyState component. The icon defaults to the missions drawable from
 * the common resources. Two previews render the default state under the light and dark variants of
 * the theme.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.EmptyState
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

@Composable
fun MissionsEmptyState(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(R.drawable.ic_missions_40px),
    title: String? = null,
    description: String? = null,
) {
    // A null title falls back to the localized empty-missions text. The description is passed on
    // unchanged and may stay null.
    val titleValue = title ?: T(R.string.mission_empty_title)
    // All layout and styling come from EmptyState; this wrapper only decides the values it
    // receives.
    EmptyState(
        modifier = modifier,
        painter = painter,
        title = titleValue,
        description = description,
    )
}

@Preview(name = "Missions Empty Light", showBackground = true)
@Composable
private fun MissionsEmptyStatePreviewLight() {
    AirDataTheme {
        MissionsEmptyState()
    }
}

@Preview(name = "Missions Empty Dark", showBackground = true)
@Composable
private fun MissionsEmptyStatePreviewDark() {
    AirDataTheme(darkTheme = true) {
        MissionsEmptyState()
    }
}
