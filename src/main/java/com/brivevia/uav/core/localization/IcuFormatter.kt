package com.brivevia.uav.core.localization

import android.icu.text.PluralRules
import android.os.Build
import android.util.Log
import java.util.Locale

/**
 * ICU MessageFormat formatter for Android.
 * Uses android.icu MessageFormat (API 24+), then java.text.MessageFormat,
 * with a custom fallback for plurals.
 *
 * Format: `{0, plural, =0 {No items} one {One item} other {# items}}`
 *
 * ## ICU Plural Forms Support:
 * ICU plural syntax: `{N, plural, form1 {text1} form2 {text2} other {text}}`
 * Forms are passed as-is to the platform's ICU parser. Supported forms depend on locale.
 */
internal object IcuFormatter {
    private const val TAG = "IcuFormatter"

    /**
     * Formats a localized string with ICU MessageFormat.
     * Supports both ICU syntax ({0}) and legacy String.format syntax (%1$s).
     *
     * @param pattern The ICU format pattern (e.g., "{0, plural, one {...} other {...}}")
     *                or legacy format (e.g., "%1$s", "%1$d")
     * @param args Arguments to format
     * @param locale The locale for formatting
     * @return Formatted string
     */
    fun format(pattern: String, args: Array<out Any?>, locale: Locale): String {
        // With no arguments the pattern comes back untouched, so MessageFormat quoting ('') and
        // plural blocks are left as written.
        if (args.isEmpty()) return pattern

        // Convert legacy String.format syntax (%1$s) to ICU syntax ({0})
        val normalizedPattern = if (pattern.contains('%')) {
            var result = pattern
            // Only indexes 1..args.size are rewritten, e.g. "%2$d of %1$s" with two args becomes
            // "{1} of {0}"; "%3$s" or an unindexed "%s" stays as is.
            args.forEachIndexed { legacyIndex, _ ->
                val oneBasedIndex = legacyIndex + 1
                result = result.replace("%${oneBasedIndex}\$s", "{$legacyIndex}")
                    .replace("%${oneBasedIndex}\$d", "{$legacyIndex}")
                    .replace("%${oneBasedIndex}\$f", "{$legacyIndex}")
            }
            result
        } else {
            pattern
        }

        // Try ICU MessageFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return android.icu.text.MessageFormat(normalizedPattern, locale).format(args)
            } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                if (LocalizationDebug.enabled) {
                    Log.w(TAG, "ICU MessageFormat failed, trying fallback: ${e.message}")
                }
            }
        }

        // Fallback: Use java.text.MessageFormat
        try {
            // java.text.MessageFormat has no plural format type and throws on one, so plural
            // patterns normally end up in the custom fallback below.
            return java.text.MessageFormat(normalizedPattern, locale).format(args)
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            if (LocalizationDebug.enabled) {
                Log.w(
                    TAG,
                    "java.text.MessageFormat failed, using custom fallback: ${e.message}"
                )
            }
        }

        // Final fallback: Custom parsing for plural syntax
        return formatWithFallback(normalizedPattern, args, locale)
    }

    /**
     * Custom fallback formatter that handles plural syntax.
     * Supports: {N, plural, one {text} two {text} few {text} many {text} other {text}}
     * Uses ICU plural rules when available (Android 7+, API 24).
     */
    private fun formatWithFallback(pattern: String, args: Array<out Any?>, locale: Locale): String {
        // First, replace all simple placeholders
        var result = pattern
        args.forEachIndexed { index, arg ->
            result = result.replace("%${index + 1}\$s", arg?.toString() ?: "")
        }

        // Now handle plural patterns
        result = parseAndReplacePlurals(result, args, locale)

        // Handle simple numeric placeholders
        args.forEachIndexed { index, arg ->
            result = result.replace("{$index}", arg?.toString() ?: "")
        }

        // Handle # placeholder (count) if there's a number argument
        val countArg = args.firstOrNull { it is Number }
        // Every '#' left in the text is replaced, not only those from plural forms; with no Number
        // argument they stay as '#'.
        if (countArg != null) {
            result = result.replace("#", countArg.toString())
        }

        return result
    }

    /**
     * Represents a plural pattern match.
     */
    private data class PluralMatch(
        val replacement: String,
        val endIndex: Int
    )

    /**
     * Parses and replaces plural patterns in the format: {N, plural, one {text} other {text}}
     */
    private fun parseAndReplacePlurals(pattern: String, args: Array<out Any?>, locale: Locale): String {
        val result = StringBuilder()
        var i = 0

        while (i < pattern.length) {
            // A '{' in the last ten characters cannot start a plural block; the shortest possible
            // block, "{0,plural,}", is 11 characters.
            if (i < pattern.length - 10 && pattern[i] == '{') {
                val match = tryMatchPlural(pattern, i, args, locale)
                // On no match only the '{' itself is copied and scanning resumes at the next
                // character.
                if (match != null) {
                    result.append(match.replacement)
                    i = match.endIndex
                    continue
                }
            }
            result.append(pattern[i])
            i++
        }

        return result.toString()
    }

    /**
     * Tries to match a plural pattern at the given index.
     */
    private fun tryMatchPlural(
        pattern: String,
        startIndex: Int,
        args: Array<out Any?>,
        locale: Locale
    ): PluralMatch? {
        var index = startIndex + 1
        
        // Parse argument index: {0, plural, ...}
        val argIndexStart = index
        while (index < pattern.length && pattern[index].isDigit()) {
            index++
        }
        // The argument index must follow '{' directly; "{ 0, plural" does not match.
        if (index == argIndexStart) return null

        // A digit run too long for Int gives null, leaving the block as literal text.
        val argIndex = pattern.substring(argIndexStart, index).toIntOrNull() ?: return null

        // Skip whitespace and comma
        while (index < pattern.length && (pattern[index].isWhitespace() || pattern[index] == ',')) {
            index++
        }

        // Check for "plural" keyword
        if (index >= pattern.length - 6 ||
            !pattern.substring(index, index + 7).startsWith("plural")
        ) {
            // Seven characters are taken so the index skips "plural" plus one separator; the
            // seventh character itself is not checked.
            return null
        }
        index += 7

        // Skip whitespace and comma
        while (index < pattern.length && (pattern[index].isWhitespace() || pattern[index] == ',')) {
            index++
        }

        // Parse plural forms
        val forms = mutableMapOf<String, String>()
        // Forms outside this list, such as zero or =0, hit the unknown branch below, which stops
        // parsing at the next '}', so forms after them are not read.
        val formOrder = listOf("one", "two", "few", "many", "other")

        while (index < pattern.length) {
            // Skip whitespace
            while (index < pattern.length && pattern[index].isWhitespace()) index++

            // End of plural pattern?
            if (index >= pattern.length || pattern[index] == '}') {
                index++
                break
            }

            // Parse keyword forms (one, two, few, many, other)
            var foundForm: String? = null
            for (form in formOrder) {
                // A keyword counts only when a space follows it; "other{...}" is not recognised.
                if (index < pattern.length - form.length &&
                    pattern.substring(index, index + form.length + 1).startsWith("$form ")
                ) {
                    foundForm = form
                    index += form.length
                    break
                }
            }

            if (foundForm == null) {
                // Skip unknown pattern
                while (index < pattern.length && pattern[index] != '}') index++
                if (index < pattern.length) index++
                break
            }

            // Skip to {text}
            while (index < pattern.length && pattern[index].isWhitespace()) index++
            if (index >= pattern.length || pattern[index] != '{') break
            // extractBracedContent expects the index just past the opening '{'.
            index++

            // Extract text until matching '}'
            val formText = extractBracedContent(pattern, index) ?: break
            forms[foundForm] = formText.content
            index = formText.endIndex
        }

        // A block with no "other" form is left as literal text; this also guarantees the
        // forms["other"]!! lookups in selectPluralForm.
        if (!forms.containsKey("other")) return null

        // Get count value
        if (argIndex >= args.size) return null
        // Fractional numbers are truncated (2.7 selects as 2); a non-numeric String or any other
        // type counts as 0.
        val countValue = when (val arg = args[argIndex]) {
            is Number -> arg.toLong()
            is String -> arg.toLongOrNull() ?: 0L
            else -> 0L
        }

        // Select and format plural form
        val selectedText = selectPluralForm(countValue, forms, locale)
        // The chosen text is formatted again, so "{N}", "#" and nested plural blocks inside it are
        // filled in.
        val replacement = formatWithFallback(
            replaceTopLevelHash(selectedText, args[argIndex]?.toString() ?: ""),
            args,
            locale
        )

        // endIndex is just past the block's closing '}'.
        return PluralMatch(replacement, index)
    }

    /**
     * Replaces '#' outside nested braces with the given count text.
     */
    private fun replaceTopLevelHash(text: String, value: String): String {
        val sb = StringBuilder()
        var depth = 0
        for (c in text) {
            when {
                c == '{' -> { depth++; sb.append(c) }
                c == '}' -> { depth--; sb.append(c) }
                c == '#' && depth == 0 -> sb.append(value)
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Helper class for extracted braced content.
     */
    private data class BracedContent(val content: String, val endIndex: Int)

    /**
     * Extracts content between braces, handling nesting.
     */
    private fun extractBracedContent(pattern: String, startIndex: Int): BracedContent? {
        /**
         * Starts at depth 1 for the '{' already consumed; the outer braces are dropped and nested
         * ones kept, e.g. "a {b}} rest" gives "a {b}" with endIndex just past the second '}'.
         */
        var braceCount = 1
        var index = startIndex
        val content = StringBuilder()

        while (index < pattern.length && braceCount > 0) {
            when (pattern[index]) {
                '{' -> {
                    braceCount++
                    if (braceCount > 1) content.append(pattern[index])
                }

                '}' -> {
                    braceCount--
                    if (braceCount > 0) content.append(pattern[index])
                }

                else -> content.append(pattern[index])
            }
            index++
        }

        return if (braceCount == 0) {
            BracedContent(content.toString(), index)
        } else {
            // Unbalanced braces give null, which ends form parsing in tryMatchPlural.
            null
        }
    }

    /**
     * Selects the appropriate plural form for the count and locale.
     * Uses ICU plural rules when available (API 24+), fallback for older versions.
     */
    private fun selectPluralForm(count: Long, forms: Map<String, String>, locale: Locale): String {
        // Use ICU plural rules for Android API 24+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val pluralRule = PluralRules.forLocale(locale)
                val category = pluralRule.select(count.toDouble())
                // If the locale's category has no form in the pattern, the hand-written rules
                // below pick one instead of going straight to "other".
                forms[category]?.let { return it }
            } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                if (LocalizationDebug.enabled) {
                    Log.w(
                        TAG,
                        "Failed to get ICU plural rules, using fallback: ${e.message}"
                    )
                }
            }
        }

        // Fallback rules for older Android versions or when ICU fails
        // English, French, German have: one/other
        // Hebrew has: one/two/many/other
        return when {
            locale.language == "he" -> when {
                count == 1L -> forms["one"] ?: forms["other"]!!
                count == 2L -> forms["two"] ?: forms["other"]!!
                // E.g. 5 and 20 select "many", 100 and 11 select "other".
                count in 3..10 || (count % 10 == 0L && count % 100 != 0L) -> 
                    forms["many"] ?: forms["other"]!!
                else -> forms["other"]!!
            }
            // Default for English, French, German: one/other (+ two if present)
            else -> when {
                count == 1L -> forms["one"] ?: forms["other"]!!
                // Count 2 uses a "two" form whenever the pattern has one, even for locales whose
                // rules have no such category.
                count == 2L -> forms["two"] ?: forms["other"]!!
                else -> forms["other"]!!
            }
        }
    }
}
