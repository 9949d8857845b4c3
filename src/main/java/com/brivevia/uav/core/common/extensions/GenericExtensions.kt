/*
 * Provides two debouncers that run an action only after calls stop for a delay: a Timer-based one
 * with a single timer shared by all callers, and a coroutine-based one whose returned function
 * keeps its own pending job.
 */
@file:JvmName("GenericExtensionsKt")

package com.brivevia.uav.core.common.extensions

import java.util.Timer
import java.util.TimerTask
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object GenericExtensions {
    /**
     * Shared by every debounce call, so a call from any caller cancels the pending action of any
     * other.
     */
    private var timer: Timer? = null

    @JvmStatic
    fun <T> debounce(
        input: T,
        delay: Long,
        action: (T) -> Unit)
    {
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread, not the caller's thread.
                action(input)
            }
        }, delay)
    }
}

fun <T> debounceCoroutine(
    delayMs: Long = 1000L, // Delay in milliseconds
    scope: CoroutineScope,
    action: (T) -> Unit
): (T) -> Unit {
    var debounceJob: Job? = null
    return { parameter ->
        debounceJob?.cancel()
        debounceJob = scope.launch {
            Log.d("Debounce", "Job started with parameter: $parameter")
            delay(delayMs)
            if (isActive) {
                Log.d("Debounce", "Job executed with parameter: $parameter")
                action(parameter)
            }
        }
    }
}
