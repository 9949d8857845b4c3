/*
 * Returns the activity's ViewModelStore when invoked, scoping ViewModels obtained through it to
 * that activity.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
