/*
 * Renders the address block of a mission's details as a title followed by up to two address lines.
 * It shows skeleton bars while loading and nothing at all when both lines are blank and
 * showIfEmpty is false. The preview places it inside a SectionCard using mock mission data.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.extensions.loadingPlaceholder
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider

@Composable
fun AddressSection(isLoading : Boolean, missionDetails : Mission, showIfEmpty : Boolean) {
    val addressLine1 = missionDetails.addressLine1
    val addressLine2 = missionDetails.addressLine2

    // The return happens before the title is emitted, so the whole section disappears only when
    // both lines are null or blank; for example, addressLine1 "12 Pier Rd" with addressLine2 null
    // still renders.
    if (!showIfEmpty && (addressLine1.isNullOrBlank() && addressLine2.isNullOrBlank())) {
        return
    }

    InfoTitle(T(R.string.mission_info_label_address))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // While loading, the two fixed-height bars stand in for the lines whatever the address
        // values are.
        if(isLoading){
            // Skeleton loading placeholders respecting layout
            Box(modifier = Modifier
                .fillMaxWidth(0.6f)
                .height(18.dp)
                .loadingPlaceholder(true)) {}
            Spacer(modifier = Modifier.height(4.dp))
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(18.dp)
                .loadingPlaceholder(true)) {}
        } else {
            // Address content
            if (!addressLine1.isNullOrBlank()) {
                InfoValue(addressLine1)
            } else {
                // A blank line keeps an empty full-width box in its slot instead of text.
                Box(modifier = Modifier.fillMaxWidth().loadingPlaceholder(isLoading)) {}
            }
            if (!addressLine2.isNullOrBlank()) {
                InfoValue(addressLine2)
            } else {
                Box(modifier = Modifier.fillMaxWidth(0.6f).loadingPlaceholder(isLoading)) {}
            }
        }
    }
}

@Composable
fun AddressSectionPreview(){
    // Takes the first mission list from the provider, then the first mission in that list.
    val mockMissions = MissionsPreviewParameterProvider().values.first()
    Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)){
        SectionCard("", Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)) {
            // isLoading is true here, so the preview draws the skeleton bars rather than the
            // copied address strings.
            AddressSection(true, mockMissions.first().copy(addressLine1 = "123 Main Street", addressLine2 = "Springfield, USA"), showIfEmpty = true)
        }
    }
}
