/*
 * Stamps the pin request with the current share id and posts it, saving its pin code locally only
 * after a successful response.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.feature.streaming.model.PinResetInfo

internal suspend fun StreamViewModel.postSharingPin(pinResetInfo: PinResetInfo) {
    pinResetInfo.sid = _uiState.value.shareId
    handleApiResponse(streamingRepository.postNewSharingPin(pinResetInfo))
        .onSuccess {
            pinResetInfo.pinCode?.let { savePin(it) }
        }

}
