/*
 * Development-mode text helpers: bracket missing keys, accent vowels, and supply an Arabic locale,
 * each leaving input unchanged unless isDevMode is true.
 */
package com.brivevia.uav.core.localization

import java.util.Locale

object DevMode {

    fun markMissingKey(key: String, isDevMode: Boolean = false): String {
        return if (isDevMode) "[missing:$key]" else key
    }

    fun pseudoLocalize(text: String, isDevMode: Boolean = false): String {
        if (!isDevMode) return text
        // Vowels map one-for-one, so "Save" becomes "Sàvé" with length kept.
        return text.map { char ->
            when (char) {
                'a' -> 'à'
                'e' -> 'é'
                'i' -> 'î'
                'o' -> 'ô'
                'u' -> 'û'
                'A' -> 'À'
                'E' -> 'É'
                'I' -> 'Î'
                'O' -> 'Ô'
                'U' -> 'Û'
                else -> char
            }
        }.joinToString("")
    }

    fun getPseudoRtlLocale(): Locale = Locale("ar")
}
