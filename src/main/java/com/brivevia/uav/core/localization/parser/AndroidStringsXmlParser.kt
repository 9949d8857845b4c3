/*
 * Turns the bytes of an Android strings resource XML into a map from string name to text. The
 * input is read fully, decoded as UTF-8 and fed to a pull parser. One loop tracks the name of the
 * open <string> element and collects its text in a buffer until the matching end tag stores it.
 * Elements nested inside a string are written back into the value as tag markup. Strings without a
 * name or marked translatable="false" are left out. Empty input yields an empty map, while parser
 * failures are logged and rethrown to the caller.
 */
package com.brivevia.uav.core.localization.parser

import android.util.Log
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

internal object AndroidStringsXmlParser {
    
    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(input: InputStream): Map<String, String> {
        val result = mutableMapOf<String, String>()
        
        try {
            // Read all bytes first to ensure charset is correct
            val bytes = input.readBytes()
            if (com.brivevia.uav.core.localization.LocalizationDebug.enabled) Log.d("AndroidStringsXmlParser", "Read XML bytes: ${bytes.size} bytes")
            
            // Empty input returns the empty map rather than throwing, so callers see the same
            // result as for a file with no kept strings.
            if (bytes.isEmpty()) {
                Log.e("AndroidStringsXmlParser", "ERROR: XML content is empty!")
                return result
            }
            
            // Log first few bytes to check charset/BOM issues
            if (com.brivevia.uav.core.localization.LocalizationDebug.enabled) {
                val firstBytesHex = bytes.take(50).joinToString(" ") { 
                    "%02x".format(it) 
                }
                Log.d("AndroidStringsXmlParser", "First 50 bytes (hex): $firstBytesHex")
            }
            
            // Convert to UTF-8 string
            val content = String(bytes, Charsets.UTF_8)
            if (com.brivevia.uav.core.localization.LocalizationDebug.enabled) Log.d("AndroidStringsXmlParser", "Read XML content: ${content.length} chars")
            
            if (content.isEmpty()) {
                Log.e("AndroidStringsXmlParser", "ERROR: XML content is empty after UTF-8 conversion!")
                return result
            }
            
            if (com.brivevia.uav.core.localization.LocalizationDebug.enabled) {
                Log.d("AndroidStringsXmlParser", "First 200 chars: ${content.take(200)}")
                Log.d("AndroidStringsXmlParser", "Last 100 chars: ${content.takeLast(100)}")
            }
            
            // Parse XML using XmlPullParser with proper UTF-8 (content is already UTF-8 String)
            val factory = XmlPullParserFactory.newInstance()
            // Namespace processing is off, so a prefixed element name reaches the code below with
            // its prefix in parser.name and is copied into values as written.
            factory.isNamespaceAware = false
            val parser = factory.newPullParser()
            
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(java.io.StringReader(content))
            
            // The event read here is only checked for logging; the second next() below moves on,
            // so the loop starts from the event after it.
            var eventType = parser.next()
            // currentKey is non-null only while inside a <string> that will be kept; every other
            // branch tests it to decide whether to collect.
            var currentKey: String? = null
            val currentText = StringBuilder()
            var parsedCount = 0
            var skippedCount = 0
            
            // First event should be START_DOCUMENT
            if (eventType != XmlPullParser.START_DOCUMENT) {
                if (com.brivevia.uav.core.localization.LocalizationDebug.enabled) {
                    Log.w("AndroidStringsXmlParser", "Warning: First event is not START_DOCUMENT, got $eventType")
                }
            }
            
            eventType = parser.next()
            
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        // Only elements named exactly string open a value; children of other
                        // resource types such as string-array or plurals are ignored because no
                        // key is open.
                        if (parser.name == "string") {
                            // Check if string should be skipped (translatable="false")
                            val name = parser.getAttributeValue(null, "name")
                            val translatable = parser.getAttributeValue(null, "translatable")
                            
                            // translatable is compared to the literal "false", so a missing
                            // attribute or "true" keeps the string; a string with no name is
                            // dropped without being counted.
                            if (name != null && translatable != "false") {
                                currentKey = name
                                currentText.clear()
                            } else {
                                // String is not translatable or has no name, skip it
                                if (name != null) {
                                    skippedCount++
                                    if (com.brivevia.uav.core.localization.LocalizationDebug.enabled && skippedCount <= 3) {
                                        Log.d("AndroidStringsXmlParser", "Skipping string '$name' (translatable=$translatable)")
                                    }
                                }
                                // Clearing the key means the text and nested tags of a skipped
                                // string are ignored until the next kept <string> starts.
                                currentKey = null
                            }
                        } else if (currentKey != null) {
                            // A nested element inside a string is kept in the value as markup
                            currentText.append('<').append(parser.name)
                            // Attributes are rewritten with double quotes and their values as
                            // delivered, so <font color="red">x</font> comes out the same, while
                            // an empty tag like <br/> comes out as <br></br> because the parser
                            // reports separate start and end events.
                            for (i in 0 until parser.attributeCount) {
                                currentText.append(' ').append(parser.getAttributeName(i)).append("=\"").append(parser.getAttributeValue(i)).append('"')
                            }
                            currentText.append('>')
                        }
                    }
                    // Entity references arrive decoded, so &amp; in the file is stored as a bare
                    // &; text outside a kept string, such as whitespace between elements, is
                    // dropped.
                    XmlPullParser.TEXT, XmlPullParser.CDSECT -> {
                        if (currentKey != null) {
                            val text = parser.text
                            if (text != null) {
                                currentText.append(text)
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // For <string name="hi">Hello <b>you</b></string> this stores hi -> "Hello
                        // <b>you</b>".
                        if (parser.name == "string" && currentKey != null) {
                            val value = currentText.toString()
                            // A later <string> with the same name overwrites the earlier one.
                            result[currentKey!!] = value
                            parsedCount++
                            if (com.brivevia.uav.core.localization.LocalizationDebug.enabled && parsedCount <= 5) {
                                Log.d("AndroidStringsXmlParser", "Parsed string[$currentKey] = '${value.take(50)}'")
                            }
                            currentKey = null
                            currentText.clear()
                        } else if (currentKey != null) {
                            currentText.append("</").append(parser.name).append('>')
                        }
                    }
                }
                eventType = parser.next()
            }
            
            if (com.brivevia.uav.core.localization.LocalizationDebug.enabled) Log.d("AndroidStringsXmlParser", "Parsed $parsedCount strings (skipped $skippedCount with translatable=false)")
            
            // An empty map is only logged here and is still returned.
            if (result.isEmpty()) {
                Log.e("AndroidStringsXmlParser", "ERROR: Parser returned 0 strings! XML length=${content.length}, first 500 chars:\n${content.take(500)}")
            }
        } catch (e: Exception) {
            val errorMsg = "Parse error: ${e.message}"
            Log.e("AndroidStringsXmlParser", errorMsg, e)
            Log.e("AndroidStringsXmlParser", "Stack trace:", e)
            // The exception is logged and rethrown unchanged, so the caller decides how to handle
            // a malformed file.
            throw e
        }
        
        return result
    }
}
