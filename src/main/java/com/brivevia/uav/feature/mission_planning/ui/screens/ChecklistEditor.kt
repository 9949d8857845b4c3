package com.brivevia.uav.feature.mission_planning.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.LocationUtils
import com.brivevia.uav.core.common.interfaces.ChecklistFieldOption
import com.brivevia.uav.core.common.interfaces.ChecklistFormField
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.components.checklist.ChecklistField
import com.brivevia.uav.feature.mission_planning.ui.components.checklist.ChecklistFieldRenderer
import com.brivevia.uav.feature.mission_planning.ui.components.checklist.RiskScoreHeaderSlot
import com.brivevia.uav.feature.mission_planning.ui.components.checklist.RiskScoreModel
import dagger.hilt.android.EntryPointAccessors
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

private const val FIELD_PREFIX = "form_field_"

/** Held body of a checklist: one `form_field_<id>` key per answer. */
fun buildHeldBodyFromAnswers(answers: Map<String, String>): String {
    val body = JSONObject()
    answers.forEach { (id, value) -> body.put(FIELD_PREFIX + id, value) }
    return body.toString()
}

/** The answers of a body's `form_field_*` keys, keyed by field id; empty when it isn't JSON. */
fun parseAnswers(body: String?): Map<String, String> {
    if (body.isNullOrBlank()) return emptyMap()
    return runCatching {
        val src = JSONObject(body)
        src.keys().asSequence()
            .filter { it.startsWith(FIELD_PREFIX) }
            .associate { it.removePrefix(FIELD_PREFIX) to src.optString(it) }
    }.getOrDefault(emptyMap())
}

/** A multi-select answer keeping only known option values, in the options' order. */
internal fun normalizeMultiSelectValue(value: String, options: List<ChecklistFieldOption>): String {
    val picked = value.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    return options.map { it.value }.filter { it in picked }.joinToString(",")
}

/** A fresh token set for the signature slot, seeded with one new token. */
internal fun newSignatureTokenSet(): Set<String> = setOf(UUID.randomUUID().toString())

/** Draws the signature strokes black on white and encodes them as PNG. */
internal fun rasterizeSignatureToPng(strokes: List<List<Offset>>, width: Int, height: Int): ByteArray {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(android.graphics.Color.WHITE)
    val paint = Paint().apply {
        color = android.graphics.Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 4f
        isAntiAlias = true
    }
    strokes.filter { it.isNotEmpty() }.forEach { stroke ->
        val path = Path().apply {
            moveTo(stroke.first().x, stroke.first().y)
            stroke.drop(1).forEach { lineTo(it.x, it.y) }
        }
        canvas.drawPath(path, paint)
    }
    return ByteArrayOutputStream().use { out ->
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.toByteArray()
    }
}

/** Choice fields keep option values as answers while the field renderer works with display texts. */
private fun ChecklistFormField.choiceOptions(): Boolean = type.equals("option", ignoreCase = true)

private fun ChecklistFormField.isMultiSelect(): Boolean =
    choiceOptions() && detailedType.orEmpty().lowercase().let { "multi" in it || it == "checkboxes" }

/** The field renderer's definition of a schema field. */
internal fun ChecklistFormField.toChecklistField(): ChecklistField {
    val detailed = detailedType.orEmpty().lowercase()
    val displays = options.map { it.display }
    val hint = description.takeIf { it.isNotBlank() }
    return when (type.lowercase()) {
        "label" -> ChecklistField.Label(id, name, hint)
        "textarea" -> ChecklistField.TextArea(id, name, required, hint)
        "option" -> when {
            isMultiSelect() -> ChecklistField.MultiSelect(id, name, required, displays)
            detailed == "weight_option" -> ChecklistField.WeightOption(id, name, required, displays)
            else -> ChecklistField.Option(id, name, required, displays)
        }
        "checkbox" -> ChecklistField.Checkbox(id, name, required)
        "photos", "photo" -> ChecklistField.Photos(id, name, required)
        "signature" -> ChecklistField.Signature(id, name, required)
        "flight_property", "flightproperty" -> ChecklistField.FlightProperty(id, name, required)
        "flight_participant", "flightparticipant", "participants" -> ChecklistField.FlightParticipant(id, name, required)
        else -> ChecklistField.Input(id, name, required, hint)
    }
}

/** The answer as the field renderer shows it: option values become their display texts. */
private fun ChecklistFormField.toDisplay(value: String): String = when {
    !choiceOptions() -> value
    isMultiSelect() -> value.split(',').mapNotNull { v -> options.firstOrNull { it.value == v.trim() }?.display }.joinToString(",")
    else -> options.firstOrNull { it.value == value }?.display ?: value
}

/** The answer to store for what the renderer reports: display texts become option values. */
private fun ChecklistFormField.fromDisplay(display: String): String = when {
    !choiceOptions() -> display
    isMultiSelect() -> normalizeMultiSelectValue(
        display.split(',').mapNotNull { d -> options.firstOrNull { it.display == d }?.value }.joinToString(","),
        options,
    )
    else -> options.firstOrNull { it.display == display }?.value ?: display
}

/** First answers of a form: the held body's, else each field's stored answer, else its default option. */
internal fun initialAnswers(schema: ChecklistFormSchema, body: String?): Map<String, String> {
    val held = parseAnswers(body)
    if (held.isNotEmpty()) return held
    return schema.fields.mapNotNull { field ->
        val initial = field.initialAnswer?.takeIf { it.isNotBlank() }
            ?: field.options.firstOrNull { it.isDefault }?.value?.takeIf { field.choiceOptions() }
        initial?.let { field.id to it }
    }.toMap()
}

