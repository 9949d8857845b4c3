/*
 * Lets Java callers run a plain Runnable synchronously inside runBlocking, blocking the calling
 * thread until it returns.
 */
package com.brivevia.uav.core.common.helpers

import kotlinx.coroutines.runBlocking
import kotlin.jvm.JvmStatic

object CoroutineWrapper {

    @JvmStatic
    fun runBlockingWithScope(runnable: Runnable) {
        runBlocking {
            runnable.run()
        }
    }

}
