/*
 * Lets Room store a Participant as JSON through a reflection-based Moshi adapter. On reading, it
 * accepts JSON whose key is either identifier or id.
 */
package com.brivevia.uav.core.common.type_converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.brivevia.uav.core.common.models.Participant
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@ProvidedTypeConverter
class ParticipantConverter {

    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val participantAdapter = moshi.adapter(Participant::class.java)

    private val mapType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(mapType)

    @TypeConverter
    fun fromParticipant(participant: Participant): String {
        return participantAdapter.toJson(participant)
    }

    @TypeConverter
    fun toParticipant(participantString: String): Participant {
        // Any failure here, including a null result tripping !!, falls through to the normalizing
        // retry.
        try {
            return participantAdapter.fromJson(participantString)!!
        } catch (_: Exception) {
            // Some data is encoded using "id" instead of "identifier"...
        }

        // Normalize the JSON by replacing "id" with "identifier"
        val normalizedJson = normalizeParticipantJson(participantString)
        // This second parse is not caught, so JSON that still fails passes the exception on to
        // Room.
        return participantAdapter.fromJson(normalizedJson)!!
    }

    /**
     * Example: {"id":"p1"} becomes {"identifier":"p1"}. When identifier is already present, the
     * map is left as is and id stays.
     */
    private fun normalizeParticipantJson(json: String): String {
        // If the text cannot be parsed as a JSON object, the fallback renames every "id":
        // occurrence, including those in nested objects.
        return try {
            val map = mapAdapter.fromJson(json)?.toMutableMap() ?: mutableMapOf()

            // Rename the key when "id" is found
            if (!map.containsKey("identifier") && map.containsKey("id")) {
                map["identifier"] = map.remove("id")
            }

            mapAdapter.toJson(map)
        } catch (_: Exception) {
            // Fall back to a plain text replacement
            json.replace("\"id\":", "\"identifier\":")
        }
    }
}
