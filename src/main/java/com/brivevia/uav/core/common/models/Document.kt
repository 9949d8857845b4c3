/*
 * Immutable metadata for one stored file; uploader, notes, source and expiration are nullable, and
 * its size is text.
 */
package com.brivevia.uav.core.common.models

data class Document(
    val fileName: String,
    val url: String,
    val type: String,
    val notes: String?,
    val source: String?,
    val uploadedBy: User?,
    val uploadedDate: String,
    val uploadedTimeEpoch: Long?,
    val expiration: Expiration?,
    val sizeInBytes: String
)
