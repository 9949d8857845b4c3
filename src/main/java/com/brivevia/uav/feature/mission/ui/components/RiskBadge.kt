/*
 * Draws a small label for a mission's risk assessment. RiskBadge picks the container and border
 * colours from the English rating text, then shows the score and the displayed rating. A null risk
 * gets a neutral, borderless "no assessment" label instead. The colour pairs are file-level
 * constants, and a preview shows a low-risk sample.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.models.Risk
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R

@Preview(
    name = "RiskBadge Preview",
    showBackground = true
)
@Composable
fun RiskBadgePreview() {
    AirDataTheme(darkTheme = false) {
        RiskBadge(
            risk = Risk(
                score = 10,
                rating = "low",
                rating_en = "low",
            )
        )
    }
}


private val riskContainerLow = Color(0xFFD8EFE0)
private val riskContainerMedium = Color(0xFFFFF6CC)
private val riskContainerHigh = Color(0xFFF9CCCC)

private val riskBorderLow = Color(0xFF98D8A9)
private val riskBorderMedium = Color(0xFFFFE09D)
private val riskBorderHigh = Color(0xFFFC7878)


@Composable
fun RiskBadge(risk: Risk?) {

    // Colour matching reads rating_en rather than rating and ignores case. Any rating that merely
    // contains the word counts, so "Low" or "very low" are both treated as low.
    val ratingEn = risk?.rating_en
    // The comparison with true turns a null rating_en into false rather than null.
    val isLow = ratingEn?.contains("low", true) == true
    val isMedium = ratingEn?.contains("medium", true) == true
    val contentColor = MaterialTheme.colorScheme.onSurfaceVariant

    if (risk == null) {
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.outlineVariant,
                    shape = MaterialTheme.shapes.extraSmall
                )
                .padding(horizontal = 4.dp, vertical = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = T(R.string.mission_risk_no_assessment),
                color = contentColor,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // Returning early means the assessed badge below only runs with a non-null risk, which
        // lets it read risk.score directly.
        return
    }

    Box(
        modifier = Modifier
            .background(
                color = when {
                    // Low is tested before medium, so a rating containing both words gets the low
                    // colours. Anything matching neither word, including a null rating_en, falls
                    // through to the high colours.
                    isLow == true -> riskContainerLow
                    isMedium == true -> riskContainerMedium
                    else -> riskContainerHigh
                },
                shape = MaterialTheme.shapes.extraSmall
            )
            .border(
                width = 1.dp,
                color = when {
                    isLow == true -> riskBorderLow
                    isMedium == true -> riskBorderMedium
                    else -> riskBorderHigh
                },
                shape = MaterialTheme.shapes.extraSmall
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The score and rating are joined with a dash, so the preview's sample shows "10-low". A
        // null rating leaves a trailing dash, as in "10-".
        Text(
            text = "${risk.score}-${risk.rating ?: ""}",
            color = contentColor,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
