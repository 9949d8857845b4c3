/*
 * Lists the states a file row can hold, kept in SyncFileEntity.status.
 */
package com.brivevia.uav.core.common.data

enum class SyncFileStatus { COPIED, QUEUED, UPLOADED, SKIPPED, SKIPPED_UNSUPPORTED, FAILED, TOO_OLD }
