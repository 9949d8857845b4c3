package com.brivevia.uav.core.common

import android.app.Application
import android.location.Location
import com.brivevia.uav.core.common.di.CommonModule_ProvideChecklistListProviderFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideChecklistSubmitProviderFactory
import com.brivevia.uav.core.common.di.CommonModule_ProvideSessionProviderFactory
import com.brivevia.uav.core.common.interfaces.ChecklistFormReference
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.interfaces.ChecklistListProvider
import com.brivevia.uav.core.common.interfaces.ChecklistMissionSummary
import com.brivevia.uav.core.common.interfaces.PreflightFormSelection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * FeatureInitializer: the app hands over its providers, and what CommonModule injects into the
 * features reaches them, also when it was injected before the app handed them over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureRegistryTest {
    private class References : ChecklistListProvider {
        override suspend fun listChecklistForms(checklistType: String, referenceId: String?, referenceName: String?) =
            listOf(ChecklistFormSummary("f1", "Pre-flight", checklistType, true, referenceName))
        override suspend fun listChecklistReferences(checklistType: String) = listOf(ChecklistFormReference("r1", "Vehicle A"))
        override suspend fun listRecentMissions(savedDeviceLocation: Location?) = listOf(ChecklistMissionSummary("m", "Mission", ""))
        override fun getPreflightFormSelection(): PreflightFormSelection? = null
        override fun recordPreflightFormSelection(selection: PreflightFormSelection) = Unit
        override fun clearPreflightFormSelection() = Unit
    }

    @Test
    fun providersReachTheFeaturesThroughTheModule() = runBlocking {
        // Injected before the app registered anything: lists are empty and submits fail.
        val lists = CommonModule_ProvideChecklistListProviderFactory.provideChecklistListProvider()
        val submit = CommonModule_ProvideChecklistSubmitProviderFactory.provideChecklistSubmitProvider()
        assertTrue(lists.listChecklistReferences("preflight").isEmpty())
        assertTrue(submit.submitChecklist("form", "mission", "{}").isFailure)

        FeatureInitializer.initialize(TestSession(sharedUserUniqueId = "1001"), TestSettings())
        FeatureInitializer.setChecklistListProvider(References())
        assertEquals("Vehicle A", lists.listChecklistReferences("preflight").single().name)
        assertEquals("Vehicle A", lists.listChecklistForms("preflight", "r1", "Vehicle A").single().referenceSubtitle)
        assertEquals("1001", CommonModule_ProvideSessionProviderFactory.provideSessionProvider().sharedUserUniqueId)
    }
}
