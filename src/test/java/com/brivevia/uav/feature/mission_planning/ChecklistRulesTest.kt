/*
 * Exercises the checklist helpers directly against one small schema: the starting answers, the
 * required-field check, the position freshness rule and the submission body. Robolectric supplies
 * the application context and permission shadowing that buildSubmissionBody reads.
 */
package com.brivevia.uav.feature.mission_planning

import android.Manifest
import android.location.Location
import com.brivevia.uav.core.common.interfaces.ChecklistFieldOption
import com.brivevia.uav.feature.mission.app
import com.brivevia.uav.core.common.interfaces.ChecklistFormField
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.feature.mission_planning.ui.screens.ChecklistLocationRule
import com.brivevia.uav.feature.mission_planning.ui.screens.buildSubmissionBody
import com.brivevia.uav.feature.mission_planning.ui.screens.initialAnswers
import com.brivevia.uav.feature.mission_planning.ui.screens.missingRequiredFields
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What a checklist submission carries: required answers and the position's freshness. */
@RunWith(RobolectricTestRunner::class)
class ChecklistRulesTest {
    /**
     * There are three fields: a label, a required text input, and a required option field. The
     * option field's "calm" option is flagged true, and the test below treats that flag as its
     * default.
     */
    private val schema = ChecklistFormSchema(
        id = "13", type = 3, name = "Site pre-deployment",
        fields = listOf(
            ChecklistFormField("1", "Note", "label", null, "", true, null, null, null),
            ChecklistFormField("2", "Launch point", "input", "input", "", true, null, null, null),
            ChecklistFormField(
                "3", "Wind", "option", "weight_option", "", true, null, null, null,
                listOf(ChecklistFieldOption("calm", "Calm", true, 0), ChecklistFieldOption("strong", "Strong", false, 5)),
            ),
        ),
    )

    @Test
    fun `required answers start from the default option and labels never count`() {
        // With no held body, only the flagged option is pre-filled; the text input starts absent.
        val answers = initialAnswers(schema, null)
        assertEquals(mapOf("3" to "calm"), answers)
        // The label is marked required but is never reported; field 3 is already filled by its
        // default, so only "2" is missing.
        assertEquals(listOf("2"), missingRequiredFields(schema, answers).map { it.id })
        assertEquals(emptyList<String>(), missingRequiredFields(schema, answers + ("2" to "Gate")).map { it.id })
        // A held body wins over the defaults.
        assertEquals(mapOf("2" to "Gate"), initialAnswers(schema, """{"form_field_2":"Gate"}"""))
    }

    @Test
    fun `a position rides along only when allowed and at most fifteen minutes old`() {
        // A large now keeps now - age positive for every age tried below.
        val now = 10_000_000_000L
        fun coords(age: Long, allowed: Boolean = true) =
            ChecklistLocationRule.coordinatesForSubmit(true, 1.0, 2.0, now - age, now, allowed)
        // Exactly MAX_AGE_MS is still accepted and one millisecond more is not, so the bound is
        // inclusive. A negative age means a fix stamped in the future, accepted up to
        // FUTURE_TOLERANCE_MS.
        assertNotNull(coords(ChecklistLocationRule.MAX_AGE_MS))
        assertNull(coords(ChecklistLocationRule.MAX_AGE_MS + 1))
        assertNotNull(coords(-ChecklistLocationRule.FUTURE_TOLERANCE_MS))
        assertNull(coords(-ChecklistLocationRule.FUTURE_TOLERANCE_MS - 1))
        // A fresh fix is still dropped when location is not allowed.
        assertNull(coords(0, allowed = false))
        // A zero fix time gives an age equal to now, far past MAX_AGE_MS, so no coordinates are
        // returned.
        assertNull(ChecklistLocationRule.coordinatesForSubmit(true, 1.0, 2.0, 0L, now, true))
    }

    @Test
    fun `the submission body carries the saved fix only with precise location permission`() {
        // The same saved fix is used for both bodies, so only the permission differs between them.
        prefs.savedDeviceLocation = Location("gps").apply { latitude = 37.5; longitude = -122.25 }
        // Without the fine-location grant, the body has the answers and the mission id but no
        // form_latitude.
        val without = JSONObject(buildSubmissionBody(app, schema, "13", "m1", mapOf("2" to "Gate")))
        assertFalse(without.has("form_latitude"))
        assertEquals("Gate", without.getString("form_field_2"))
        assertEquals("m1", without.getString("mission"))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A null mission leaves out the "mission" key; the latitude comes back as the string
        // "37.5".
        val with = JSONObject(buildSubmissionBody(app, schema, "13", null, mapOf("2" to "Gate")))
        assertEquals("37.5", with.getString("form_latitude"))
        assertFalse(with.has("mission"))
    }
}
