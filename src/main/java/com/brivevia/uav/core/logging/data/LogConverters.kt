/*
 * Maps LogLevel to and from its enum name for Room; valueOf throws on any stored name it does not
 * recognise.
 */
package com.brivevia.uav.core.logging.data

import androidx.room.TypeConverter
import com.brivevia.uav.core.logging.LogLevel

class LogConverters {
    @TypeConverter
    fun fromLevel(level: LogLevel): String = level.name

    @TypeConverter
    fun toLevel(name: String): LogLevel = LogLevel.valueOf(name)
}
