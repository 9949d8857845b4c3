/*
 * Logs the device's display topology once on start and again whenever a display is added or
 * removed, by asking DisplayManager for all displays and for the presentation category. start
 * stores the DisplayManager and the listener in fields. stop reads those fields to unregister the
 * listener, then clears them. While the field is null, logSnapshot logs nothing and safeGet
 * returns null. Listener callbacks run on the main looper, and each step catches its own
 * exceptions and logs them instead of throwing.
 */
package com.brivevia.uav.feature.streaming

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display

/**
 * Probe that enumerates every Android [Display] the system knows about and
 * logs the display topology, including the presentation-category displays.
 * Display add/remove/change events are logged while the probe is running.
 */
class StreamingDisplayDiagnostics {
    companion object {
        private const val TAG = "DJI_DISPLAY_PROBE"
    }

    /**
     * Set by start and cleared by stop; every lookup and snapshot goes through this field, so none
     * of them can outlive stop.
     */
    private var displayManager: DisplayManager? = null
    private var listener: DisplayManager.DisplayListener? = null

    /**
     * Install the listener + dump the current display topology.
     */
    fun start(context: Context) {
        try {
            // The safe cast turns a missing or unexpected service into null, which logs a warning
            // and leaves both fields unset, so stop has nothing to unregister.
            val dm = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
            if (dm == null) {
                Log.w(TAG, "DisplayManager unavailable; cannot probe display topology")
                return
            }
            // Assigned before logSnapshot runs, because logSnapshot reads the field and returns
            // without logging while it is null.
            displayManager = dm

            Log.d(TAG, "device: ${Build.MANUFACTURER} / ${Build.MODEL} (product=${Build.PRODUCT}, sdk=${Build.VERSION.SDK_INT})")
            logSnapshot("STREAM-START")

            val l = object : DisplayManager.DisplayListener {
                override fun onDisplayAdded(displayId: Int) {
                    val d = safeGet(displayId)
                    Log.d(TAG, "onDisplayAdded id=$displayId -> ${describe(d)}")
                    logSnapshot("DISPLAY-ADDED")
                }
                // Only the id is logged here; the snapshot that follows shows which displays
                // remain.
                override fun onDisplayRemoved(displayId: Int) {
                    Log.d(TAG, "onDisplayRemoved id=$displayId")
                    logSnapshot("DISPLAY-REMOVED")
                }
                // Changes log just the one display, with no full snapshot, unlike add and remove.
                override fun onDisplayChanged(displayId: Int) {
                    val d = safeGet(displayId)
                    Log.d(TAG, "onDisplayChanged id=$displayId -> ${describe(d)}")
                }
            }
            // The main-looper Handler delivers callbacks on the main thread, whatever thread
            // called start.
            dm.registerDisplayListener(l, Handler(Looper.getMainLooper()))
            // Stored only after registration returns, so stop never unregisters a listener that
            // was not registered.
            listener = l
        } catch (e: Exception) {
            Log.e(TAG, "start() failed: ${e.message}", e)
        }
    }

    /**
     * Unregisters only when both fields are set; finally clears both even if unregister throws, so
     * the probe always ends up stopped.
     */
    fun stop() {
        try {
            val dm = displayManager
            val l = listener
            if (dm != null && l != null) {
                dm.unregisterDisplayListener(l)
            }
        } catch (e: Exception) {
            Log.e(TAG, "stop() failed: ${e.message}", e)
        } finally {
            listener = null
            displayManager = null
        }
    }

    /**
     * Null means either the probe is not running, the id is unknown, or the lookup threw; describe
     * prints all of these as "<null display>".
     */
    private fun safeGet(displayId: Int): Display? =
        try { displayManager?.getDisplay(displayId) } catch (e: Exception) { null }

    /**
     * The tag names the trigger in each line; a presentation display shows up both in the full
     * list and again in the presentation list.
     */
    private fun logSnapshot(tag: String) {
        val dm = displayManager ?: return
        try {
            val all = dm.displays
            Log.d(TAG, "[$tag] all displays (${all.size}):")
            all.forEach { d -> Log.d(TAG, "  ${describe(d)}") }

            val presentations = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
            Log.d(TAG, "[$tag] presentation-category displays (${presentations.size}):")
            presentations.forEach { d ->
                Log.d(TAG, "  PRESENTATION-TARGET ${describe(d)}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "logSnapshot($tag) failed: ${e.message}", e)
        }
    }

    /**
     * Example: flags 0x6 has the SECURE and PRIVATE bits set, giving "flags=0x6 [PRIVATE SECURE]".
     * Names are appended in presentation, private, secure order. Other bits appear only in the hex
     * value.
     */
    @Suppress("DEPRECATION")
    private fun describe(d: Display?): String {
        if (d == null) return "<null display>"
        val flags = d.flags
        val flagStr = buildString {
            if (flags and Display.FLAG_PRESENTATION != 0) append("PRESENTATION ")
            if (flags and Display.FLAG_PRIVATE != 0) append("PRIVATE ")
            if (flags and Display.FLAG_SECURE != 0) append("SECURE ")
        }
        // trim drops the trailing space after the last name; with none of the three bits set the
        // brackets are empty, "[]".
        return "id=${d.displayId} name='${d.name}' state=${d.state} " +
            "flags=0x${flags.toString(16)} [${flagStr.trim()}]"
    }
}
