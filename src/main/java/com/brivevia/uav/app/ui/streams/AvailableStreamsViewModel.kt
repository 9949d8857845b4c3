package com.brivevia.uav.app.ui.streams

import androidx.lifecycle.ViewModel
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.StreamMediaLibraryAPI
import com.brivevia.uav.core.common.models.StreamMediaInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Drives the Available Streams screen by requesting the stream media list.
 *
 * @property mediaLibraryApi fetcher for the stream media list.
 */
@HiltViewModel
class AvailableStreamsViewModel @Inject constructor(
    private val mediaLibraryApi: StreamMediaLibraryAPI
) : ViewModel() {

    /**
     * Starts in Loading, and init sends the first request straight away.
     */
    private val _uiState = MutableStateFlow<AvailableStreamsUiState>(AvailableStreamsUiState.Loading)
    val uiState: StateFlow<AvailableStreamsUiState> = _uiState.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    init {
        load()
    }

    /** Shows the loading state and requests the list again. */
    fun load() {
        _uiState.value = AvailableStreamsUiState.Loading
        request()
    }

    /**
     * User-initiated pull-to-refresh. Only [isRefreshing] is toggled (driving
     * the indicator); the current list stays visible until the new one
     * arrives, so there's no content flash.
     */
    fun refresh() {
        // The state is left alone, so the current list, Empty or Offline stays on screen until the
        // callback replaces it.
        _isRefreshing.value = true
        request()
    }

    /**
     * Every outcome clears isRefreshing, so the indicator always stops. If calls overlap, the last
     * callback to arrive sets the state.
     */
    private fun request() {
        mediaLibraryApi.requestMediaList(object : APICallback<Array<StreamMediaInfo>> {
            override fun onSuccess(result: Array<StreamMediaInfo>) {
                val streams = result.toList()

                _uiState.value =
                    if (streams.isEmpty()) {
                        AvailableStreamsUiState.Empty
                    } else {
                        AvailableStreamsUiState.Content(streams)
                    }
                _isRefreshing.value = false
            }

            override fun onFailure(message: String) {
                // A failure shows the same Empty state as an empty result. The message is not
                // passed to the UI.
                _uiState.value = AvailableStreamsUiState.Empty
                _isRefreshing.value = false
            }

            override fun onOffline() {
                _uiState.value = AvailableStreamsUiState.Offline
                _isRefreshing.value = false
            }
        })
    }
}
