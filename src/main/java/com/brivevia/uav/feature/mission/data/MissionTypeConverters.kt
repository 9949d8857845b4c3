/*
 * Converts mission fields that Room cannot store directly to and from JSON text: participant, map
 * detail, document and event lists, equipment, approval and checklists. Moshi adapters for these
 * are built once, when the instance is created. Each from* method produces a column value and the
 * matching to* method reads it back, so the two must agree on the JSON shape. Because the class is
 * marked as a provided converter, Room does not create it; the database builder must be given an
 * instance carrying the Moshi to use.
 */
package com.brivevia.uav.feature.mission.data

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.brivevia.uav.core.common.models.Approval
import com.brivevia.uav.core.common.models.Document
import com.brivevia.uav.core.common.models.Equipment
import com.brivevia.uav.core.common.models.EventLog
import com.brivevia.uav.core.common.models.MapDetail
import com.brivevia.uav.core.common.models.MissionChecklists
import com.brivevia.uav.core.common.models.Participant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

@ProvidedTypeConverter
class MissionTypeConverters(private val moshi: Moshi) {

    private val listType = Types.newParameterizedType(List::class.java, Participant::class.java)
    /**
     * Adapters are built once per instance and reused by every conversion, each one asked from
     * Moshi for the exact list element type.
     */
    private val participantAdapter: JsonAdapter<List<Participant>> = moshi.adapter(listType)

    private val mapDetailListType = Types.newParameterizedType(List::class.java, MapDetail::class.java)
    private val mapDetailAdapter: JsonAdapter<List<MapDetail>> = moshi.adapter(mapDetailListType)

    private val documentListType = Types.newParameterizedType(List::class.java, Document::class.java)
    private val documentAdapter: JsonAdapter<List<Document>> = moshi.adapter(documentListType)

    private val equipmentAdapter: JsonAdapter<Equipment?> = moshi.adapter(Equipment::class.java)
    private val approvalAdapter: JsonAdapter<Approval?> = moshi.adapter(Approval::class.java)

    private val eventLogListType: ParameterizedType = Types.newParameterizedType(List::class.java, EventLog::class.java)
    private val eventLogListAdapter: JsonAdapter<List<EventLog>> = moshi.adapter(eventLogListType)

    @TypeConverter
    fun fromParticipants(list: List<Participant>): String = participantAdapter.toJson(list)

    @TypeConverter
    fun toParticipants(json: String): List<Participant> = participantAdapter.fromJson(json) ?: emptyList()

    @TypeConverter
    fun fromMapDetails(list: List<MapDetail>): String = mapDetailAdapter.toJson(list)

    @TypeConverter
    fun toMapDetails(json: String): List<MapDetail> = mapDetailAdapter.fromJson(json) ?: emptyList()

    @TypeConverter
    fun fromDocuments(list: List<Document>): String = documentAdapter.toJson(list)

    @TypeConverter
    fun toDocuments(json: String): List<Document> = documentAdapter.fromJson(json) ?: emptyList()

    @TypeConverter
    fun fromEquipment(equipment: Equipment?): String = equipmentAdapter.toJson(equipment)

    @TypeConverter
    fun toEquipment(json: String): Equipment? = equipmentAdapter.fromJson(json)

    @TypeConverter
    fun fromApproval(approval: Approval?): String = approvalAdapter.toJson(approval)

    @TypeConverter
    fun toApproval(json: String): Approval? = approvalAdapter.fromJson(json)

    @TypeConverter
    fun fromEventLogList(list: List<EventLog>?): String? = list?.let { eventLogListAdapter.toJson(it) }

    @TypeConverter
    fun toEventLogList(json: String?): List<EventLog> = json?.let { eventLogListAdapter.fromJson(it) } ?: emptyList()

    /**
     * Although declared below the converters, this property is still set during construction,
     * before any converter method can run.
     */
    private val checklistsAdapter: JsonAdapter<MissionChecklists> = moshi.adapter(MissionChecklists::class.java)

    @TypeConverter
    fun fromChecklists(checklists: MissionChecklists?): String? = checklists?.let { checklistsAdapter.toJson(it) }

    // Unparseable or missing JSON falls back to empty checklists.
    @TypeConverter
    fun toChecklists(json: String?): MissionChecklists = json?.let {
        // The catch turns any throwable from parsing into null, so a bad stored value is read as
        // default checklists instead of throwing out of the query.
        try { checklistsAdapter.fromJson(it) } catch (_: Throwable) { null }
    } ?: MissionChecklists()
}
