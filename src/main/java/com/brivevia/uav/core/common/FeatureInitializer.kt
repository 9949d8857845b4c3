package com.brivevia.uav.core.common

import com.brivevia.uav.core.common.interfaces.ChecklistFormProvider
import com.brivevia.uav.core.common.interfaces.ChecklistListProvider
import com.brivevia.uav.core.common.interfaces.ChecklistMediaUploader
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider
import com.brivevia.uav.core.common.interfaces.DocumentViewerLauncher
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider

/**
 * Process-wide registry; initialize must run before sessionProvider or settingsProvider is read.
 */
object FeatureInitializer {

    /**
     * Reading before initialize throws UninitializedPropertyAccessException; the private setter
     * leaves initialize as the only writer.
     */
    lateinit var sessionProvider: SessionProvider
        private set

    lateinit var settingsProvider: SettingsProvider
        private set

    /** Optional checklist provider; null until set. */
    private var checklistListProvider: ChecklistListProvider? = null

    /** Optional checklist submit provider; null until set. */
    private var checklistSubmitProvider: ChecklistSubmitProvider? = null

    /** Optional checklist form loader; null until set. */
    private var checklistFormProvider: ChecklistFormProvider? = null

    /** Optional checklist media uploader; null until set. */
    private var checklistMediaUploader: ChecklistMediaUploader? = null

    /** Optional launcher for viewing locally cached documents; null until set. */
    private var documentViewerLauncher: DocumentViewerLauncher? = null

    /**
     * Initialize the [FeatureInitializer] with the provided [SessionProvider] and [SettingsProvider] instances.
     *
     * @param sessionProvider The [SessionProvider] implementation for managing user session data.
     * @param settingsProvider The [SettingsProvider] implementation for managing user preferences and settings.
     */
    @JvmStatic
    fun initialize(
        sessionProvider: SessionProvider,
        settingsProvider: SettingsProvider
    ) {
        // A second call replaces both providers for every later reader.
        this.sessionProvider = sessionProvider
        this.settingsProvider = settingsProvider
    }

    @JvmStatic
    fun setChecklistListProvider(provider: ChecklistListProvider) {
        // Each setter overwrites any earlier value and offers no way back to null.
        checklistListProvider = provider
    }

    @JvmStatic
    fun setChecklistSubmitProvider(provider: ChecklistSubmitProvider) {
        checklistSubmitProvider = provider
    }

    fun getChecklistListProvider(): ChecklistListProvider? = checklistListProvider

    fun getChecklistSubmitProvider(): ChecklistSubmitProvider? = checklistSubmitProvider

    @JvmStatic
    fun setChecklistFormProvider(provider: ChecklistFormProvider) {
        checklistFormProvider = provider
    }

    fun getChecklistFormProvider(): ChecklistFormProvider? = checklistFormProvider

    @JvmStatic
    fun setChecklistMediaUploader(uploader: ChecklistMediaUploader) {
        checklistMediaUploader = uploader
    }

    fun getChecklistMediaUploader(): ChecklistMediaUploader? = checklistMediaUploader

    @JvmStatic
    fun setDocumentViewerLauncher(launcher: DocumentViewerLauncher) {
        documentViewerLauncher = launcher
    }

    /**
     * Every optional getter returns null until its setter runs, so callers must handle absence.
     */
    fun getDocumentViewerLauncher(): DocumentViewerLauncher? = documentViewerLauncher

}
