/*
 * Produces CreationExtras on demand: the supplied producer's result when a producer was given,
 * otherwise the activity's default creation extras.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
