/*
 * Lets Room store lists of AvailableRoom and SavedSharedRoom, and a single StreamingInfoError, as
 * JSON text. Each type goes through its own Moshi adapter, built once per converter instance.
 * Every converter pair passes null straight through in both directions, so a null column stays
 * null.
 */
package com.brivevia.uav.core.common.type_converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.StreamingInfoError
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@ProvidedTypeConverter
class StreamingConverters {
    private val moshi = Moshi.Builder().build()
    
    /**
     * Lists need a parameterized type because List::class.java alone would hide the element type
     * from Moshi.
     */
    private val availableRoomsType = Types.newParameterizedType(List::class.java, AvailableRoom::class.java)
    private val savedSharedRoomsType = Types.newParameterizedType(List::class.java, SavedSharedRoom::class.java)
    
    private val availableRoomsAdapter = moshi.adapter<List<AvailableRoom>>(availableRoomsType)
    private val savedSharedRoomsAdapter = moshi.adapter<List<SavedSharedRoom>>(savedSharedRoomsType)
    
    private val streamingInfoError = moshi.adapter(StreamingInfoError::class.java)

    @TypeConverter
    fun fromAvailableRoomList(value: List<AvailableRoom>?): String? {
        return value?.let { availableRoomsAdapter.toJson(it) }
    }

    @TypeConverter
    fun toAvailableRoomList(value: String?): List<AvailableRoom>? {
        // Malformed JSON is not caught here, so the Moshi exception reaches the Room read.
        return value?.let { availableRoomsAdapter.fromJson(it) }
    }

    @TypeConverter
    fun fromSavedSharedRoomList(value: List<SavedSharedRoom>?): String? {
        return value?.let { savedSharedRoomsAdapter.toJson(it) }
    }

    @TypeConverter
    fun toSavedSharedRoomList(value: String?): List<SavedSharedRoom>? {
        return value?.let { savedSharedRoomsAdapter.fromJson(it) }
    }

    @TypeConverter
    fun fromError(value: StreamingInfoError?): String? {
        return value?.let { streamingInfoError.toJson(it) }
    }

    @TypeConverter
    fun toError(value: String?): StreamingInfoError? {
        // Also returns null when the stored text is the JSON literal null.
        return value?.let { streamingInfoError.fromJson(it) }
    }
}
