/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so it can
 * serve wherever a factory-producing lambda is expected.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
