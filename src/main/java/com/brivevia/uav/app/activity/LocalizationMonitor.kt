/*
 * Renders a debug page over the localization repository, which it gets from a Hilt entry point on
 * the application context. The repository's locale and catalog flows drive the two header lines.
 * Its buttons launch setLocale or refresh in a coroutine scope that belongs to this composition.
 * Each key in strings is shown twice: first as the raw key, then as T() resolves it.
 */
package com.brivevia.uav.app.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint
import com.brivevia.uav.core.localization.T
import dagger.hilt.EntryPoints
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Debug view of the translation lookup: the active locale and catalog, each of [strings] as T()
 * resolves it, buttons that switch among the default supported locales, and one that fetches the
 * catalog of the current locale again.
 */
@Composable
fun LocalizationMonitor(strings: List<String>) {
    val context = LocalContext.current
    // remember runs the entry-point lookup once, not again on every recomposition.
    val repository = remember {
        EntryPoints.get(context.applicationContext, LocalizationRepositorySingletonEntryPoint::class.java)
            .localizationRepository()
    }
    // collectAsState turns both flows into state, so a locale or catalog change reruns this
    // function and redraws the header lines.
    val locale by repository.currentLocale.collectAsState()
    val catalog by repository.currentCatalog.collectAsState()
    // The scope belongs to this composition, so a setLocale or refresh that is still running is
    // cancelled when the page leaves composition.
    val scope = rememberCoroutineScope()
    // The buttons read en, fr-CA, he-IL and ja-JP, because Locale.JAPAN gives the tag ja-JP.
    val locales = remember {
        listOf(Locale("en"), Locale("fr", "CA"), Locale("he", "IL"), Locale.JAPAN)
    }

    AirDataTheme(false) {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Locale: ${locale.toLanguageTag()}", style = MaterialTheme.typography.titleMedium)
                // The catalog's own locale appears beside the requested one, so the two can be
                // compared after a switch.
                Text("Catalog: ${catalog.locale.toLanguageTag()}, ${catalog.strings.size} strings")
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    locales.forEach { target ->
                        Button(onClick = { scope.launch { repository.setLocale(target) } }) {
                            Text(target.toLanguageTag())
                        }
                    }
                    Button(onClick = { scope.launch { repository.refresh() } }) { Text("Refresh") }
                }
                HorizontalDivider()
                LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // For a key the catalog lacks, the second line shows whatever T falls back to.
                    items(strings) { key ->
                        Text(key, style = MaterialTheme.typography.labelSmall)
                        Text(T(key), style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }
}
