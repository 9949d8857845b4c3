/*
 * Captures this app process's logcat buffer as one string, and returns a fixed message instead of
 * throwing when that fails.
 */
package com.brivevia.uav.core.common

import java.io.BufferedReader
import java.io.InputStreamReader

object DebugUtils {

    fun captureAppLogcatAsString(): String {
        return try {
            // Filtering by pid limits the output to this process.
            val myPid = android.os.Process.myPid()
            // Dump this process's buffered logs, keeping only the first 4000 lines
            val process = Runtime.getRuntime()
                .exec(arrayOf("logcat", "-d", "--pid=$myPid"))

            val builder = StringBuilder()
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                var count = 0
                // Every line is still read to the end of the stream; lines past 4000 are dropped.
                reader.lineSequence()
                    .forEach { line ->
                        if (count < 4000) {
                            builder.append(line).append('\n')
                            count++
                        }
                    }
            }
            builder.toString()
        } catch (e: Exception) {
            // Any exception, such as exec failing, yields the fixed text below.
            e.printStackTrace()
            "Failed to capture logcat for app package"
        }
    }
}
