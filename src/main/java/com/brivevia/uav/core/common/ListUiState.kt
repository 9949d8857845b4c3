/*
 * List state: Default() starts empty and loading; Error carries a message.
 */
package com.brivevia.uav.core.common

sealed class ListUiState {
    data class Default<out T>(
        val items: List<T> = emptyList(), val loading: Boolean = true
    ) : ListUiState()

    data class Error(val error: String) : ListUiState()
}
