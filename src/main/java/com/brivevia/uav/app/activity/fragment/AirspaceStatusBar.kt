/*
 * Calls MainActivity's status bar setup when the fragment's activity is a MainActivity.
 */
package com.brivevia.uav.app.activity.fragment

import com.brivevia.uav.app.activity.MainActivity

internal fun AirspaceFragment.customizeStatusBar() {
    val activity = this.activity
    if (activity is MainActivity) {
        activity.customizeStatusBar()
    }
}
