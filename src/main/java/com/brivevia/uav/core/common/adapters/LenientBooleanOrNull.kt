/*
 * Qualifier that routes nullable Boolean fields through LenientNullableBooleanAdapter.
 */
package com.brivevia.uav.core.common.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LenientBooleanOrNull
