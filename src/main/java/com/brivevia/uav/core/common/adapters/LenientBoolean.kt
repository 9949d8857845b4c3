/*
 * Qualifier that routes Boolean fields through LenientBooleanAdapter's tolerant reader.
 */
package com.brivevia.uav.core.common.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LenientBoolean
