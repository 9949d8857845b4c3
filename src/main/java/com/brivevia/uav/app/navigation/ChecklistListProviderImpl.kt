package com.brivevia.uav.app.navigation

import android.location.Location
import com.brivevia.uav.app.async.APICallbackWithObject
import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.async.RecentMissionsAPI
import com.brivevia.uav.app.beans.response.Form
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.RequiredCallbackWithStatus
import com.brivevia.uav.core.common.interfaces.ChecklistFormReference
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.interfaces.ChecklistListProvider
import com.brivevia.uav.core.common.interfaces.ChecklistMissionSummary
import com.brivevia.uav.core.common.interfaces.PreflightFormSelection
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implementation of [ChecklistListProvider]: lists checklist forms, their
 * references and recent missions, and keeps the pre-flight form selection in
 * [AppSession]. Listing refreshes the forms cache and then reads from it;
 * failed mission loads surface as null.
 */
@Singleton()
class ChecklistListProviderImpl @Inject constructor() : ChecklistListProvider
{
    override suspend fun listChecklistForms(
        checklistType: String,
        referenceId: String?,
        referenceName: String?
    ): List<ChecklistFormSummary>
    {
        val types = toFormTypes(checklistType)
        // An unrecognised checklistType returns empty without refreshing anything.
        if(types.isEmpty()) return emptyList()
        return withContext(Dispatchers.IO) {
            val result = mutableListOf<ChecklistFormSummary>()
            for((canonicalType, formType) in types)
            {
                // Refresh from API, then read the local cache.
                refreshForms(formType)
                // A null response or null forms list reads as empty, so that type contributes no
                // rows.
                val responseForms = FormsAPI.getForms(formType)?.forms?.filterNotNull() ?: emptyList()
                val filtered = filterByReference(responseForms, referenceId, referenceName)
                // Find names that appear on more than one form of this type so we
                // can disambiguate them in the caller's filtered set. Only used
                // when no reference filter narrowed the list upstream.
                val nameCounts = filtered
                    .groupBy { it.name ?: "" }
                    .filterValues { it.size > 1 }
                    .keys
                for(form in filtered)
                {
                    // Forms without an id are dropped; a missing name falls back to the id.
                    val id = form.id ?: continue
                    val baseName = form.name ?: id
                    // Only with no specific reference (null, blank or "0") are repeated names
                    // treated as ambiguous; once a reference is chosen, duplicates keep their bare
                    // name.
                    val isAmbiguous = nameCounts.contains(baseName) && (referenceId.isNullOrBlank() || referenceId == "0")
                    // Ambiguous names carry the first reference's name to tell them apart.
                    val refName = if(isAmbiguous) form.references?.firstOrNull()?.name else null
                    result.add(
                        ChecklistFormSummary(
                            id,
                            baseName,
                            canonicalType,
                            form.isDefault > 0,
                            refName
                        )
                    )
                }
            }
            // With no type given, two form types are merged, so defaults come first, then names
            // case-insensitively; a single type sorts by name only.
            if(checklistType == null)
            {
                result.sortedWith(
                    compareByDescending<ChecklistFormSummary> { it.isDefault }
                        .thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }
                )
            }
            else result.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        }
    }

    override suspend fun listChecklistReferences(
        checklistType: String
    ): List<ChecklistFormReference>
    {
        val types = toFormTypes(checklistType)
        if(types.isEmpty()) return emptyList()
        return withContext(Dispatchers.IO) {
            // References are derived from the forms of the first mapped form type,
            // de-duplicated by reference name.
            val driverType = types.first().second
            refreshForms(driverType)
            val forms = FormsAPI.getForms(driverType)?.forms?.filterNotNull() ?: emptyList()
            val uniqueById = LinkedHashMap<String, ChecklistFormReference>()
            forms.flatMap { it.references?.toList() ?: emptyList() }.forEach { raw ->
                val name = raw.name ?: return@forEach
                val id = raw.id ?: return@forEach
                // putIfAbsent keeps the first id seen for each name, so references that share a
                // name but differ in id collapse into one row carrying the earliest id in form
                // order.
                uniqueById.putIfAbsent(name, ChecklistFormReference(id, name))
            }
            // Strip any native "0"/"All" row the backend may emit from RefData —
            // we prepend a single clean one below so there are never duplicates.
            val stripped = uniqueById.values.filter { it.id != "0" && !it.name.equals("All", ignoreCase = true) }
            val sorted = stripped.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            // The "All" row stays first and outside the sort; its id "0" is what filterByReference
            // treats as "no filter".
            listOf(ChecklistFormReference(id = "0", name = DEFAULT_REFERENCE_LABEL)) + sorted
        }
    }

    override suspend fun listRecentMissions(
        savedDeviceLocation: Location?
    ): List<ChecklistMissionSummary>? = withContext(Dispatchers.IO) {
        // Bridge loadRecentMissions' listener-style callbacks back to suspend by
        // completing a continuation on any terminal branch. onSuccess/onOffline both
        // signal "we have data"; onFailure and any exception map to null so callers
        // can distinguish a failed network path from "server returned zero missions".
        suspendCancellableCoroutine { cont ->
            try
            {
                RecentMissionsAPI.loadRecentMissions(savedDeviceLocation, object : APICallbackWithObject<java.util.ArrayList<com.brivevia.uav.app.beans.response.Mission>> {
                    override fun onSuccess(missions: java.util.ArrayList<com.brivevia.uav.app.beans.response.Mission>) {
                        // isActive guards against a second resume if the API fires more than one
                        // callback, or fires one after cancellation; resuming an already resumed
                        // continuation would throw.
                        if(cont.isActive) cont.resume(toSummaries(missions))
                    }
                    override fun onFailure(error: String?) {
                        if(cont.isActive) cont.resume(null)
                    }
                    override fun onOffline(missions: java.util.ArrayList<com.brivevia.uav.app.beans.response.Mission>?) {
                        // An offline callback with a null list resumes with null, just like a
                        // failure; an empty list gives an empty summary list.
                        if(cont.isActive) cont.resume(missions?.let { toSummaries(it) })
                    }
                })
            }
            catch(e: Throwable)
            {
                // A synchronous throw from loadRecentMissions also maps to null instead of
                // propagating.
                if(cont.isActive) cont.resume(null)
            }
        }
    }

    override fun recordPreflightFormSelection(selection: PreflightFormSelection)
    {
        // Single source of truth is AppSession; there is no in-process cache.
        AppSession.savePreflightFormRef(selection.referenceId, selection.referenceName)
        AppSession.savePreflightFormName(selection.formName)
    }

    override fun getPreflightFormSelection(): PreflightFormSelection?
    {
        val preflightFormRef = AppSession.getPreflightFormRef()
        val refId = preflightFormRef.first
        val refName = preflightFormRef.second
        val formName = AppSession.getPreflightFormName()
        // Both the reference name and the form name must be populated for the
        // selection to be considered current.
        if(refName.isNullOrEmpty() || formName.isNullOrEmpty()) return null
        return PreflightFormSelection(
            referenceId = refId ?: "",
            referenceName = refName ?: "",
            formName = formName
        )
    }

    override fun clearPreflightFormSelection()
    {
        // Empty strings (not nulls) so later getPreflightFormSelection() returns null
        // via its isEmpty check without needing a second "cleared" flag.
        AppSession.savePreflightFormRef("", "")
        AppSession.savePreflightFormName("")
    }

    private fun toFormTypes(checklistType: String?): List<Pair<String, FormsAPI.FormType>>
    {
        return when(checklistType)
        {
            // No type given: pre-deployment and risk-assessment forms.
            null -> listOf(
                "pre_deployment" to FormsAPI.FormType.PREDEPLOYMENT,
                "risk_assessment" to FormsAPI.FormType.RISKASSESSMENT
            )
            "pre_flight" -> listOf(checklistType to FormsAPI.FormType.PREFLIGHT)
            "post_flight" -> listOf(checklistType to FormsAPI.FormType.POSTFLIGHT)
            "pre_deployment" -> listOf(checklistType to FormsAPI.FormType.PREDEPLOYMENT)
            "risk_assessment" -> listOf(checklistType to FormsAPI.FormType.RISKASSESSMENT)
            else -> emptyList()
        }
    }

    /**
     * Bridges FormsAPI's listener-based updateForms into this suspend function.
     * Swallows errors so callers go on with whatever forms are already cached.
     */
    private suspend fun refreshForms(formType: FormsAPI.FormType)
    {
        suspendCancellableCoroutine { cont ->
            try
            {
                // Both status arguments are ignored, so success and failure alike resume, and the
                // caller then reads whatever getForms holds.
                FormsAPI.updateForms(null, formType, object : RequiredCallbackWithStatus<Boolean?, Boolean?> {
                    override fun callback(value: Boolean?, success: Boolean?) {
                        if(cont.isActive) cont.resume(Unit)
                    }
                })
            }
            catch(e: Throwable)
            {
                if(cont.isActive) cont.resume(Unit)
            }
        }
    }

    private fun toSummaries(missions: List<com.brivevia.uav.app.beans.response.Mission>)
    : List<ChecklistMissionSummary>
    {
        return missions.mapNotNull { m ->
            val hash = m.hash ?: return@mapNotNull null
            ChecklistMissionSummary(
                hash = hash,
                title = m.title ?: "",
                description = m.description ?: ""
            )
        }
    }

    companion object
    {
        private const val DEFAULT_REFERENCE_LABEL = "All"

        /**
         * Narrow [forms] to those tied to the supplied reference:
         *   - null / blank id, or "0"  →  return the set untouched ("All" default)
         *   - otherwise match on referenceName (human label) when it is given,
         *     else on referenceId (backend id)
         */
        internal fun filterByReference(
            forms: List<Form>,
            referenceId: String?,
            referenceName: String?
        ): List<Form>
        {
            if(referenceId.isNullOrBlank()) return forms
            // For example, referenceId "0" with referenceName "Ops" still returns every form; the
            // name is only consulted for a non-"0" id.
            if(referenceId == "0") return forms
            // When both are given, the name match wins and the id is never compared.
            if(!referenceName.isNullOrBlank())
            {
                return forms.filter { form ->
                    (form.references ?: emptyArray()).any { it.name == referenceName }
                }
            }
            return forms.filter { form ->
                (form.references ?: emptyArray()).any { it.id == referenceId }
            }
        }
    }
}
