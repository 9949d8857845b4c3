/*
 * Runtime qualifier for fields, parameters and functions that picks the Moshi adapter tagged with
 * it.
 */
package com.brivevia.uav.core.common.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class ResultValue
