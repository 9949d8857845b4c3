/*
 * Zero-argument function handing back the activity's ViewModelStore, read on each invocation,
 * tying created view models to that activity.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer3(
    private val componentActivity: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
