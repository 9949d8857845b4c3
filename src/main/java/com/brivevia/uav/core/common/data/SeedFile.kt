/*
 * Immutable record of one file's name, path, byte size and two flags that default to false.
 */
package com.brivevia.uav.core.common.data

data class SeedFile(
    val name: String,
    val absPath: String,
    val sizeBytes: Long,
    val preSkipped: Boolean = false,
    val unsupported: Boolean = false,
)
