package com.brivevia.uav.app.activity

import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.texts
import com.brivevia.uav.feature.airspace.locate
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.brivevia.uav.feature.airspace.signIn as logIn
import com.brivevia.uav.feature.airspace.startBackend as backend

/** The OK-to-fly tab's conditions page shows the server's forecast for the device's location. */
@RunWith(RobolectricTestRunner::class)
class ConditionsTest {
    @Test
    fun conditionsPageShowsTheForecastForTheDevicesLocation() {
        backend()
        logIn()
        val main = openMainScreen(47.5201, -122.2158)
        main.locate(47.5201, -122.2158)
        main.click(app.getString(com.brivevia.uav.app.R.string.cif_tab_conditions))
        val vm = main.canIflyViewModel
        waitFor { vm.forecastData.value?.address == "Renton, WA" && !vm.forecastData.value?.forecast.isNullOrEmpty() }
        // The first time slot of the day the server computed shows as a row of the page.
        val slot = vm.forecastData.value!!.forecast[1]
        // The page writes the time its own way ("6:00 am", narrow space): compared without spaces or case.
        val spaces = Regex("[\\s\\u00A0\\u202F]")
        val time = slot.timeLabel.replace(spaces, "")
        waitFor { main.texts().any { it.replace(spaces, "").equals(time, ignoreCase = true) } && main.hasText(slot.message) }
    }
}
