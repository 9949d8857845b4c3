package com.brivevia.uav.app.activity.screens

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.beans.response.WeatherForecast
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.google.gson.Gson
import dagger.hilt.EntryPoints
import kotlinx.coroutines.withTimeoutOrNull
import java.util.LinkedHashMap

@Composable
fun ConditionsTab(
    modifier: Modifier = Modifier,
    canIflyViewModel: CanIflyViewModel,
    networkStateViewModel: NetworkStateViewModel,
    onAddressChange: (String) -> Unit,
    onScrollChanged: (Boolean) -> Unit = {},
    onLoadingChanged: (Boolean) -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val networkStateHolder = networkStateViewModel.networkStatus.collectAsStateWithLifecycle()
    val networkState by networkStateHolder
    
    // SharedPreferences für den Offline-Cache der Vorhersagen
    val prefs = remember { context.getSharedPreferences("oktofly_offline_cache", Context.MODE_PRIVATE) }

    val gson = remember { Gson() }

    // UI State
    val forecastData = remember { mutableStateOf<WeatherForecast?>(null) }
    val loadedDateOffset = remember { mutableIntStateOf(-1) } // Tag, für den aktuelle Daten geladen sind
    val currentLocation = remember { mutableStateOf<Location?>(null) }
    val addressBar = remember { mutableStateOf<String?>(null) }
    // Zeitstempel der letzten erfolgreichen Aktualisierung pro Offset (für den aktuellen Tag, offset=0 standardmäßig)
    val lastLoadedTimes = remember {
        // Offsets 0 to 7 are read. A stored 0 means no entry, so that offset is left out of the
        // map.
        val m = LinkedHashMap<Int, Long>()
        for (i in 0 until 8) {
            val ts = prefs.getLong("forecast_last_loaded_$i", 0L)
            if (ts > 0L) m[i] = ts
        }
        m
    }
    // Starts with the timestamp for today (offset 0), or 0 if none was saved.
    val lastLoadedTime = remember { mutableLongStateOf(lastLoadedTimes[0] ?: 0L) }
    val currentDateOffset = remember { mutableIntStateOf(0) } // currentDateOffset synchronisiert mit dem ViewModel ausgewählter Tag
    val isLoading = remember { mutableStateOf(true) }
    val isRefreshing = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Observer für LiveData - aktualisiert mutable state bei Änderungen
    DisposableEffect(lifecycleOwner) {
        // LiveData hands the current value to a newly registered observer. That value is shown,
        // but is not stamped or stored as newly loaded.
        val replayed = canIflyViewModel.forecastData.value
        var replayPending = replayed != null
        val forecastObs = Observer<WeatherForecast?> { f ->
            forecastData.value = f
            val isReplay = replayPending && f === replayed
            replayPending = false
            if (f != null && !isReplay) {
                val now = System.currentTimeMillis()
                lastLoadedTime.value = now
                // The offset is read from the ViewModel when the data arrives, not when it was
                // requested. The JSON and timestamp are stored under that key, so the selected day
                // must still match the request.
                val offset = canIflyViewModel.dateOffset
                loadedDateOffset.value = offset
                lastLoadedTimes[offset] = now
                // Persist JSON and timestamp for offline use
                prefs.edit()
                    .putString("forecast_json_$offset", gson.toJson(f))
                    .putLong("forecast_last_loaded_$offset", now)
                    .apply()
            }
        }
        val locObs = Observer<Location?> { loc ->
            currentLocation.value = loc
        }
        val addrObs = Observer<String?> { addr ->
            addressBar.value = addr
        }
        // Observers are bound to the lifecycle and also removed on dispose. A new lifecycleOwner
        // re-registers them instead of adding duplicates.
        canIflyViewModel.forecastData.observe(lifecycleOwner, forecastObs)
        canIflyViewModel.currentLocation.observe(lifecycleOwner, locObs)
        canIflyViewModel.addressBar.observe(lifecycleOwner, addrObs)

        onDispose {
            canIflyViewModel.forecastData.removeObserver(forecastObs)
            canIflyViewModel.currentLocation.removeObserver(locObs)
            canIflyViewModel.addressBar.removeObserver(addrObs)
        }
    }

    // Initial currentDateOffset synchronisieren
    LaunchedEffect(Unit) {
        // Runs once, so later day changes must come through currentDateOffset, not this effect.
        currentDateOffset.value = canIflyViewModel.dateOffset
    }

    // Wenn ein Forecast verfügbar ist, dessen Adresse an den MainScreen weitergeben
    LaunchedEffect(forecastData.value) {
        // A forecast without an address leaves the last reported address unchanged.
        forecastData.value?.let { f -> f.address?.let { a -> onAddressChange(a) } }
    }

    // Aktualisiere MainScreen-Adresse, wenn sich addressBar ändert
    LaunchedEffect(addressBar.value) { addressBar.value?.let { onAddressChange(it) } }

    // Initiale Standort-Anfrage 
    LaunchedEffect(Unit) {
        val activity = context as? MainComposeActivity
        activity?.locationViewModel?.requestOneTimeLocationUpdate(
            ConditionsTabUpdateLocationCallback(canIflyViewModel)
        )
    }

    // Wenn Offset oder Standort oder Online-Status sich ändert, zuerst Cache verwenden (sofort anzeigen), dann optional im Hintergrund aktualisieren
    LaunchedEffect(currentDateOffset.value, currentLocation.value, networkState.isOnline()) {
        // Setze lastLoadedTime auf den gespeicherten Zeitstempel für diesen Offset (oder 0, wenn nicht gefunden)
        lastLoadedTime.value = lastLoadedTimes[currentDateOffset.value] ?: 0L

        // Lade sofort aus dem ViewModel-Cache, falls vorhanden
        if (canIflyViewModel.isCached(currentDateOffset.value)) {
            val cached = canIflyViewModel.getFromCache(currentDateOffset.value)
            forecastData.value = cached
            loadedDateOffset.value = currentDateOffset.value
            isLoading.value = false
            errorMessage.value = null
            // Offline genügen die zwischengespeicherten Daten; online wird weiter aktualisiert
            if (!networkState.isOnline()) return@LaunchedEffect
        }

        // Wenn kein Cache besteht und keine Verbindung besteht, Persistenz überprüfen
        if (!networkState.isOnline()) {
            if (!canIflyViewModel.isCached(currentDateOffset.value)) {
                val savedTs = lastLoadedTimes[currentDateOffset.value] ?: 0L
                val now = System.currentTimeMillis()
                // Persistierte Daten als gültig betrachten, wenn jünger als 1 Stunde (3600000 ms)
                if (now - savedTs <= 3_600_000L) {
                    val json = prefs.getString("forecast_json_${currentDateOffset.value}", null)
                    if (json != null) {
                        try {
                            val parsed = gson.fromJson(json, WeatherForecast::class.java)
                            forecastData.value = parsed
                            loadedDateOffset.value = currentDateOffset.value
                            // Puts the restored forecast into the ViewModel cache, so the next
                            // change for this offset takes the in-memory branch.
                            canIflyViewModel.cacheForOffset(currentDateOffset.value, parsed)
                            lastLoadedTime.value = savedTs
                        } catch (e: Exception) {
                            // JSON-Parsing fehlgeschlagen -> keine Persistenz verwenden
                            forecastData.value = null
                        }
                    } else {
                        forecastData.value = null
                    }
                } else {
                    // Alte Persistenz löschen
                    prefs.edit()
                        .remove("forecast_json_${currentDateOffset.value}")
                        .remove("forecast_last_loaded_${currentDateOffset.value}")
                        .apply()
                    // Keeps the in-memory map in line with the entries just removed from
                    // SharedPreferences.
                    lastLoadedTimes.remove(currentDateOffset.value)
                    lastLoadedTime.value = 0L
                    forecastData.value = null
                }
            }
            isLoading.value = false
            onLoadingChanged(false)
            return@LaunchedEffect
        }

        // Online: Location und Aufruf behandeln
        val loc = currentLocation.value
        if (loc != null && loc.isValid()) {
            val activity = context as? MainComposeActivity
            if (activity == null) {
                errorMessage.value = context.getString(R.string.common_activity_not_available)
                isLoading.value = false
                onLoadingChanged(false)
                return@LaunchedEffect
            }
            // Wenn bereits eine Anfrage aussteht, keine neue starten; stattdessen warten
            if (canIflyViewModel.isPending(currentDateOffset.value)) {
                // UI-Loader nur anzeigen, wenn das Ziel noch keine zwischengespeicherten Daten hat
                if (forecastData.value == null || loadedDateOffset.value != currentDateOffset.value) {
                    isLoading.value = true
                }
                return@LaunchedEffect
            }
            // Wenn kein Cache besteht und wir nicht bereits das gewünschte Offset laden, dann Loader setzen
            if (!canIflyViewModel.isCached(currentDateOffset.value) && (forecastData.value == null || loadedDateOffset.value != currentDateOffset.value)) {
                // Clears the previous day's data so it is not shown under the new day while
                // loading.
                forecastData.value = null // Veraltete Daten sofort entfernen
                isLoading.value = true
            }
            errorMessage.value = null
            try {
                // Prefs und gespeicherte Standort-Werte über Hilt EntryPoint abrufen
                val appContext = activity.applicationContext as? Application
                if (appContext == null) {
                    errorMessage.value = context.getString(R.string.common_app_context_not_available)
                    isLoading.value = false
                    onLoadingChanged(false)
                    return@LaunchedEffect
                }
                // The prefs looked up here shadow the offline cache prefs of the outer scope.
                val commonEntryPoint = EntryPoints.get(appContext, CommonEntryPoint::class.java)
                val prefs = commonEntryPoint.prefs
                val savedDeviceLocation = prefs?.getSavedDeviceLocation()
                // A valid saved device location is preferred. The ViewModel's current value is the
                // fallback.
                val deviceLocation = if (savedDeviceLocation != null && savedDeviceLocation.isValid()) {
                    savedDeviceLocation
                } else {
                    activity.locationViewModel.deviceLocation.value
                }
                if (deviceLocation != null && deviceLocation.isValid()) {
                    // Direkter Aufruf mit dem ausgewählten Offset
                    canIflyViewModel.loadForecast(deviceLocation, loc, currentDateOffset.value)
                } else {
                    // With no usable device location, the forecast is loaded from the one-time
                    // location callback instead.
                    activity.locationViewModel.requestOneTimeLocationUpdate(
                        ConditionsTabLocationCallbackWithLoading(prefs, canIflyViewModel, loc, currentDateOffset, context, onLoadingChanged, errorMessage, isLoading)
                    )
                }
            } catch (e: Exception) {
                // A missing exception message becomes an empty string in the formatted text.
                errorMessage.value = context.getString(R.string.common_error_loading_forecast, e.message ?: "")
                isLoading.value = false
                onLoadingChanged(false)
            }
        } else {
            // Nur Loading anzeigen, wenn wir noch keinen zwischengespeicherten Eintrag für das Ziel haben
            if (!canIflyViewModel.isCached(currentDateOffset.value)) {
                isLoading.value = true
            }
        }
    }

    // Wenn neue Forecast-Daten ankommen, entferne den Ladespinner und den Pull-to-Refresh-Indikator,
    // um zu zeigen, dass ein vollständiges Update abgeschlossen ist
    LaunchedEffect(forecastData.value) {
        // Only non-null data ends loading. The null written when a refresh starts keeps the
        // spinner running.
        if (forecastData.value != null) {
            isLoading.value = false
            isRefreshing.value = false
            onLoadingChanged(false)
        }
    }

    // Beobachte isRefreshing und lade erneut, wenn Benutzer pull-to-refresh auslöst
    LaunchedEffect(isRefreshing.value, currentDateOffset.value) {
        if (isRefreshing.value) {
            // Auf die Aktualisierung warten, höchstens 20 Sekunden
            withTimeoutOrNull(20_000) {
                waitForPendingForecast(canIflyViewModel, currentDateOffset)
            }
            // Laden beenden
            isRefreshing.value = false
            isLoading.value = false
        }
    }

    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // Prüfe Scrollposition für TopBar shadow
        val scrollState = rememberScrollState()
        // Any scroll offset above 0 counts as scrolled. The callback fires only when this flips.
        val scrolled = scrollState.value > 0
        LaunchedEffect(scrolled) { onScrollChanged(scrolled) }

        val scope = rememberCoroutineScope()
        // If online, wrap in PullToRefreshBox; if offline, render normally (no refresh allowed)
        if (networkState.isOnline()) {
            // Pull to refresh state
            val pull = rememberPullToRefreshState()
            PullToRefreshBox(
                isRefreshing = isRefreshing.value,
                onRefresh = {
                    // Aktualisierung nur starten, wenn nicht bereits eine läuft
                    if (!isRefreshing.value) {
                        isRefreshing.value = true
                        // Sobald der Benutzer pull-to-refresh auslöst, zeigen wir sofort den Lade-Spinner.
                        isLoading.value = true
                        // Benachrichtige übergeordneten Bildschirm, dass Laden begonnen hat
                        onLoadingChanged(true)
                        errorMessage.value = null
                        // Clears the shown data and the ViewModel cache so the refresh cannot be
                        // served from old entries. Exceptions from resetCache are swallowed so the
                        // request still goes out.
                        forecastData.value = null
                        try { canIflyViewModel.resetCache() } catch (_: Exception) { /* ignore */ }
                        val loc = currentLocation.value
                        if (loc != null && loc.isValid()) {
                            val activity = context as? MainComposeActivity
                            val appContext = context.applicationContext as? Application
                            val commonEntryPoint = appContext?.let { 
                                EntryPoints.get(it, CommonEntryPoint::class.java) 
                            }
                            val prefs = commonEntryPoint?.prefs
                            val saved = prefs?.getSavedDeviceLocation()
                            if (saved != null && saved.isValid()) {
                                // Direkter Aufruf mit dem ausgewählten Offset
                                canIflyViewModel.loadForecast(saved, loc, currentDateOffset.value)
                            } else {
                                activity?.locationViewModel?.requestOneTimeLocationUpdate(
                                    ConditionsTabLocationCallbackWithPrefs(prefs, canIflyViewModel, loc, currentDateOffset, context, errorMessage, isRefreshing, isLoading)
                                ) ?: run {
                                    errorMessage.value = context.getString(R.string.common_activity_not_available)
                                    isRefreshing.value = false
                                    isLoading.value = false
                                }
                            }
                        } else {
                            errorMessage.value = context.getString(R.string.common_location_not_available)
                            isRefreshing.value = false
                            isLoading.value = false
                        }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                state = pull,
            ) {
                ConditionsContent(
                    scrollState,
                    forecastData,
                    networkStateHolder,
                    lastLoadedTime,
                    currentDateOffset,
                    canIflyViewModel,
                    isLoading,
                    isRefreshing,
                    errorMessage,
                    scope
                )()
            }
        } else {
            // Offline: render content without PullToRefreshBox so swipes do nothing and spinner won't show
            Box(modifier = Modifier.fillMaxSize()) {
                ConditionsContent(
                    scrollState,
                    forecastData,
                    networkStateHolder,
                    lastLoadedTime,
                    currentDateOffset,
                    canIflyViewModel,
                    isLoading,
                    isRefreshing,
                    errorMessage,
                    scope
                )()
            }
        }
    }
}
