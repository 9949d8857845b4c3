/*
 * Converts a MissionChecklistRef to and from JSON through a single Moshi adapter, built once when
 * the object is first used.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientBooleanAdapter
import com.brivevia.uav.core.common.adapters.LenientNullableStringAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Encoder/decoder for the persisted checklist snapshot. */
object MissionChecklistJson {
    /**
     * addLast places the reflective Kotlin factory after the lenient adapters. Those adapters
     * therefore take precedence for the types they handle.
     */
    private val moshi: Moshi =
        Moshi.Builder()
            .add(LenientBooleanAdapter())
            .add(LenientNullableStringAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()

    private val adapter: JsonAdapter<MissionChecklistRef> = moshi.adapter(MissionChecklistRef::class.java)

    fun encode(ref: MissionChecklistRef): String = adapter.toJson(ref)

    /** Returns null for a null input or when decoding fails. */
    fun decode(json: String?): MissionChecklistRef? {
        if (json == null) return null
        // runCatching turns any parse or type-mismatch exception into null. A JSON null literal
        // also yields null.
        return runCatching { adapter.fromJson(json) }.getOrNull()
    }
}
