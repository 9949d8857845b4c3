/*
 * Declares an interface through which callers obtain the file upload repository, the preferences
 * store and the request interceptor.
 */
package com.brivevia.uav.core.common.di

import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.repository.FileUploadRepository
import com.brivevia.uav.core.common.storage.Prefs

interface FileMonitorEntryPoint {
    fun getFileUploadRepository(): FileUploadRepository
    fun getPrefs(): Prefs
    fun getRequestInterceptor(): RequestInterceptor
}
