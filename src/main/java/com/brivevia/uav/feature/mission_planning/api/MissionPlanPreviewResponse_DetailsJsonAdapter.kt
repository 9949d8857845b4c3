/*
 * Converts a mission plan preview's Details block between JSON and Kotlin objects with Moshi.
 * fromJson walks the object once and matches keys against a twelve-entry options table. It reads
 * each value through a delegate chosen by type: strings, lists of OperationTypeOption, an
 * Exemption, or a Boolean under the LenientBooleanOrNull qualifier. Each recognised key clears one
 * mask0 bit. If all twelve keys appeared, the constructor is called directly; otherwise the
 * defaults constructor is found once by reflection, cached in constructorRef and given the mask,
 * so absent properties get their declared defaults. toJson writes the twelve keys back with the
 * same delegates.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.adapters.LenientBooleanOrNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissionPlanPreviewResponse_DetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Details>() {
  /**
   * Indexes run 0 to 11, and each index clears the mask bit of the same number; for example
   * "exemption" is index 6 and its branch ands with 0xffffffbf.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "mission_type",
      "operation_type", "operation_type_options", "exception_issued",
      "exception_issued_options", "exemption", "starts_at", "ends_at", "notes", "additional_risks",
      "auto_link_flights")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * One list delegate serves both operation_type_options and exception_issued_options; the reads
   * below reject a JSON null for either right after reading.
   */
  private val listOfOperationTypeOptionAdapter:
      JsonAdapter<List<MissionPlanPreviewResponse.Details.OperationTypeOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MissionPlanPreviewResponse.Details.OperationTypeOption::class.java), emptySet(),
      "operationTypeOptions")

  private val nullableExemptionAdapter: JsonAdapter<MissionPlanPreviewResponse.Details.Exemption?> =
      moshi.adapter(MissionPlanPreviewResponse.Details.Exemption::class.java, emptySet(),
      "exemption")

  /**
   * The LenientBooleanOrNull qualifier makes Moshi return the adapter registered for that
   * annotation, so that adapter, not the plain Boolean one, decides how auto_link_flights is read
   * and written.
   */
  private val nullableBooleanAtLenientBooleanOrNullAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(
          LenientBooleanOrNull()), "autoLinkFlights")

  /**
   * Filled on the first reflection-path parse and reused afterwards; volatile so other threads see
   * the cached constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MissionPlanPreviewResponse.Details>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Details").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Details {
    var title: String? = null
    var missionType: String? = null
    var operationType: String? = null
    var operationTypeOptions:
        List<MissionPlanPreviewResponse.Details.OperationTypeOption>? = null
    var exceptionIssued: String? = null
    var exceptionIssuedOptions:
        List<MissionPlanPreviewResponse.Details.OperationTypeOption>? = null
    var exemption: MissionPlanPreviewResponse.Details.Exemption? = null
    var startsAt: String? = null
    var endsAt: String? = null
    var notes: String? = null
    var additionalRisks: String? = null
    var autoLinkFlights: Boolean? = null
    // Starts with all bits set; a key repeated in the JSON overwrites its variable and clears the
    // same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { title = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt() }
        1 -> { missionType = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt() }
        2 -> { operationType = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt() }
        3 -> { operationTypeOptions = listOfOperationTypeOptionAdapter.fromJson(reader)
            // The null check comes before the mask update, so bit 3 is cleared only once a real
            // list has been read; the direct branch relies on this for its cast.
            if (operationTypeOptions == null
                ) throw Util.unexpectedNull("operationTypeOptions", "operation_type_options",
                reader)
            mask0 = mask0 and 0xfffffff7.toInt() }
        4 -> { exceptionIssued = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt() }
        5 -> { exceptionIssuedOptions = listOfOperationTypeOptionAdapter.fromJson(reader)
            if (exceptionIssuedOptions ==
                null) throw Util.unexpectedNull("exceptionIssuedOptions", "exception_issued_options",
                reader)
            mask0 = mask0 and 0xffffffdf.toInt() }
        6 -> { exemption = nullableExemptionAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt() }
        7 -> { startsAt = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt() }
        8 -> { endsAt = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffeff.toInt() }
        9 -> { notes = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffdff.toInt() }
        10 -> { additionalRisks = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffbff.toInt() }
        11 -> { autoLinkFlights = nullableBooleanAtLenientBooleanOrNullAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffff7ff.toInt() }
        -1 -> { reader.skipName()
            reader.skipValue() }
      }
    }
    reader.endObject()
    // Twelve keys clear bits 0 to 11, leaving 0xfffff000; if the JSON holds only "title" and
    // "auto_link_flights", mask0 is 0xfffff7fe and the reflection branch runs.
    return if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MissionPlanPreviewResponse.Details(title = title, missionType = missionType, operationType =
          operationType, operationTypeOptions =
          operationTypeOptions as List<MissionPlanPreviewResponse.Details.OperationTypeOption>,
          exceptionIssued = exceptionIssued, exceptionIssuedOptions =
          exceptionIssuedOptions as List<MissionPlanPreviewResponse.Details.OperationTypeOption>,
          exemption = exemption, startsAt = startsAt, endsAt = endsAt, notes = notes,
          additionalRisks = additionalRisks, autoLinkFlights = autoLinkFlights) } else {
      // Reflection with default parameters: the synthetic constructor fills in the
      // defaults for every property whose mask bit is still set.
      @Suppress("UNCHECKED_CAST") val localConstructor:
          Constructor<MissionPlanPreviewResponse.Details> = this.constructorRef ?:
          MissionPlanPreviewResponse.Details::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          List::class.java, MissionPlanPreviewResponse.Details.Exemption::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order follows the looked-up parameter list: twelve property values, then mask0,
      // then null for the marker; values for absent keys are still null and are replaced by
      // defaults where their bits remain set.
      val result: MissionPlanPreviewResponse.Details = localConstructor.newInstance(title,
          missionType, operationType, operationTypeOptions, exceptionIssued,
          exceptionIssuedOptions, exemption, startsAt, endsAt, notes, additionalRisks,
          autoLinkFlights, mask0, null)
      result
    }
  }

  override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order, each under its JSON name, through the same delegates used
    // for reading.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("mission_type")
    nullableStringAdapter.toJson(writer, value_.missionType)
    writer.name("operation_type")
    nullableStringAdapter.toJson(writer, value_.operationType)
    writer.name("operation_type_options")
    listOfOperationTypeOptionAdapter.toJson(writer, value_.operationTypeOptions)
    writer.name("exception_issued")
    nullableStringAdapter.toJson(writer, value_.exceptionIssued)
    writer.name("exception_issued_options")
    listOfOperationTypeOptionAdapter.toJson(writer, value_.exceptionIssuedOptions)
    writer.name("exemption")
    nullableExemptionAdapter.toJson(writer, value_.exemption)
    writer.name("starts_at")
    nullableStringAdapter.toJson(writer, value_.startsAt)
    writer.name("ends_at")
    nullableStringAdapter.toJson(writer, value_.endsAt)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("additional_risks")
    nullableStringAdapter.toJson(writer, value_.additionalRisks)
    writer.name("auto_link_flights")
    nullableBooleanAtLenientBooleanOrNullAdapter.toJson(writer, value_.autoLinkFlights)
    writer.endObject()
  }
}
