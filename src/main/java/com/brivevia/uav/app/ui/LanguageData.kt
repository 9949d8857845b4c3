package com.brivevia.uav.app.ui

import java.util.Locale

/**
 * Holds language names and locales, plus the index of the selected entry.
 */
data class LanguageData(
    val names: List<String>,
    val locales: List<Locale>,
    val selectedIndex: Int
)
