@file:JvmName("FileUploadRepositoryKt")

package com.brivevia.uav.core.common.repository

/**
 * Package-level log tag, used by the Log calls in FileUploadRepository.
 */
const val TAG = "FileUploadRepository"
