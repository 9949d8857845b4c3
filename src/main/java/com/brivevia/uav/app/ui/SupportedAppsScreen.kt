package com.brivevia.uav.app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.brivevia.uav.app.R
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.models.SupportedAppEntry
import com.brivevia.uav.core.localization.T
import java.text.DateFormat
import java.util.Date

/**
 * The import screen: the sync card of the running or last import session, then the drone apps
 * found on the device. Sharing logs from one of them to this app imports them.
 */
@Composable
fun SupportedAppsScreen(
    title: String,
    eligibleApps: Map<String, SupportedAppEntry>,
    activityClass: Class<out Activity>,
    onAppSelected: (String, SupportedAppEntry) -> Unit,
    onClose: () -> Unit,
    hasSharedFilesInSession: Boolean,
    shareCopyComplete: Boolean,
    showAppList: Boolean,
    viewModel: SupportedAppsViewModel,
    isStartingNewImport: Boolean,
    onStartNewImport: () -> Unit,
) {
    val context = LocalContext.current
    val userId = remember { UserManager.getLastLoginUserUniqueId() ?: "" }
    val active by remember(userId) { viewModel.activeCard(userId) }.collectAsState()
    val last by remember(userId) { viewModel.lastCard(userId) }.collectAsState()
    val shown = active ?: last
    val isInSplitScreen = (context as? Activity)?.isInMultiWindowMode == true

    Column(modifier = Modifier.fillMaxSize()) {
        CompactTopAppBar(title = title, onBack = onClose)
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item(key = "status") {
                SyncStatusCard(
                    counts = shown?.second,
                    isSyncing = active != null && !isStartingNewImport,
                    lastSyncApp = shown?.first?.appName,
                    lastSyncTime = shown?.first?.let {
                        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                            .format(Date(it.completedAtEpochMs ?: it.startedAtEpochMs))
                    },
                    isInSplitScreen = isInSplitScreen,
                    context = context,
                )
            }
            if (hasSharedFilesInSession && shareCopyComplete) {
                item(key = "new_import") {
                    Button(onClick = onStartNewImport, modifier = Modifier.fillMaxWidth()) {
                        Text(T(R.string.app_batch_upload))
                    }
                }
            }
            if (showAppList && eligibleApps.isNotEmpty()) {
                item(key = "apps") {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
                    ) {
                        Column {
                            eligibleApps.entries.forEachIndexed { index, (packageName, app) ->
                                if (index > 0) HorizontalDivider()
                                SupportedAppRow(app) {
                                    onAppSelected(packageName, app)
                                    openApp(context, packageName)
                                }
                            }
                        }
                    }
                }
            }
            item(key = "hint") {
                Text(
                    T(R.string.app_supported_apps_instructions_change_settings),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
private fun SupportedAppRow(app: SupportedAppEntry, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val icon = remember(app) { runCatching { app.icon?.toBitmap(96, 96)?.asImageBitmap() }.getOrNull() }
        if (icon != null) {
            Image(bitmap = icon, contentDescription = null, modifier = Modifier.size(32.dp))
        }
        Text(app.appName ?: app.packageName ?: "", style = MaterialTheme.typography.bodyLarge)
    }
}

/** Opens the drone app so the user can share its logs from there. */
private fun openApp(context: Context, packageName: String) {
    val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
    try {
        context.startActivity(intent)
    } catch (_: Exception) {
    }
}

/**
 * The import activity's content: follows the view model's share-flow state (split screen, shared
 * files, completion), shows the activity's messages in a snackbar, and lays out the screen under
 * the offline banner.
 */
@Composable
fun SupportedAppsContent(context: SupportedAppsActivity, apps: Map<String, SupportedAppEntry>) {
    val viewModel = context.supportedAppsViewModel
    val shareCount = viewModel.shareInProgressCount.collectAsState()
    val shareCopyComplete = viewModel.shareCopyComplete.collectAsState()
    val suppressSplitInstructions = viewModel.suppressSplitInstructions.collectAsState()
    val hasShownCompletionMessage = viewModel.hasShownCompletionMessage.collectAsState()
    val hasSharedFilesInSession = viewModel.hasSharedFilesInSession.collectAsState()
    val networkStatus = context.networkStateViewModel.networkStatus.collectAsState()
    val isStartingNewImport = remember { mutableStateOf(false) }
    val supportedApps = remember { mutableStateOf(apps) }
    val snackbarHostState = remember { SnackbarHostState() }
    val isInSplitScreen = context.isInMultiWindowMode

    LaunchedEffect(isInSplitScreen) { SplitScreenChange(isInSplitScreen, context) }
    LaunchedEffect(shareCount.value, hasSharedFilesInSession.value) {
        MarkFilesShared(context, shareCount, hasSharedFilesInSession)
    }
    LaunchedEffect(isInSplitScreen, shareCopyComplete.value, shareCount.value, hasShownCompletionMessage.value) {
        MarkCompletionShown(isInSplitScreen, context, shareCopyComplete, shareCount, hasShownCompletionMessage)
        LogShareFlowState(context, shareCount, hasSharedFilesInSession, shareCopyComplete, suppressSplitInstructions, hasShownCompletionMessage)
    }
    LaunchedEffect(Unit) {
        for (message in context.snackbarMessages) {
            snackbarHostState.showSnackbar(message)
        }
    }
    // A new import is under way once the next share has started.
    LaunchedEffect(shareCount.value) {
        if (shareCount.value > 0) isStartingNewImport.value = false
    }

    val density = LocalDensity.current
    Scaffold(
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        snackbarHost = { SnackbarHostContent(snackbarHostState) },
    ) { padding ->
        SupportedAppsOnCreateScaffoldContent(
            localDensity = density,
            networkStatusState = networkStatus,
            snackbarHostState = snackbarHostState,
            activity = context,
            onStartNewImport = {
                isStartingNewImport.value = true
                viewModel.resetForNewImport()
            },
            supportedAppsState = supportedApps,
            hasSharedFilesInSession = hasSharedFilesInSession,
            shareCount = shareCount,
            shareCopyComplete = shareCopyComplete,
            isStartingNewImport = isStartingNewImport,
        )(padding)
    }
}
