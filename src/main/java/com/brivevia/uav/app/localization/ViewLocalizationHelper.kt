package com.brivevia.uav.app.localization

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brivevia.uav.core.common.helpers.LocalizationHelper

/**
 * Helper class for localizing views programmatically
 * 
 * Example usage:
 * ```
 * val viewToStringMap = mapOf(
 *     R.id.custom_row_name to R.string.beacon_name,
 *     R.id.custom_row_phone_number to R.string.beacon_phone_number
 * )
 * ViewLocalizationHelper.localizeViews(view, context, viewToStringMap)
 * ```
 */
object ViewLocalizationHelper {

    /**
     * Localize a collection of views based on a view-to-string resource mapping
     * 
     * @param root The root view to search for views
     * @param context The context used to get localized strings
     * @param viewToStringMap Map of view IDs to string resource IDs
     */
    @JvmStatic
    fun localizeViews(
        root: View,
        context: Context?,
        viewToStringMap: Map<Int, Int>
    ) {
        // Without a context nothing is localized: the call logs and returns, leaving every view
        // unchanged.
        if (context == null) {
            Log.e("ViewLocalizationHelper", "Context is null, cannot localize views")
            return
        }

        Log.d("ViewLocalizationHelper", "Localizing ${viewToStringMap.size} views")

        // Each entry is handled on its own, so a missing view or a failing string skips only that
        // entry and never stops the rest.
        viewToStringMap.forEach { (viewId, stringResId) ->
            val view = root.findViewById<View>(viewId)
            
            if (view == null) {
                Log.w("ViewLocalizationHelper", "View with id $viewId not found")
                return@forEach
            }

            try {
                val localizedText = LocalizationHelper.get(context, stringResId)
                
                // FINAL VALIDATION: If for some reason we still got a resource reference, use direct resource
                val finalText = if (localizedText.startsWith("@string/")) {
                    Log.w("ViewLocalizationHelper", "LocalizationHelper.get() returned resource reference: $localizedText for view $viewId")
                    try {
                        context.getString(stringResId)
                    } catch (e: Exception) {
                        localizedText
                    }
                } else {
                    localizedText
                }
                
                // Try to set text based on view type
                when (view) {
                    is android.widget.EditText -> {
                        view.hint = finalText
                        Log.v("ViewLocalizationHelper", "Set EditText $viewId hint to: $finalText")
                    }
                    is TextView -> {
                        view.text = finalText
                        Log.v("ViewLocalizationHelper", "Set TextView $viewId text to: $finalText")
                    }
                    is android.widget.Button -> {
                        view.text = finalText
                        Log.v("ViewLocalizationHelper", "Set Button $viewId text to: $finalText")
                    }
                    is androidx.appcompat.widget.AppCompatButton -> {
                        view.text = finalText
                        Log.v("ViewLocalizationHelper", "Set AppCompatButton $viewId text to: $finalText")
                    }
                    is android.widget.RadioButton -> {
                        view.text = finalText
                        Log.v("ViewLocalizationHelper", "Set RadioButton $viewId text to: $finalText")
                    }
                    else -> {
                        // Views of any other type keep their current text; only a warning is
                        // logged.
                        Log.w("ViewLocalizationHelper", "View $viewId is not a supported type for localization")
                    }
                }
            } catch (e: Exception) {
                Log.e("ViewLocalizationHelper", "Failed to localize view $viewId with string $stringResId", e)
                // Fall back to the plain resource string, or empty text if that fails too
                val fallbackText = try {
                    context.getString(stringResId)
                } catch (e2: Exception) {
                    ""
                }
                // Same type order as above, so an EditText again receives a hint; unsupported
                // types are left untouched.
                when (view) {
                    is android.widget.EditText -> view.hint = fallbackText
                    is TextView -> view.text = fallbackText
                    is android.widget.Button -> view.text = fallbackText
                    is androidx.appcompat.widget.AppCompatButton -> view.text = fallbackText
                    is android.widget.RadioButton -> view.text = fallbackText
                }
            }
        }

        Log.d("ViewLocalizationHelper", "Completed localizing views")
    }

    /**
     * Helper to localize a single TextView
     */
    @JvmStatic
    fun localizeTextView(
        root: View,
        viewId: Int,
        stringResId: Int,
        context: Context
    ) {
        val view = root.findViewById<TextView>(viewId)
        if (view != null) {
            // Unlike localizeViews there is no reference check or fallback here, and a null lookup
            // skips the view silently.
            view.text = LocalizationHelper.get(context, stringResId)
        }
    }

    /**
     * Helper to localize a single Button
     */
    @JvmStatic
    fun localizeButton(
        root: View,
        viewId: Int,
        stringResId: Int,
        context: Context
    ) {
        val view = root.findViewById<android.widget.Button>(viewId)
        if (view != null) {
            view.text = LocalizationHelper.get(context, stringResId)
        }
    }

    /**
     * Helper to localize a single EditText hint
     */
    @JvmStatic
    fun localizeEditTextHint(
        root: View,
        viewId: Int,
        stringResId: Int,
        context: Context
    ) {
        val view = root.findViewById<EditText>(viewId)
        if (view != null) {
            // This sets the hint, not the text, matching how localizeViews treats an EditText.
            view.hint = LocalizationHelper.get(context, stringResId)
        }
    }
}
