/*
 * Yields CreationExtras when invoked, taken from the given producer if one exists and from the
 * activity's default creation extras otherwise.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider2(private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
