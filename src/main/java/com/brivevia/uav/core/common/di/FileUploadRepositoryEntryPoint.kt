/*
 * Lets classes that Hilt cannot inject get the upload repository, request interceptor and prefs
 * from the SingletonComponent graph, through an application-level entry point lookup.
 */
package com.brivevia.uav.core.common.di

import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.repository.FileUploadRepository
import com.brivevia.uav.core.common.storage.Prefs
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface FileUploadRepositoryEntryPoint {
    fun getFileUploadRepository(): FileUploadRepository
    fun getRequestInterceptor(): RequestInterceptor
    fun getPrefs(): Prefs
}
