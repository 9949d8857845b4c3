package com.brivevia.uav.app.legacy

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.FormManagerActivity
import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.views.SignaturePadView
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A checklist's signature, drawn on the older form screen, is uploaded and its stored key submitted with the answers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChecklistUploadsTest {
    @Before
    fun setUp() {
        prepareDevice()
        signIn()
        grantLocation()
        saveDeviceLocation(37.6213, -122.379)
    }

    private fun <T : View> View.all(cls: Class<T>): List<T> = when {
        cls.isInstance(this) -> listOf(cls.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(cls) }
        else -> emptyList()
    }

    /**
     * first() throws if no TextView in this subtree shows exactly the label.
     */
    private fun View.tapText(label: String) {
        var v: View = all(TextView::class.java).first { it.text.toString() == label }
        // Climbs from the text to its nearest clickable ancestor, so a label inside a row or
        // button can be tapped.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    private fun get(path: String): String? {
        val c = URL(BackendStandIn.BASE_URL + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("${AppSession.getUserHash()}:".toByteArray()))
        // Any status other than 200 gives null instead of reading an error stream, so the
        // submission search below can skip ids the server does not have.
        return if (c.responseCode == 200) c.inputStream.reader().readText() else null
    }

    @Test
    fun signatureIsUploadedAndItsKeySubmitted() {
        val forms = Robolectric.buildActivity(
            FormManagerActivity::class.java,
            Intent(app, FormManagerActivity::class.java).putExtra("type", FormsAPI.FormType.PREFLIGHT.id),
        ).setup().get()
        val selector = forms.findViewById<ViewGroup>(R.id.formSelector)!!
        loopUntil { selector.all(TextView::class.java).any { it.text.toString() == "Standard pre-flight checklist" } }
        selector.tapText("Standard pre-flight checklist")
        val form = forms.findViewById<ViewGroup>(R.id.layout_form)!!
        loopUntil { form.all(CheckBox::class.java).size == 3 }
        form.all(CheckBox::class.java).forEach { it.performClick() }

        // The pilot signs on the pad and taps Done.
        form.tapText("Sign")
        loopUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val pad = sheet.all(SignaturePadView::class.java).single()
        // Lays the pad out at 600x200 px, so the stroke below, at y 100 from x 20 to 580, falls
        // inside its bounds.
        pad.layout(0, 0, 600, 200)
        val t = SystemClock.uptimeMillis()
        // A down, a move and an up with one timestamp form a single stroke across the pad.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 580f).forEach { (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
        }
        sheet.tapText("Done")
        // The form now shows the signature with its Clear action.
        loopUntil { form.all(TextView::class.java).any { it.text.toString() == "Clear" } }

        forms.findViewById<View>(R.id.sendForm)!!.performClick()
        // Stops when the screen closes or when any toast appears, so a failure toast ends the wait
        // and the assertion reports its text.
        loopUntil(60_000) { forms.isFinishing || ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Checklist submitted successfully.", ShadowToast.getTextOfLatestToast())

        // The submission the server keeps: its signature answer is the stored upload's key, and the upload is a PNG.
        val submission = (9001..9060).asSequence().mapNotNull { get("api/forms/submit/sub$it") }
            .map { JSONObject(it) }.first { it.optString("id") == "11" || it.optString("name") == "Standard pre-flight checklist" }
        val fields = submission.getJSONArray("fields")
        // The answer of field 107 is the signature answer, which holds the key of the stored
        // upload.
        val key = (0 until fields.length()).map { fields.getJSONObject(it) }.first { it.getString("id") == "107" }.getString("answer_value")
        val png = BackendStandIn.upload(key)!!
        // A first byte of 0x89 followed by the bytes "PNG" is the start of the PNG file signature.
        assertEquals(0x89.toByte(), png[0])
        assertEquals("PNG", String(png, 1, 3))
        assertTrue(key.isNotEmpty())
    }
}
