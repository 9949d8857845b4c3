/*
 * Stores a single checklist answer alongside its question text, type and name.
 */
package com.brivevia.uav.core.common.models

data class CompletedQuestions(
    val question: String,
    val answer: String,
    val type: String,
    val name: String
)
