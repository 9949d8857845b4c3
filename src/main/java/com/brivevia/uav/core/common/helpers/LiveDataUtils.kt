package com.brivevia.uav.core.common.helpers

import android.os.Looper

import androidx.lifecycle.MutableLiveData

/**
 * Looper.myLooper() is null on threads without a looper, and those threads take the postValue
 * branch. Several posts made before the main thread runs keep only the last value, and the value
 * isn't readable immediately after return.
 */
object LiveDataUtils {

    /**
     * Sets the value of a MutableLiveData, automatically choosing between
     * '.value' (if on the main thread) and '.postValue()' (if on a background thread).
     *
     * Note: This is safer than '.postValue()', as it doesn't drop the
     * latest value if spammed from the main thread.
     *
     * @param liveData The MutableLiveData to update.
     * @param value The new value to set.
     */
    fun <T> setValueSafely(liveData: MutableLiveData<T>, value: T) {
        // Check if we are on the main (UI) thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // --- ON MAIN THREAD ---
            // Call .setValue() directly.
            // The value is applied synchronously.
            liveData.value = value // Calls .setValue(value)
        } else {
            // --- ON BACKGROUND THREAD ---
            // Call .postValue(), which safely posts
            // the value to the main thread.
            liveData.postValue(value)
        }
    }
}
