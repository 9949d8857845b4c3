@file:JvmName("GenericExtensionsKt")

package com.brivevia.uav.core.common.extensions

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun <T> debounceCoroutine(
    delayMs: Long = 1000L, // Delay in milliseconds
    scope: CoroutineScope,
    action: (T) -> Unit
): (T) -> Unit {
    // Each returned function keeps its own job, so a call within delayMs cancels the previous one
    // and only the last parameter runs.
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
