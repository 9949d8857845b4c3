/*
 * Lets Room store a Duration column as a Long count of total seconds and rebuild it by passing
 * that count back as seconds.
 */
package com.brivevia.uav.core.common.type_converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.brivevia.uav.core.common.models.Duration

@ProvidedTypeConverter
class DurationConverter {
    @TypeConverter
    fun fromDuration(duration: Duration): Long {
        return duration.asTotalSeconds()
    }

    @TypeConverter
    fun toDuration(seconds: Long): Duration {
        return Duration(seconds = seconds)
    }
}
