/*
 * String helpers for search highlighting, MD5 hex hashing and parsing coordinate text into a
 * validated Location.
 */
package com.brivevia.uav.core.common.extensions

import android.location.Location

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.brivevia.uav.core.common.helpers.LocationUtils
import com.brivevia.uav.core.common.models.Coordinates

import java.security.MessageDigest

fun String.toAnnotatedString(
    query: String = "",
    highlightStyle: SpanStyle = SpanStyle(),
): AnnotatedString {
    // Only the first case-insensitive match is styled, and a negative index leaves the text plain.
    val startIndex = indexOf(query, startIndex = 0, ignoreCase = true)
    return buildAnnotatedString {
        append(this@toAnnotatedString)
        if (startIndex < 0) return@buildAnnotatedString
        addStyle(
            style = highlightStyle,
            start = startIndex,
            end = startIndex + query.length,
        )
    }
}

/**
 * Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 yields 32 characters.
 */
fun String.generateMd5String() = MessageDigest
    .getInstance("MD5")
    .digest(this.toByteArray())
    .joinToString("") {
        "%02x".format(it)
    }

fun String.parseLocation(): Location? {
    // Needs exactly two tokens split on commas or whitespace: "48.1, 11.5" passes, "48.1 11.5 200"
    // returns null.
    if (this.split(Regex("[,\\s]+")).size != 2) return null
    return LocationUtils.parseCoordinates(this)?.toLocation()?.takeIf { it.isValid() }
}
