/*
 * Declares the four timer commands an implementation must provide.
 */
package com.brivevia.uav.core.common.components

interface TimerActions {
    fun startTimer()
    fun pauseTimer()
    fun resetTimer()
    fun doneTimer()
}
