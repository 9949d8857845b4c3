/*
 * Reads an Autel flight log as text to pull out its serial number, and names an image folder by
 * hashing the file name joined with that serial.
 */
package com.brivevia.uav.core.common.helpers

import android.util.Log
import java.io.File
import kotlin.jvm.JvmStatic

object AutelFlightLogUtils {

    const val TAG = "AutelFlightLogUtils"

    @JvmStatic
    fun extractSerialNumber(filePath: String): String? {
        return try {
            File(filePath).readText().let {
                if (it.contains("\"serial_number\":")) {
                    // With no space after the colon, startIndex lands on the value's opening
                    // quote, so "serial_number":"AB12" gives the substring "AB12, which trims to
                    // AB12.
                    val startIndex = it.indexOf("\"serial_number\":") + 16 // Length of `"serial_number":`
                    val endIndex = it.indexOf('"', startIndex + 1)
                    return it.substring(startIndex, endIndex).trim('"')
                }
                return null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error reading Autel file: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun getImageFolderName(file: File): String? {
        val path = file.absolutePath
        val serialNumber = extractSerialNumber(path)
        val fileName = file.name
        // A null serial is appended as the text null, so a name is still hashed.
        return FileUtils.getMD5Hash(fileName + serialNumber)
    }

}
