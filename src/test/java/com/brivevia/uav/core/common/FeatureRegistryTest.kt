package com.brivevia.uav.core.common

import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.ui.DocumentViewerActivity
import com.brivevia.uav.core.app
import com.brivevia.uav.core.common.di.CommonModule_ProvideChecklistListProviderFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideSessionProviderFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideSettingsProviderFactory
import com.brivevia.uav.core.signIn
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.loopUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * FeatureInitializer: AirDataApplication hands over its session, settings and checklist/document
 * bridges at start, and what CommonModule injects into the features reaches them.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureRegistryTest {
    @Test
    fun appProvidersReachTheFeaturesThroughTheModule() {
        signIn("pilot@example.com", "Flight#2024")
        assertSame(AppSession.getInstance(), CommonModule_ProvideSessionProviderFactory.provideSessionProvider())
        assertSame(AppSettings.getInstance(), CommonModule_ProvideSettingsProviderFactory.provideSettingsProvider())
        assertEquals(AppSession.getInstance().sharedUserUniqueId, FeatureInitializer.sessionProvider.sharedUserUniqueId)

        // The checklist bridge reads the signed-in pilot's forms from the server (off the main
        // thread, where its Volley answers are delivered).
        val lists = CommonModule_ProvideChecklistListProviderFactory.provideChecklistListProvider()
        var forms: List<ChecklistFormSummary>? = null
        CoroutineScope(Dispatchers.IO).launch { forms = lists.listChecklistForms("pre_flight", null, null) }
        loopUntil { forms != null }
        assertTrue(forms!!.isNotEmpty())

        // The document bridge opens the app's document viewer.
        FeatureInitializer.getDocumentViewerLauncher()!!.openMedia(app, "http://127.0.0.1:18080/documents/site-permit.pdf", "Site-permit.pdf")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DocumentViewerActivity::class.java.name, started.component!!.className)
        assertEquals("Site-permit.pdf", started.getStringExtra(DocumentViewerActivity.EXTRA_FILE_NAME))
    }
}
