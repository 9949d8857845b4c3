package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * Which Android keyboard a text checklist answer should open, derived
 * from the question's declared answer type:
 *
 *  * [TEXT] — free text (the fallback for every other answer type).
 *  * [NUMBER] — whole-number input (`number` / `int` answer types).
 *  * [DECIMAL] — decimal input (`decimal` / `float`).
 *  * [EMAIL] / [PHONE] / [URL] — the dedicated keyboards for those types.
 *
 * This is keyboard ROUTING only — it never validates a value.
 */
enum class ChecklistKeyboard { TEXT, NUMBER, DECIMAL, EMAIL, PHONE, URL }
