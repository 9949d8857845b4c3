/*
 * Shows the LAANC notice HTML in a dialog. Only when the dialog reports that exit is required does
 * it record in preferences that the one-time notice was shown, along with the new MD5 string and
 * the current time. It then starts the LAANC flow with the given loading state, navigation
 * controller, view model and sheet state.
 */
package com.brivevia.uav.app.activity.fragment

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brivevia.uav.core.common.components.sheetscaffold.BottomSheetScaffoldState
import com.brivevia.uav.core.common.helpers.LaancDialogUtils
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.LaancNotice

internal fun showOneTimeLaancNotice(
    context: Context, data: LaancNotice, fragment: AirspaceFragment, newMd5String: String, loadingLaancBar: MutableState<Boolean>, navController: NavHostController, airspaceViewModel: AirspaceViewModel, sheetState: BottomSheetScaffoldState
) {
    LaancDialogUtils.showLaancNoticeDialog(context, data.html, { isExitRequired ->
        if (isExitRequired) {
            // All three preferences are written before the flow starts, so they are saved even if
            // starting the flow throws.
            fragment.prefs.setLaancOneTimeNoticeShown(true)
            fragment.prefs.setMd5String(newMd5String)
            fragment.prefs.setLaancOneTimeNoticeLastSavedTime(System.currentTimeMillis())
            fragment.startLaancFlow(loadingLaancBar, navController, airspaceViewModel, sheetState)
        }
    })
}
