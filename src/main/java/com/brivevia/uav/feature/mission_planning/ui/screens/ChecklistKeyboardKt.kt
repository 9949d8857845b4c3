@file:JvmName("ChecklistKeyboardKt")

package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * The keyboard a checklist answer of the given type should open.
 *
 * Both fields are joined, lower-cased and split into letter-only tokens;
 * a keyword matches only as a whole token. Keywords are checked in a
 * fixed order, so `decimal` / `float` win over `number` / `int`, which
 * win over `email`, then `phone` / `tel`, then `url`; anything else
 * stays TEXT.
 */
fun checklistKeyboardFor(answerType: String?, detailedType: String?): ChecklistKeyboard {
    // A null field becomes empty, and the space keeps the two fields from fusing into one token;
    // e.g. (null, "Float") gives " float", tokens {"", "float"} → DECIMAL.
    val tag = ((answerType ?: "") + " " + (detailedType ?: "")).lowercase()
    // Split on NON-letter runs only, so e.g. `url-v2` → {url, v} still
    // matches `url`.
    val tokens = tag.split(Regex("[^\\p{L}]+")).toSet()
    // The order settles conflicts, e.g. "int float" yields DECIMAL.
    return when {
        "decimal" in tokens || "float" in tokens -> ChecklistKeyboard.DECIMAL
        "number" in tokens || "int" in tokens -> ChecklistKeyboard.NUMBER
        "email" in tokens -> ChecklistKeyboard.EMAIL
        "phone" in tokens || "tel" in tokens -> ChecklistKeyboard.PHONE
        "url" in tokens -> ChecklistKeyboard.URL
        else -> ChecklistKeyboard.TEXT
    }
}
