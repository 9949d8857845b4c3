package com.brivevia.uav.core.common

import java.io.File
import java.io.RandomAccessFile

object AirDataLogTools {
    /**
     * Get the last line of the file, reading at most [lineLimit] characters back from its end
     */
    fun readLastLineFromFile(filePath: String, lineLimit: Int = 1000): String? {
        var logFile: RandomAccessFile? = null
        try {
            logFile = RandomAccessFile(filePath, "r")
            // Move to the end of the file
            var currentPosition = logFile.length() - 1

            // Check if the file is empty
            if (currentPosition < 0) {
                return null // File is empty
            }

            // Read backwards until a newline character is encountered or the character limit is reached
            val lineBuilder = StringBuilder()
            var characterCount = 0
            while (currentPosition >= 0 && characterCount < lineLimit) {
                logFile.seek(currentPosition)
                val currentChar = logFile.readByte().toInt().toChar()

                // A file ending in '\n' returns an empty string, since nothing has been appended
                // yet.
                if (currentChar == '\n') {
                    return lineBuilder.reverse().toString()
                }

                lineBuilder.append(currentChar)
                currentPosition--
                characterCount++
            }

            // The start of the file was reached without a newline: the whole file is the last line
            if (currentPosition < 0) {
                return lineBuilder.reverse().toString()
            }

            // If the character limit is reached, remove read characters from the log file
            val tempFile = File("$filePath.tmp").apply { writeText("") }
            logFile.close()
            logFile = RandomAccessFile(filePath, "r")
            var copyPosition = 0L
            // Keeps bytes 0..currentPosition and drops the lineLimit bytes just scanned. For a
            // 1500-byte file with limit 1000, scanning stops at position 499, so 500 bytes are
            // kept.
            while (copyPosition <= currentPosition) {
                logFile.seek(copyPosition)
                tempFile.appendBytes(byteArrayOf(logFile.readByte()))
                copyPosition++
            }
            File(filePath).delete()
            tempFile.renameTo(File(filePath))

            // Each pass removes another lineLimit bytes until a newline is found within the limit or the
            // start of the file is reached.
            return readLastLineFromFile(filePath, lineLimit)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // Also closes the handle reopened before copying, since logFile was reassigned.
            logFile?.close()
        }
    }
}
