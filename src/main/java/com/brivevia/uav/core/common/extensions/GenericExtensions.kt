package com.brivevia.uav.core.common.extensions

import java.util.Timer
import java.util.TimerTask

object GenericExtensions {
    private var timer: Timer? = null

    @JvmStatic
    fun <T> debounce(
        input: T,
        delay: Long,
        action: (T) -> Unit)
    {
        // One timer is shared by all callers, so each call cancels any pending action.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                action(input)
            }
        }, delay)
    }
}
