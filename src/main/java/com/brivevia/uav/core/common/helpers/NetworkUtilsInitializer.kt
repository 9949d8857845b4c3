/*
 * A Hilt singleton whose construction starts NetworkUtils, so tracking begins once it is injected.
 */
package com.brivevia.uav.core.common.helpers

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkUtilsInitializer @Inject constructor(
    @ApplicationContext context: Context
) {
    init {
        NetworkUtils.initialize(context)
    }
}
