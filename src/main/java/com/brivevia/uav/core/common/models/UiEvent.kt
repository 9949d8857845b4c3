/*
 * Sealed UI outcomes: success of a ShareOpType operation, or an error message.
 */
package com.brivevia.uav.core.common.models

sealed interface UiEvent {
    data class OnSuccess(val type: ShareOpType) : UiEvent
    data class OnError(val message: String) : UiEvent
}