/** Required fields (labels never are) without an answer. */
internal fun missingRequiredFields(schema: ChecklistFormSchema, answers: Map<String, String>): List<ChecklistFormField> =
    schema.fields.filter { it.required && !it.type.equals("label", ignoreCase = true) && answers[it.id].isNullOrBlank() }

/** Summed option weights of the answers, and the most the form can reach. */
internal fun riskScore(schema: ChecklistFormSchema, answers: Map<String, String>): RiskScoreModel {
    var score = 0
    var max = 0
    schema.fields.filter { it.options.any { o -> o.weight != 0 } }.forEach { field ->
        val picked = answers[field.id].orEmpty().split(',').map { it.trim() }.toSet()
        score += field.options.filter { it.value in picked }.sumOf { it.weight }
        max += if (field.isMultiSelect()) field.options.sumOf { it.weight } else field.options.maxOf { it.weight }
    }
    return RiskScoreModel(score, max, schema.riskRanges)
}

/**
 * Body sent for a filled checklist: the form keys, one `form_field_<id>` per answer, the time,
 * and the device position when [ChecklistLocationRule] lets it ride along.
 */
internal fun buildSubmissionBody(
    context: Context,
    schema: ChecklistFormSchema,
    formId: String,
    missionId: String?,
    answers: Map<String, String>,
): String {
    val body = JSONObject()
    body.put("form_id", schema.id.ifBlank { formId })
    body.put("form_type", schema.type.toString())
    body.put("ref_type", "0")
    if (!missionId.isNullOrBlank()) body.put("mission", missionId)
    answers.forEach { (id, value) -> body.put(FIELD_PREFIX + id, value) }
    val nowMs = System.currentTimeMillis()
    val seconds = nowMs / 1000L
    body.put("form_timestamp", seconds.toString())
    body.put("form_datetime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(seconds * 1000L)))
    body.put("form_datetime_offset", (TimeZone.getDefault().getOffset(nowMs) / 60_000).toString())
    val saved = runCatching {
        EntryPointAccessors.fromApplication(context.applicationContext, ChecklistPrefsEntryPoint::class.java)
            .prefs().getSavedDeviceLocation()
    }.getOrNull()
    val coordinates = saved?.let {
        ChecklistLocationRule.coordinatesForSubmit(
            valid = it.latitude in -90.0..90.0 && it.longitude in -180.0..180.0,
            latitude = it.latitude,
            longitude = it.longitude,
            fixTimeMs = it.time,
            nowMs = nowMs,
            locationAllowed = LocationUtils.hasPreciseLocationPermission(context),
        )
    }
    if (coordinates != null) {
        body.put("form_latitude", coordinates.latitude.toString())
        body.put("form_longitude", coordinates.longitude.toString())
    }
    return body.toString()
}

/**
 * A checklist form filled with [ChecklistFieldRenderer], or shown read-only. The answers start
 * from [initialBody] (or the form's stored and default answers); each change reports whether the
 * form differs from where it started ([onDirtyChange]) and whether every required field has an
 * answer ([onValidChange]). The commit action handed out through [onCommitHandler] marks the
 * missing required fields, or sends the submission body to [onSubmit].
 */
@Composable
fun CompletedChecklistEditor(
    formId: String,
    missionId: String?,
    schema: ChecklistFormSchema?,
    onSubmit: (formId: String, body: String) -> Unit,
    modifier: Modifier = Modifier,
    isReadOnly: Boolean = false,
    initialBody: String? = null,
    onCommitHandler: (() -> Unit) -> Unit = {},
    onDirtyChange: (Boolean) -> Unit = {},
    onValidChange: (Boolean) -> Unit = {},
    onAnswersChange: (String) -> Unit = {},
    savedSignal: Int = 0,
) {
    if (schema == null) return
    val context = LocalContext.current
    // The starting answers are rebuilt when the form, the held body or the save count changes.
    val baseline = remember(schema, initialBody, savedSignal) { initialAnswers(schema, initialBody) }
    val answers = remember(baseline) { mutableStateMapOf<String, String>().apply { putAll(baseline) } }
    var showErrors by remember(baseline) { mutableStateOf(false) }
    val current = answers.toMap()
    val missing = missingRequiredFields(schema, current)

    LaunchedEffect(current) {
        onDirtyChange(current != baseline)
        onValidChange(missing.isEmpty())
    }
    SideEffect {
        onCommitHandler {
            val snapshot = answers.toMap()
            if (missingRequiredFields(schema, snapshot).isNotEmpty()) {
                showErrors = true
            } else {
                onSubmit(formId, buildSubmissionBody(context, schema, formId, missionId, snapshot))
            }
        }
    }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        if (schema.riskRanges.isNotEmpty()) {
            RiskScoreHeaderSlot(model = riskScore(schema, current), state = null)
        }
        schema.fields.forEach { field ->
            val value = current[field.id].orEmpty()
            if (isReadOnly) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(field.name, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    if (!field.type.equals("label", ignoreCase = true)) {
                        Text(field.toDisplay(value).ifBlank { "—" }, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            } else {
                Column(modifier = Modifier.fillMaxWidth()) {
                    ChecklistFieldRenderer(
                        field = field.toChecklistField(),
                        value = field.toDisplay(value),
                        onValueChange = { display ->
                            answers[field.id] = field.fromDisplay(display)
                            onAnswersChange(buildHeldBodyFromAnswers(answers.toMap()))
                        },
                    )
                    if (showErrors && field in missing) {
                        Text(
                            T(R.string.mission_plan_required),
                            modifier = Modifier.padding(top = 4.dp),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                }
            }
        }
    }
}
