/*
 * Two small helpers. One folds three Booleans into a hash by multiplying by 31 between terms. The
 * other renders values as `ClassName[a=1, b=2]`, pairing them by position with a
 * semicolon-separated list of names.
 */
package unnamed

object DetectedUrlScreenKtExternalSyntheticBackport0 {
    fun hashBooleans(v0: Boolean, v1: Boolean, v2: Boolean): Int {
        val result = v0.hashCode()
        val temp1 = result * 31 + v1.hashCode()
        return temp1 * 31 + v2.hashCode()
    }

    /**
     * fieldValues needs at least as many entries as there are names, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    fun formatFields(fieldValues: Array<Any?>, clazz: Class<*>, fieldNames: String): String {
        // Trailing empty names are dropped, as String.split(";") does in Java
        val names =
            if (fieldNames.isEmpty()) {
                arrayOf()
            } else {
                fieldNames.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
            }
        return buildString {
            append(clazz.simpleName).append("[")
            for ((i, name) in names.withIndex()) {
                append(name).append("=").append(fieldValues[i])
                if (i != names.size - 1) {
                    append(", ")
                }
            }
            append("]")
        }
    }
}
