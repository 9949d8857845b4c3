/*
 * Qualifier that routes nullable String fields through LenientNullableStringAdapter.
 */
package com.brivevia.uav.core.common.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LenientStringOrNull
