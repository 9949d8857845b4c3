package com.brivevia.uav.app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brivevia.uav.core.localization.LocaleHelper
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import java.util.Locale

/**
 * Switches the application locale and refreshes translations.
 * After setting the locale, fetches translations for the new locale.
 */
fun switchLocale(
    repo: LocalizationRepository,
    newLocale: Locale,
    context: Context
) {
    // Set the locale in the repository
    repo.setLocaleBlocking(newLocale)

    // The application locale is applied later on the main thread. refreshInBackground therefore
    // starts before that change runs. A context that is not an Activity updates only the
    // repository.
    val handler = Handler(Looper.getMainLooper())
    handler.post {
        // Set application-wide locale
        (context as? Activity)?.let { activity ->
            val application = activity.application
            LocaleHelper.setApplicationLocale(application, newLocale)
        }
    }

    // Fetch translations for the new locale
    repo.refreshInBackground()
}
