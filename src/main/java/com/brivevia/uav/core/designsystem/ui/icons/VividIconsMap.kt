/*
 * Declares an empty singleton object that has no members.
 */
package com.brivevia.uav.core.designsystem.ui.icons

public object VividIconsMap
