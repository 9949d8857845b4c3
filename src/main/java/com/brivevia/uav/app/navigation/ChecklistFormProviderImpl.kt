/*
 * Turns a form identified by a hash into a ChecklistFormSchema, first looking it up locally with
 * FormsAPI.loadFormById under each FormsAPI.FormType and only then fetching it by hash through a
 * callback adapted into a suspending call. getFormSchema runs on the IO dispatcher and converts
 * whichever Form it finds with toSchema, which filters, sorts and fills defaults for fields,
 * options and risk ranges. submitAnswers returns a failed Result in every case.
 */
package com.brivevia.uav.app.navigation

import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.beans.response.Form
import com.brivevia.uav.core.common.RequiredCallbackWithStatus
import com.brivevia.uav.core.common.interfaces.ChecklistFieldAnswer
import com.brivevia.uav.core.common.interfaces.ChecklistFieldOption
import com.brivevia.uav.core.common.interfaces.ChecklistFormField
import com.brivevia.uav.core.common.interfaces.ChecklistFormProvider
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.common.interfaces.ChecklistRiskRange

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.NotImplementedError
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@Singleton
class ChecklistFormProviderImpl @Inject constructor() : ChecklistFormProvider {

    override suspend fun getFormSchema(formHash: String): ChecklistFormSchema? =
        withContext(Dispatchers.IO) {
            // Types are tried in values() order and the first non-null result wins, so a form
            // found under two types resolves to the earlier one.
            var legacy = FormsAPI.FormType.values().firstNotNullOfOrNull { type ->
                FormsAPI.loadFormById(formHash, type)
            }
            if (legacy == null) {
                legacy = fetchFormByHash(formHash)
            }
            // A null result from both lookups yields a null schema rather than an exception.
            legacy?.toSchema()
        }

    /**
     * Resumes with the callback's form and ignores its Boolean status; if the call itself throws,
     * it resumes with null instead. The isActive checks keep a cancelled or already-resumed
     * continuation from being resumed again.
     */
    private suspend fun fetchFormByHash(formHash: String): Form? =
        suspendCancellableCoroutine { cont ->
            runCatching {
                FormsAPI.fetchFormByHash(formHash, object : RequiredCallbackWithStatus<Form?, Boolean?> {
                    override fun callback(response: Form?, t: Boolean?) {
                        if (cont.isActive) cont.resume(response)
                    }
                })
            }.onFailure {
                if (cont.isActive) cont.resume(null)
            }
        }

    override suspend fun submitAnswers(
        formHash: String,
        missionHash: String,
        answers: Map<String, ChecklistFieldAnswer>
    ): Result<Unit> {
        return Result.failure(NotImplementedError("Inline submit is held until finalize"))
    }

    private fun Form.toSchema(): ChecklistFormSchema {
        // Collects the ids that other fields point to, skipping null, blank and "0"; for example,
        // refFieldId values "12", "0" and "" give the set {"12"}.
        val refIds = formFields
            ?.mapNotNull { it.refFieldId?.takeUnless { id -> id.isBlank() || id == "0" } }
            ?.toSet()
            .orEmpty()
        // Hidden fields (hidden == 1) stay only when some field refers to them, so a hidden field
        // with id "12" survives the example above. Survivors are sorted by ascending order, and an
        // option's blank display falls back to its value.
        val orderedFields = formFields
            ?.filter { field ->
                field.hidden != 1 || refIds.contains(field.id)
            }
            ?.sortedBy { it.order }
            ?.map { field ->
                ChecklistFormField(
                    id = field.id,
                    name = field.name ?: "",
                    type = field.fieldType ?: "input",
                    detailedType = field.detailedFieldType,
                    description = field.description ?: "",
                    required = field.required == 1,
                    param = field.param,
                    answerType = field.answerType,
                    initialAnswer = field.answerValue,
                    options = field.options.orEmpty().map { option ->
                        ChecklistFieldOption(
                            value = option.value ?: "",
                            display = option.display?.takeIf { it.isNotBlank() } ?: (option.value ?: ""),
                            isDefault = option.isDefault,
                            weight = option.weight,
                            description = option.description?.takeIf { it.isNotBlank() }
                        )
                    },
                    refFieldId = field.refFieldId,
                    fieldTypeProperty = field.fieldTypeProperty
                )
            }
            .orEmpty()
        // The schema name falls back to the form id, and missing risk ranges become an empty list.
        return ChecklistFormSchema(
            id = id,
            type = type,
            name = name ?: id,
            fields = orderedFields,
            riskRanges = riskRanges?.map { range ->
                ChecklistRiskRange(
                    label = range.rangeLabel ?: "",
                    style = range.style ?: "",
                    lowerBound = range.lowerBound,
                    upperBound = range.upperBound,
                    scoreLabel = range.scoreLabel ?: ""
                )
            }.orEmpty()
        )
    }
}
