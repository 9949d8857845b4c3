/*
 * Sums the byte sizes of all files under a path, recursing into subdirectories.
 */
package com.brivevia.uav.core.common.helpers

import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.ranges.coerceAtLeast

object FileSizeUtils {

    @JvmStatic
    fun directoryContentSize(root: File?): Long {
        // A null or missing path counts as 0, and a plain file returns its own length.
        val dir = root ?: return 0L
        if (!dir.exists()) {
            return 0L
        }

        if (dir.isFile) {
            return dir.length().coerceAtLeast(0L)
        }

        // listFiles returns null when a directory cannot be listed, giving 0; a 10-byte file plus
        // a subfolder holding a 5-byte file totals 15.
        val children = dir.listFiles() ?: return 0L
        var total = 0L
        for (child in children) {
            total += if (child.isDirectory) {
                directoryContentSize(child)
            } else {
                child.length().coerceAtLeast(0L)
            }
        }
        return total
    }
}
