/*
 * Writes each log message to Logcat right away, then, on a background IO coroutine, sends it to
 * Firebase Crashlytics and stores it as a LogEntry through LogEntryDao. The four level methods
 * that take a Category, and the string-key overloads, all feed one private log method. Logcat
 * output is done before the call returns. The Crashlytics and database writes finish later and may
 * run in a different order than the calls that made them.
 */
package com.brivevia.uav.core.logging

import android.util.Log
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.logging.data.LogEntry
import com.brivevia.uav.core.logging.data.LogEntryDao
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class Logger @Inject constructor(
    private val sessionProvider: SessionProvider,
    private val logEntryDao: LogEntryDao
) {
    // Crashlytics and database writes run here, off the caller's thread
    private val writeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun debug(cat: Category, msg: String, t: Throwable? = null, instanceId: Int = 0) {
        log(LogLevel.DEBUG, cat, msg, t, instanceId)
    }

    fun info(cat: Category, msg: String, t: Throwable? = null, instanceId: Int = 0) {
        log(LogLevel.INFO, cat, msg, t, instanceId)
    }

    fun warn(cat: Category, msg: String, t: Throwable? = null, instanceId: Int = 0) {
        log(LogLevel.WARN, cat, msg, t, instanceId)
    }

    fun error(cat: Category, msg: String, t: Throwable? = null, instanceId: Int = 0) {
        log(LogLevel.ERROR, cat, msg, t, instanceId)
    }

    @JvmOverloads
    fun debug(categoryKey: String, msg: String, t: Throwable? = null, instanceId: Int = 0) {
        // An unknown key falls back to Category.AppLog, so a bad key still produces a log entry
        // instead of dropping the message.
        debug(Category.fromKey(categoryKey) ?: Category.AppLog, msg, t, instanceId)
    }

    @JvmOverloads
    fun info(categoryKey: String, msg: String, t: Throwable? = null, instanceId: Int = 0) {
        info(Category.fromKey(categoryKey) ?: Category.AppLog, msg, t, instanceId)
    }

    @JvmOverloads
    fun warn(categoryKey: String, msg: String, t: Throwable? = null, instanceId: Int = 0) {
        warn(Category.fromKey(categoryKey) ?: Category.AppLog, msg, t, instanceId)
    }

    @JvmOverloads
    fun error(categoryKey: String, msg: String, t: Throwable? = null, instanceId: Int = 0) {
        error(Category.fromKey(categoryKey) ?: Category.AppLog, msg, t, instanceId)
    }

    private fun log(level: LogLevel, cat: Category, msg: String, t: Throwable?, instanceId: Int = 0) {
        // For example, a category key "nav" with instanceId 3 gives the tag "nav:3", and the
        // default instanceId gives "nav:0".
        val tag = "${cat.key}:$instanceId"
        val crashlyticsMessage = "${tag}: $msg"

        when (level) {
            LogLevel.DEBUG -> Log.d(tag, msg, t)
            LogLevel.INFO -> Log.i(tag, msg, t)
            LogLevel.WARN -> Log.w(tag, msg, t)
            LogLevel.ERROR -> Log.e(tag, msg, t)
        }

        // The Crashlytics and database blocks are caught separately, so a Crashlytics failure does
        // not stop the database insert.
        writeScope.launch {
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log(crashlyticsMessage)
                // Only ERROR calls that carry a throwable report it to Crashlytics as an
                // exception; other levels send just the message text.
                if (level == LogLevel.ERROR && t != null) {
                    crashlytics.recordException(t)
                }
            } catch (e: Exception) {
                Log.e("Logger", "Failed to log to Firebase Crashlytics: ${e.message}", e)
            }

            try {
                // The timestamp is read when the coroutine runs, not when log was called, so it
                // can be slightly later than the Logcat line.
                logEntryDao.insert(
                    LogEntry(
                        userId = sessionProvider.sharedUserUniqueId ?: "",
                        timestamp = System.currentTimeMillis(),
                        level = level,
                        category = cat.key,
                        message = msg,
                        stackTrace = t?.stackTraceToString(),
                        instanceId = instanceId,
                    )
                )
            } catch (e: Exception) {
                // The failure is caught here so an insert error does not escape the launched
                // coroutine.
                Log.e("Logger", "Failed to persist log entry to DB for category: ${cat.key}, Instance ID: $instanceId", e)
            }
        }
    }
}
