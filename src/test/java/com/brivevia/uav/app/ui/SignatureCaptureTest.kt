/*
 * Checks that SignatureCaptureBottomSheet's Done button reports a signature only when something
 * was drawn. The sheet is hosted in a plain AppCompatActivity. Every callback is recorded in one
 * list: a Bitmap for a capture and null for a cancel, so the list shows both what was reported and
 * how many times. The sheet is opened twice. Done on the blank pad must add nothing. After a drawn
 * stroke it must add exactly one non-null bitmap, and the sheet must be removed.
 */
package com.brivevia.uav.app.ui

import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivevia.uav.app.R
import com.brivevia.uav.app.ui.dialog.SignatureCaptureBottomSheet
import com.brivevia.uav.app.ui.views.SignaturePadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signature sheet a checklist's signature field opens: Done hands over a drawn signature, and nothing for a blank pad. */
@RunWith(RobolectricTestRunner::class)
class SignatureCaptureTest {
    /**
     * Depth-first and the node before its children, so a matching ViewGroup is returned ahead of
     * any matching descendant; null when nothing matches.
     */
    private fun <T : View> find(v: View, type: Class<T>, test: (T) -> Boolean = { true }): T? = when {
        type.isInstance(v) && test(type.cast(v)!!) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type, test) }
        else -> null
    }

    @Test
    fun doneHandsOverOnlyADrawnSignature() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val captured = mutableListOf<Bitmap?>()
        fun open(): View {
            val sheet = SignatureCaptureBottomSheet()
            sheet.setCallback(object : SignatureCaptureBottomSheet.SignatureCallback {
                override fun onSignatureCaptured(signature: Bitmap) { captured += signature }
                override fun onCancelled() { captured += null }
            })
            // show() commits the fragment asynchronously; idling the main looper lets the dialog
            // be created before requireDialog is called.
            sheet.show(host.supportFragmentManager, "signature_capture")
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet's views live in the dialog's own window, so searches start from its decor
            // view, not the host's.
            return sheet.requireDialog().window!!.decorView
        }
        val done = { root: View -> find(root, TextView::class.java) { it.text.toString() == app.getString(R.string.app_checklist_signature_done) }!!.performClick() }

        done(open())
        shadowOf(Looper.getMainLooper()).idle()
        // Zero entries means neither callback fired for the blank pad, not even onCancelled.
        assertEquals(0, captured.size)

        val root = open()
        val pad = find(root, SignaturePadView::class.java)!!
        // Gives the pad explicit 400×200 bounds so that the stroke's coordinates fall inside it.
        pad.layout(0, 0, 400, 200)
        val t = SystemClock.uptimeMillis()
        // One stroke at y=100: down at x=20, moves to 120 and 240, up at 300, all stamped with the
        // same time t.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_MOVE to 240f, MotionEvent.ACTION_UP to 300f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0)) }
        done(root)
        shadowOf(Looper.getMainLooper()).idle()
        val signature = captured.single()
        assertNotNull(signature)
        assertNull(host.supportFragmentManager.findFragmentByTag("signature_capture")?.takeIf { it.isAdded })
    }
}
