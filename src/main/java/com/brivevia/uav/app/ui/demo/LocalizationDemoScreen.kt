/*
 * Builds a demo screen that shows translated texts from T (some with arguments), a currency amount
 * and today's date formatted for the current locale, and controls to cycle the language, refresh
 * translations and change a count. The locale comes from the localization repository's
 * current-locale state, so any change made through setLocale recomposes the texts and rebuilds the
 * formatters. Under inspection mode no repository is resolved: the locale falls back to English
 * and the locale and refresh buttons skip repository calls. The preview at the end renders the
 * screen inside AirDataTheme.
 */
package com.brivevia.uav.app.ui.demo

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.LocalizationRepositoryEntryPoint
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import dagger.hilt.EntryPoints
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Demo screen showing translations, locale-aware formatting, and runtime locale updates.
 */
@Composable
fun LocalizationDemoScreen(previewMode: Boolean = false) {
    // The view model is only resolved outside of preview mode
    val vm: LocalizationDemoViewModel? = if (!previewMode) viewModel() else null

    // In previews/design-time, there is no Activity/EntryPoint. Avoid resolving the repo then.
    val isPreview = LocalInspectionMode.current
    val context = LocalContext.current
    val repo: LocalizationRepository? = if (!isPreview) {
        remember {
            // The cast requires the composition's context to be an Activity, or it throws;
            // remember without keys resolves the repository only once while this composable stays
            // in composition.
            EntryPoints.get(context as Activity, LocalizationRepositoryEntryPoint::class.java)
                .localizationRepository()
        }
    } else null
    val localeState = if (!isPreview && repo != null) {
        // The argument-free collectAsState only exists for StateFlow, so currentLocale always has
        // a value; remembering the flow keeps the same instance across recompositions.
        remember { repo.currentLocale }.collectAsState()
    } else null
    // If there is no repository, English is used so the formatters and the tag text still have a
    // locale.
    val locale = localeState?.value ?: Locale("en")

    val scope = rememberCoroutineScope()
    // The count starts at 5; the minus button below never lets it fall under 1.
    val userCount = remember { mutableStateOf(5) }

    // Bumped whenever a refresh of the translations is requested.
    val refreshTrigger = remember { mutableStateOf(0) }

// Formatters react to current locale
    val currencyFormat = remember(locale) {
        // Keyed on locale, so each new locale emission builds a fresh formatter instead of reusing
        // one for the old locale.
        NumberFormat.getCurrencyInstance(locale)
    }
    val dateFormat = remember(locale) {
        DateFormat.getDateInstance(DateFormat.LONG, locale)
    }

    // The list order is the cycle order used by the language button.
    val supportedLocales = remember {
        listOf(
            Locale("en"),
            Locale.forLanguageTag("fr-CA"),
            Locale.forLanguageTag("he-IL"),
            Locale.JAPAN
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

// Header uses a static key
        Text(
            text = T("app.name"),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))

        // Greeting with a name argument
        Text(
            text = T("demo.greeting", "Alex"),
            style = MaterialTheme.typography.bodyLarge
        )

        // Count argument example
        Text(
            text = T("demo.inbox_count", userCount.value),
            style = MaterialTheme.typography.bodyMedium
        )

        // Currency + date formatting bound to the current locale
        Text(
            text = T("demo.currency_example", currencyFormat.format(1234.56)),
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = T("demo.date_example", dateFormat.format(Date())),
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(Modifier.height(8.dp))
        // Shows the BCP 47 tag, for example "fr-CA" or "ja-JP" for Locale.JAPAN.
        Text(
            text = "${T("demo.locale")}: ${locale.toLanguageTag()}",
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Locales are matched by language tag, and the next index wraps around. From he-IL
            // (index 2) it goes to index 3, JAPAN; from JAPAN, (3 + 1) % 4 = 0 gives English; a
            // locale not in the list gives index -1, which is treated as 0, so it moves to fr-CA.
            Button(
                onClick = {
                    if (repo == null) return@Button
                    val idx = supportedLocales.indexOfFirst { it.toLanguageTag() == locale.toLanguageTag() }
                    val nextLocale = supportedLocales[(if (idx >= 0) idx else 0).plus(1) % supportedLocales.size]
                    scope.launch { repo.setLocale(nextLocale) }
                },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsLocalizationDemoScreenKt.switchLanguageLabel
            )

            Button(
                onClick = {
                    if (repo != null) {
                        // Launched in the composition's scope, so the refresh is cancelled if the
                        // screen leaves composition before it finishes.
                        scope.launch { repo.refresh() }
                    }
                    refreshTrigger.value++
                },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsLocalizationDemoScreenKt.refreshLabel
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // At a count of 1, 1 - 1 = 0 is raised back to 1.
            Button(
                onClick = { userCount.value = (userCount.value - 1).coerceAtLeast(1) },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsLocalizationDemoScreenKt.minusLabel
            )

            Text(
                text = "Count: ${userCount.value}",
                modifier = Modifier.align(Alignment.CenterVertically)
            )

            Button(
                onClick = { userCount.value += 1 },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsLocalizationDemoScreenKt.plusLabel
            )
        }

        // The weighted spacer takes the leftover height so the content stays packed at the top.
        Spacer(Modifier.weight(1f))
    }
}

@Preview(showBackground = true)
@Composable
fun LocalizationDemoScreenPreview() {
    AirDataTheme {
        // previewMode skips resolving the view model, and inspection mode in the preview skips the
        // repository.
        LocalizationDemoScreen(previewMode = true)
    }
}
