package com.brivevia.uav.core.common

import android.app.Application
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A tiny application for the screen tests until the app's own builds: it hands the screens the
 * localization repository through the Hilt entry point they look it up by.
 */
class CommonTestApp : Application(), GeneratedComponentManager<Any> {
    val graph by lazy { CommonGraph(this) }

    private interface Component : GeneratedComponent, LocalizationRepositorySingletonEntryPoint

    override fun generatedComponent(): Any = object : Component {
        override fun localizationRepository(): LocalizationRepository = graph.localization
    }
}
