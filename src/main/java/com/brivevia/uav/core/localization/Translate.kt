package com.brivevia.uav.core.localization

import androidx.compose.runtime.Composable

/**
 * [T] under its long name, for call sites that pass the English text as the key: a key with no
 * translation comes back as itself.
 */
@Composable
fun translate(key: String, vararg args: Any): String = T(key, *args)
