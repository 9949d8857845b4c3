/*
 * Exposes whether the provider is available and which measurement unit system is set.
 */
package com.brivevia.uav.core.common.interfaces

import com.brivevia.uav.core.common.storage.UnitSystem

interface SettingsProvider {
    fun getIsProviderAvailable(): Boolean
    val sharedMeasurementUnitSystem: UnitSystem
}
