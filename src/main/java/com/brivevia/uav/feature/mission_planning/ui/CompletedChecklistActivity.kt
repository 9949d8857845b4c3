/*
 * Shows a checklist that was already sent. onCreate decodes the checklist JSON from the launching
 * intent. If that gives no ref, it closes with a toast; otherwise it hosts ChecklistScreen with an
 * ExistingSubmissionContext built from the same ref and the optional mission hash. The internal
 * methods work only on state and answer JSON handed in by their caller, and submit passes answers
 * to the registered submit provider inside the lifecycle scope.
 */
package com.brivevia.uav.feature.mission_planning.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.helpers.NetworkUtil
import com.brivevia.uav.core.common.models.MissionChecklistJson
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.states.OnlineState
import com.brivevia.uav.feature.mission_planning.ui.screens.ChecklistScreen
import com.brivevia.uav.feature.mission_planning.ui.screens.ExistingSubmissionContext

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Shows an already-sent checklist read-only, with the option to correct and resend it.
 */
class CompletedChecklistActivity : ComponentActivity() {

    /**
     * Extra keys written by start and read back in onCreate, so both sides must keep the same
     * names.
     */
    companion object {
        const val EXTRA_CHECKLIST_JSON = "checklist_json"
        const val EXTRA_MISSION_HASH = "mission_hash"

        /** Launches the viewer with the sent ref + answers. */
        fun start(context: Context, checklistJson: String, missionHash: String?) {
            val intent = Intent(context, CompletedChecklistActivity::class.java).apply {
                putExtra(EXTRA_MISSION_HASH, missionHash)
                putExtra(EXTRA_CHECKLIST_JSON, checklistJson)
            }
            // Android requires the new-task flag when an activity is started from a non-Activity
            // context, such as the application context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw edge-to-edge behind transparent status and navigation bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(0, 0),
            navigationBarStyle = SystemBarStyle.light(0, 0)
        )
        // Translucent-bar flags would override the transparent colours set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window bar colours to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Content now lays out under the system bars, so insets must be handled inside the
        // composable.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val missionHash = intent.getStringExtra(EXTRA_MISSION_HASH)
        val checklistJson = intent.getStringExtra(EXTRA_CHECKLIST_JSON)
        val ref = MissionChecklistJson.decode(checklistJson)

        // Whenever decode gives null, the screen is never built.
        if (ref == null) {
            Toast.makeText(
                this,
                LocalizationHelper.get(this, R.string.checklist_open_failed),
                Toast.LENGTH_LONG
            ).show()
            // Returning after finish keeps setContent from running without a ref.
            finish()
            return
        }

        setContent {
            // No mission object is passed, and the one decoded ref seeds both the form and the
            // submission context.
            ChecklistScreen(
                onExit = { finish() },
                initialRef = ref,
                mission = null,
                submissionContext = ExistingSubmissionContext(
                    missionHash = missionHash,
                    initialRef = ref
                ),
            )
        }
    }

    /** Leaves edit mode: asks first when there are unsaved changes, else restarts the form read-only. */
    internal fun requestExitEdit(
        readOnly: MutableState<Boolean>,
        isDirty: MutableState<Boolean>,
        showDiscardDialog: MutableState<Boolean>,
        editNonce: MutableIntState,
    ) {
        // Unsaved edits only raise the discard dialog and leave edit mode on. Otherwise the form
        // turns read-only and the nonce is bumped, for example from 2 to 3.
        if (isDirty.value) {
            showDiscardDialog.value = true
        } else {
            readOnly.value = true
            editNonce.intValue++
        }
    }

    /** Returns [raw] with a top-level `ref_type` set; unchanged if it isn't valid JSON. */
    internal fun withRefType(raw: String, refType: String): String = try {
        // put replaces any existing ref_type. For example, form_field_a x plus ref_type old, given
        // refType new, keeps form_field_a and ends with ref_type new.
        JSONObject(raw).put("ref_type", refType).toString()
    } catch (_: Throwable) {
        raw
    }

    /** Keeps only the `form_field_*` keys of [raw]; unchanged if it isn't valid JSON. */
    internal fun keepFormFieldKeys(raw: String): String = try {
        val src = JSONObject(raw)
        val out = JSONObject()
        val keys = src.keys()
        while (keys.hasNext()) {
            val k = keys.next()
            // opt copies each value with its JSON type, so form_field_a 1 with ref_type x becomes
            // just form_field_a 1.
            if (k.startsWith("form_field_")) out.put(k, src.opt(k))
        }
        out.toString()
    } catch (_: Throwable) {
        raw
    }

    /** Maps the `form_field_*` answers by key with the prefix removed; empty if [raw] isn't valid JSON. */
    internal fun bareAnswersFromBody(raw: String): Map<String, String> = try {
        val src = JSONObject(raw)
        val out = HashMap<String, String>()
        val keys = src.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (key.startsWith("form_field_")) {
                // optString turns non-string values into text, so form_field_q1 holding 5 maps q1
                // to the string 5.
                out[key.removePrefix("form_field_")] = src.optString(key)
            }
        }
        out
    } catch (_: Throwable) {
        emptyMap()
    }

    internal fun submit(
        formHash: String?,
        missionHash: String?,
        submissionId: String?,
        rawAnswers: String,
        onComplete: (Boolean) -> Unit
    ) {
        val submitProvider = FeatureInitializer.getChecklistSubmitProvider()
        // With no provider registered, onComplete gets false at once and no coroutine starts.
        if (submitProvider == null) {
            Toast.makeText(
                this,
                LocalizationHelper.get(this, R.string.checklist_submit_unavailable),
                Toast.LENGTH_LONG
            ).show()
            onComplete(false)
            return
        }
        // Connectivity is read once, before launching, and is not rechecked inside the coroutine.
        val isOnline = NetworkUtil.getConnectivityStatus(applicationContext) == OnlineState.ONLINE
        lifecycleScope.launch {
            // lifecycleScope cancels this work when the activity is destroyed. A null form hash
            // and a null submission id become empty strings, while a null mission hash stays null.
            submitChecklist(
                activity = this@CompletedChecklistActivity,
                online = isOnline,
                body = rawAnswers,
                checklistProvider = submitProvider,
                formHash = formHash.orEmpty(),
                missionHash = missionHash,
                sid = submissionId.orEmpty(),
                onComplete = onComplete,
            )
        }
    }
}
