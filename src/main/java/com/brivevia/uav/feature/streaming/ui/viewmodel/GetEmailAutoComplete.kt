/*
 * Refreshes the email suggestion list for a share query, clearing it on blank input or a failed
 * request.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.feature.streaming.model.AutoCompleteEmail

/**
 * Requests share autocomplete suggestions for [query].
 */
internal suspend fun StreamViewModel.getEmailAutoComplete(query: String) {
    // Blank queries skip the request entirely.
    if (query.isBlank()) {
        _emailSuggestions.value = emptyList()
        return
    }
    // Successful results are reduced to unique addresses in first-seen order.
    handleApiResponse(streamingRepository.getEmailAutoComplete(query))
        .onSuccess { list ->
            _emailSuggestions.value =
                list
                    .map(AutoCompleteEmail::email)
                    .distinct()
        }.onFailure {
            _emailSuggestions.value = emptyList()
        }
}
