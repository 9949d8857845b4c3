/*
 * Describes a multipart upload: target url, plain form fields and file parts. Each FilePart holds
 * its bytes either in memory or in a File, checked at construction. Equality compares in-memory
 * bytes by content rather than by array identity.
 */
package com.brivevia.uav.core.common.models

import java.io.File

data class UploadConfiguration(
    val url: String,
    val formFields: Map<String, String>,
    val fileParts: List<FilePart>,
) {
    data class FilePart(
        val partName: String,
        @Suppress("ArrayInDataClass")
        val content: ByteArray? = null, // Content in memory
        val file: File? = null,         // Content in file
        val fileName: String,
    ) {

        // Validation: exactly one of content or file must be provided
        init {
            require(content != null || file != null) { "Either content or file must be provided." }
            require(content == null || file == null) { "Only one of content or file should be provided, not both." }
        }

        fun isContent(): Boolean = content != null
        fun isFile(): Boolean = file != null

        // Compares ByteArray content by value, otherwise the file
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilePart) return false

            // When content is null, the File references are compared. A content part never equals
            // a file part, because contentEquals against a null array is false.
            return partName == other.partName &&
                    fileName == other.fileName &&
                    (content?.contentEquals(other.content) ?: (file == other.file))
        }

        /**
         * Mixes in the same fields as equals, with content hashed by value, so equal parts produce
         * equal hashes.
         */
        override fun hashCode(): Int {
            var result = partName.hashCode()
            result = 31 * result + (content?.contentHashCode() ?: file?.hashCode() ?: 0)
            result = 31 * result + fileName.hashCode()
            return result
        }
    }
}
