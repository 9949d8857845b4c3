package com.brivevia.uav.app.activity.fragment

import androidx.navigation.NavHostController
import com.brivevia.uav.core.common.models.NavScreen
import com.brivevia.uav.core.common.models.NavigationPair

fun NavHostController.handleNavigationChange(navScreen: NavScreen) {
	if (navScreen.startRoute) {
		// A start route already on the back stack is popped back to; only when it is absent is it
		// navigated to.
		if (!this.popBackStack(navScreen.route, false)) {
			this.navigate(navScreen.route) { restoreState = true }
		}
	} else {
		this.navigate(navScreen.route) { launchSingleTop = true; restoreState = true }
	}
}

fun NavHostController.handleNavigationChange(navigationPair: NavigationPair) = handleNavigationChange(navigationPair.targetScreen)
