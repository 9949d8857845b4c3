/*
 * Zero-argument function returning the activity's default ViewModelProvider.Factory, looked up on
 * every invocation rather than stored when constructed.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProducer2(
    private val componentActivity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
