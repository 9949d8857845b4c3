package com.brivevia.uav.core.localization

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Helpers to convert catalog strings with simple HTML tags (e.g. <br/>) into Spanned content.
 */
object StringFormatter {
    /**
     * Convert the raw Locale catalog string (possibly with HTML tags or embedded HTML) into
     * Markdown-like text with line breaks and **bold** markers.
     *
     * Supported tags: <br/>, <br>, <br />, <b>, <strong>; all other tags are stripped.
     * Entities decoded: &nbsp; &amp; &lt; &gt; &quot; &#39;
     */
    fun htmlToMarkdown(htmlText: String): String =
        htmlText
            .replace("<br/>", "\n", ignoreCase = true)
            .replace("<br>", "\n", ignoreCase = true)
            .replace("<br />", "\n", ignoreCase = true)
            .replace("<b>(.*?)</b>".toRegex(RegexOption.IGNORE_CASE), "**\$1**")
            .replace("<strong>(.*?)</strong>".toRegex(RegexOption.IGNORE_CASE), "**\$1**")
            .replace("<[^>]+>".toRegex(), "")
            .replace("&nbsp;", " ")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .trim()

    /**
     * Convert a string into a Spanned for display in TextView/Compose.
     * Only handles \n line breaks and **bold** syntax - no HTML.
     */
    fun formatForTextView(text: String): Spanned {
        // This turns the two characters backslash and n into a real line break before bold markers
        // are handled.
        val markdown = text.replace("\\n", "\n")
        // Text inside a marker pair lands at odd indexes. For example, "a **b** c" splits into ["a
        // ", "b", " c"], and only "b" is bolded.
        val parts = markdown.split("**")
        val builder = SpannableStringBuilder()
        parts.forEachIndexed { index, part ->
            builder.append(part)
            // An unmatched opener leaves the last part at an odd index, so it stays plain. For
            // example, "a **b" shows as "a b".
            if (index % 2 == 1 && index < parts.size - 1) {
                // The span is computed after the append, so it covers exactly the part just added.
                val start = builder.length - part.length
                val end = builder.length
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    /**
     * Convert a raw Locale string (possibly containing simple HTML) into a Spanned.
     * For Android TextViews.
     */
    fun formatText(text: String): Spanned =
        formatForTextView(if (text.contains("<", ignoreCase = true)) htmlToMarkdown(text) else text)

    /**
     * Extract plain Markdown text from a raw Locale string (converts HTML if needed).
     */
    fun toPlainMarkdown(text: String): String =
        if (text.contains("<", ignoreCase = true)) htmlToMarkdown(text) else text

    /**
     * Remove slash characters that are used for escaping in translations.
     * 
     * Converts escaped characters back to their literal form:
     * - `\\` -> `\` (double backslash becomes single backslash)
     * - `\n` -> newline (escaped newline)
     * - `\t` -> tab (escaped tab)
     * - `\r` -> carriage return (escaped carriage return)
     * - `\'` -> `'` (escaped single quote)
     * - `\"` -> `"` (escaped double quote)
     * - `\X` -> `\X` (any other escaped character is kept unchanged)
     * 
     * @param text The translation text that may contain escaped characters
     * @return Text with slashes removed and escapes properly converted
     */
    fun removeSlashFromTranslation(text: String): String {
        return text
            .replace("\\\\", "\u0001") // Replace double backslash with placeholder
            .replace("\\n", "\n") // Convert escaped newline to actual newline
            .replace("\\t", "\t") // Convert escaped tab to actual tab
            .replace("\\r", "\r") // Convert escaped carriage return
            .replace("\u0001", "\\") // Replace placeholder with single backslash
            .let { processed ->
                // Remove the escaping slash before quotes; other escapes are kept
                if (processed.contains("\\")) {
                    // The dot does not match a line break, and a lone trailing backslash has
                    // nothing after it, so both stay as they are.
                    processed.replace(Regex("\\\\(.)")) { matchResult ->
                        val char = matchResult.groupValues[1]
                        when (char) {
                            "'", "\"" -> char // Drop slash before quotes
                            else -> "\\" + char // Keep slash and character
                        }
                    }
                } else {
                    processed
                }
            }
    }
}
