/*
 * Checks AirDataLogTools.readLastLineFromFile on temporary logs: it returns the file's last line
 * and, when given a byte limit, also shortens the log on disk, so each test reads the file back
 * afterwards.
 */
package com.brivevia.uav.core.common

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test

class AirDataLogToolsTest {
    /**
     * Each call makes a new temporary directory, so the log and its ".tmp" sibling never clash
     * between tests.
     */
    private fun log(text: String) = File(Files.createTempDirectory("log").toFile(), "flight.log").apply { writeText(text) }

    @Test
    fun logWithoutNewlineIsKept() {
        val log = log("12:00 takeoff")
        assertEquals("12:00 takeoff", AirDataLogTools.readLastLineFromFile(log.path))
        assertEquals("12:00 takeoff", log.readText())
    }

    @Test
    fun truncationOverwritesALeftoverTempFile() {
        val log = log("12:00 takeoff\n12:05 land")
        File("${log.path}.tmp").writeText("stale\n")
        // Each pass drops the six bytes it read without finding a newline.
        assertEquals("12:0", AirDataLogTools.readLastLineFromFile(log.path, 6))
        // The log is 24 bytes; dropping 6 leaves 18, and the stale temp file's text does not
        // appear in the result.
        assertEquals("12:00 takeoff\n12:0", log.readText())
    }

    @Test
    fun truncationKeepsTheBytesOfTheLog() {
        val log = log("12:00 Zürich\n12:05 land")
        AirDataLogTools.readLastLineFromFile(log.path, 6)
        // "ü" takes two UTF-8 bytes, so 23 bytes minus 6 leaves 17, and the character survives
        // intact.
        assertEquals("12:00 Zürich\n12:0", log.readText())
    }
}
