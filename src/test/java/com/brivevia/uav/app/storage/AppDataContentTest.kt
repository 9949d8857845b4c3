/*
 * Checks two storage pieces. AppData.AppDataContent must turn a value into JSON and back, using a
 * Gson TypeToken to keep the generic type. OfflineFormManager must keep saved forms keyed by form
 * name. The second test runs add, load, update and remove in one sequence, so each step relies on
 * the store state the step before it left.
 */
package com.brivevia.uav.app.storage

import com.brivevia.uav.app.beans.response.Form
import com.brivevia.uav.app.beans.response.FormAnswers
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stored JSON read back through AppData's content helper, and offline forms kept in AppData. */
@RunWith(RobolectricTestRunner::class)
class AppDataContentTest {
    @Test
    fun storedJsonReadsBackAsItsType() {
        val content = AppData.AppDataContent<HashSet<String>>()
        val json = content.serialize(hashSetOf("/logs/a.txt", "/logs/b.txt"))
        // An anonymous TypeToken subclass keeps the HashSet<String> element type at runtime, which
        // type erasure would otherwise drop before deserializing.
        val token = object : TypeToken<HashSet<String>>() {}

        val read: HashSet<String> = content.deserialize(json, token)
        assertEquals(hashSetOf("/logs/a.txt", "/logs/b.txt"), read)
        // Unparseable stored JSON gives null.
        assertNull(content.deserialize("{not json", token))
    }

    @Test
    fun offlineFormsAreFoundByTheirFormNames() {
        val preflight = Form().apply { name = "Preflight" }
        val survey = Form().apply { name = "Site survey" }
        val preflightAnswers = FormAnswers()
        // The first save goes to a fresh store.
        OfflineFormManager.addOfflineForm(preflight, preflightAnswers)
        OfflineFormManager.addOfflineForm(survey, FormAnswers())

        // assertSame checks identity, so the store must hand back the very Form object given to
        // addOfflineForm.
        assertSame(survey, OfflineFormManager.loadOfflineForm("Site survey")?.questionForm)
        val updated = FormAnswers()
        OfflineFormManager.updateOfflineForm("Site survey", updated)
        assertSame(updated, OfflineFormManager.loadOfflineForm("Site survey")?.answerForm)
        // Updating one name must leave the other entry's answers as they were.
        assertSame(preflightAnswers, OfflineFormManager.loadOfflineForm("Preflight")?.answerForm)
        assertSame(survey, OfflineFormManager.removeOfflineForm("Site survey")?.questionForm)
        // After removal the name no longer resolves, while the other form is still found.
        assertNull(OfflineFormManager.loadOfflineForm("Site survey"))
        assertSame(preflight, OfflineFormManager.loadOfflineForm("Preflight")?.questionForm)
    }
}
