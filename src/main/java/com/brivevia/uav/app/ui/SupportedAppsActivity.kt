package com.brivevia.uav.app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.app.R
import com.brivevia.uav.app.hdsync.SyncResultMessages
import com.brivevia.uav.app.helper.FileAccessSupportUtils
import com.brivevia.uav.app.helper.FileSyncManager
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.data.SeedFile
import com.brivevia.uav.core.common.data.SyncRepository
import com.brivevia.uav.core.common.data.SyncSessionEntity
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SupportedAppsActivity : Hilt_SupportedAppsActivity() {

    @Inject
    lateinit var syncRepository: SyncRepository
    
    @Inject
    lateinit var prefs: Prefs
    
    @Inject
    lateinit var logger: Logger

    val snackbarMessages = Channel<String>(Channel.BUFFERED)

    /**
     * The factory is used only when no SupportedAppsViewModel is stored yet. It ignores modelClass
     * and always builds SupportedAppsViewModel, so the cast holds only for this one class.
     */
    internal val supportedAppsViewModel: SupportedAppsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SupportedAppsViewModel(syncRepository) as T
        }
    }
    
    internal val networkStateViewModel: NetworkStateViewModel by viewModels()

    companion object {
        private const val TAG = "SupportedAppsActivity"
    const val FILE_COPY_COMPLETE_ACTION = "com.brivevia.uav.FILE_COPY_COMPLETE"
    const val FILE_SHARE_STARTED_ACTION = "com.brivevia.uav.FILE_SHARE_STARTED"
        private const val PREF_LAST_SHARE_FINGERPRINT = "last_share_fingerprint"

        /**
         * Go to the home screen, then open the supported apps deep link with optional import results.
         */
        fun relaunchSupportedApps(
            context: Context,
            sessionId: String? = null,
            copied: Int? = null,
            failed: Int? = null,
            skipped: Int? = null,
            bytes: Long? = null,
            appName: String? = null
        ) {
            try {
                val uriBuilder = android.net.Uri.Builder()
                    .scheme("airdata")
                    .authority("supported-apps")
                    .path("/import")
                sessionId?.let { uriBuilder.appendQueryParameter("sessionId", it) }
                copied?.let { uriBuilder.appendQueryParameter("copied", it.toString()) }
                failed?.let { uriBuilder.appendQueryParameter("failed", it.toString()) }
                skipped?.let { uriBuilder.appendQueryParameter("skipped", it.toString()) }
                bytes?.let { uriBuilder.appendQueryParameter("bytes", it.toString()) }
                appName?.let { uriBuilder.appendQueryParameter("appName", it) }
                
                val uri = uriBuilder.build()
                
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity.
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // Prevent the forwarder activity from introducing extra animations
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    putExtra("noAnim", true)
                    // The explicit class name means only DeepLinkActivity in this package resolves
                    // the URI; no other app is offered the link.
                    setClassName(context.applicationContext.packageName, "com.brivevia.uav.app.ui.DeepLinkActivity")
                }

                // Step 1: Go to the home screen
                val homeIntent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_HOME)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                }
                // The home screen is started first. The deep link follows 75 ms later on the main
                // looper, and a failure there is swallowed.
                context.startActivity(homeIntent)

                // Step 2: After a brief delay, bring the deep link activity forward
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    try {
                        context.startActivity(intent)
                    } catch (_: Exception) {
                    }
                }, 75L)
            } catch (e: Exception) {
                // Silently fail if we can't start the main app
            }
        }
    }
    
    private var isReceiverRegistered = false
    private var isCopyInProgress = false

    // Whether sync has already been triggered for the current share session
    internal var hasTriggeredSyncForCurrentSession = false

    private lateinit var sharedPrefs: SharedPreferences

    // Store the fingerprint of the last received share intent to prevent duplicates
    internal var lastShareFingerprint: String? = null

    private fun showMessage(message: String) {
        // Only queue messages while the activity is actively visible. Otherwise show a Toast.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Channel.BUFFERED has a fixed capacity. trySend does not suspend, so a message is
            // dropped when the buffer is full.
            snackbarMessages.trySend(message)
        } else {
            // The application context is used so the Toast does not depend on this activity still
            // being alive.
            Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
        }
    }

    private fun getLastShareFingerprint(): String? =
        sharedPrefs.getString(PREF_LAST_SHARE_FINGERPRINT, null)

    // Its JVM name differs from the lastShareFingerprint field's setter, which would otherwise clash.
    @JvmName("storeLastShareFingerprint")
    internal fun setLastShareFingerprint(value: String?) {
        sharedPrefs.edit {
            if (value != null) putString(PREF_LAST_SHARE_FINGERPRINT, value) else remove(PREF_LAST_SHARE_FINGERPRINT)
        }
    }
    
    /**
     * Create a fingerprint for a set of URIs by sorting their string representations
     * and creating a consistent hash.
     */
    private fun fingerprint(uris: List<Uri>): String =
        try {
            // The fingerprint ignores order: [b, a] and [a, b] both join to "a|b" and give the
            // same hash. It is a 32-bit String hash, so two different URI sets can share a
            // fingerprint, and the second would then be treated as a duplicate.
            uris.map { it.toString() }.sorted().joinToString("|").hashCode().toString()
        } catch (_: Exception) { 
            // With this fallback the fingerprint differs on every call, so the duplicate check
            // never matches for that share.
            System.currentTimeMillis().toString() 
        }

    /**
     * Helper function to get Parcelable URI extra with proper type parameter handling
     */
    private fun Intent.getParcelableUriExtra(name: String): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(name, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(name)
        }
    }

    /**
     * Helper function to get ArrayList of Parcelable URIs with proper type parameter handling
     */
    private fun Intent.getParcelableUriArrayListExtra(name: String): ArrayList<Uri>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayListExtra(name, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayListExtra(name)
        }
    }

    /**
     * Mark the current active session of the last logged-in user as complete.
     */
    private fun handleSyncCompletion() {
        lifecycleScope.launch {
            try {
                val userUniqueId = UserManager.getLastLoginUserUniqueId()
                val activeSessionId = supportedAppsViewModel.getCurrentActiveSessionId(userUniqueId)
                if (activeSessionId != null) {
                    supportedAppsViewModel.markComplete(userUniqueId, activeSessionId)
                    logger.info(Category.FlightSync, "Sync completion: marked session $activeSessionId complete for user $userUniqueId")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to handle sync completion: ${e.message}")
            }
        }
    }

    /**
     * Complete the active session of the last logged-in user, if there is one.
     */
    private fun forceCompleteActiveSession() {
        lifecycleScope.launch {
            try {
                val userUniqueId = UserManager.getLastLoginUserUniqueId()
                val activeSession: SyncSessionEntity? = supportedAppsViewModel.getActiveSession(userUniqueId)
                if (activeSession == null) {
                    logger.debug(Category.FlightSync, "Force completion: no active session found")
                } else {
                    logger.info(Category.FlightSync, "Force completion: completing active session ${activeSession.id}")
                    supportedAppsViewModel.markComplete(userUniqueId, activeSession.id)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to force complete active session: ${e.message}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Configure the status bar before anything else
        window.statusBarColor = 0xFFEFF4F7.toInt()
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        
        super.onCreate(savedInstanceState)
        sharedPrefs = getSharedPreferences("SupportedAppsActivity", MODE_PRIVATE)


        // Reset ViewModel state to prevent accumulation from previous sessions
        supportedAppsViewModel.resetState()
        
        // Check if this is a fresh restart intent
        if (intent?.getBooleanExtra("isFreshRestart", false) == true) {
            supportedAppsViewModel.markAsFreshRestart()
        }

        // Honor per-launch animation disable flag
        if (intent?.getBooleanExtra("noAnim", false) == true) {
            // Passing 0, 0 turns off both the enter and the exit transition for this launch.
            overridePendingTransition(0, 0)
        } else {
            // Use custom slide-in-right animation for entering
            overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }

        // Get list of installed supported apps
        val installedApps = FileAccessSupportUtils.getInstalledSupportedApps()


        val data: Uri? = intent?.data

        // Check for shared files
        val shared = ArrayList<Uri>()
        
        // Check for single shared file
        if (intent?.action == Intent.ACTION_SEND) {
            val singleUri: Uri? = intent.getParcelableUriExtra(Intent.EXTRA_STREAM)
            singleUri?.let { shared.add(it) }
        }
        
        // Check for multiple shared files (SEND_MULTIPLE)
        if (intent?.action == Intent.ACTION_SEND_MULTIPLE) {
            val multipleUris: ArrayList<Uri>? = intent.getParcelableUriArrayListExtra(Intent.EXTRA_STREAM)
            if (multipleUris != null) {
                // ClipData is read only when EXTRA_STREAM holds no list; otherwise the list is
                // used alone.
                shared.addAll(multipleUris)
            } else {
                // Fallback: check ClipData for multiple files
                intent.clipData?.let { clipData ->
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        // ClipData items can carry text instead of a URI; those give null and are
                        // skipped.
                        uri?.let { shared.add(it) }
                    }
                }
            }
        }

        if (shared.isNotEmpty()) {
            logger.info(Category.FlightSync, "Activity started with ${shared.size} shared file(s)")
            val fp = fingerprint(shared)
            // The fingerprint is kept in SharedPreferences, not only in memory. If the activity is
            // recreated with the same share intent, or the process restarts with it, the share is
            // ignored. A launch that carries no files clears the fingerprint, so the same files
            // can be imported again after that.
            val last = getLastShareFingerprint()
            // The in-progress check runs before the fingerprint check, so a blocked share leaves
            // the stored fingerprint unchanged.
            if (isCopyInProgress) {
                logger.debug(Category.FlightSync, "Share ignored: copy already in progress")
            } else if (fp == last) {
                logger.debug(Category.FlightSync, "Share ignored: duplicate fingerprint $fp (persistent check)")
            } else {
                // Store fingerprint before processing to avoid race if onNewIntent fires
                lastShareFingerprint = fp
                // The fingerprint is stored before any copying starts. A repeat of the same share
                // delivered to onNewIntent is then rejected even while this import is still
                // running.
                setLastShareFingerprint(fp)
                isCopyInProgress = true
                
                // Flag the intent so that sync is skipped on resume
                try { 
                    // Marks the current intent object. A failure here is ignored and the copy
                    // still starts.
                    intent.putExtra("skipSyncOnResume", true)
                    logger.debug(Category.FlightSync, "Set skipSyncOnResume flag before starting copy")
                } catch (_: Exception) {}
                
                supportedAppsViewModel.startImportSession(shared.size)
                // Announce the start of the share within the app
                try { sendBroadcast(Intent(FILE_SHARE_STARTED_ACTION).apply { setPackage(packageName) }) } catch (_: Exception) {}
                // Log details about each received file
                shared.forEachIndexed { index, uri ->
                    logger.debug(Category.FlightSync, "Share file $index: $uri")

                    // Try to get file info
                    try {
                        // Name and size are used for logging only. Failures are logged and do not
                        // block the import.
                        val fileName = getFileName(uri)
                        val fileSize = getFileSize(uri)
                        logger.debug(Category.FlightSync, "  - Name: $fileName, Size: $fileSize bytes, Scheme: ${uri.scheme}, Authority: ${uri.authority}, Path: ${uri.path}")
                    } catch (e: Exception) {
                        Log.e(TAG, "Error getting file info for $uri: ${e.message}")
                    }
                }
                // Reset before the copy starts so the sync trigger in copyFilesToApp can fire once
                // for this share.
                hasTriggeredSyncForCurrentSession = false
                lifecycleScope.launch {
                    try {
                        // 1. FIRST COPY CALL - SHARE FLOW
                        logger.debug(Category.FlightSync, "┌──────── ShareFlow ────────")
                        logger.debug(Category.FlightSync, "│ First copy call: onCreate/onResume → copyFilesToApp()")
                        logger.debug(Category.FlightSync, "└───────────────────────────────")
                        copyFilesToApp(shared) {
                            shared.clear()
                            supportedAppsViewModel.resetImportFlag()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error processing shared files: ${e.message}")
                        isCopyInProgress = false
                    }
                }
            }
        } else {
            // No shared files: start a fresh share session
            logger.debug(Category.FlightSync, "No shared files received in onCreate - resetting state")
            
            // A launch without files ends any previous share session and clears the stored
            // fingerprint below.
            supportedAppsViewModel.resetForNewShareSession()
            
            supportedAppsViewModel.markAsFreshRestart()
            
            // Ensure we are not in a copy state
            isCopyInProgress = false
            
            // Reset the persistent fingerprint and the trigger flag
            lastShareFingerprint = null
            setLastShareFingerprint(null)
            hasTriggeredSyncForCurrentSession = false
        }
        
        // Draw edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AirDataTheme(false) {
                SupportedAppsContent(
                    context = this@SupportedAppsActivity,
                    apps = installedApps
                )
            }
        }
    }

    /**
     * Get the original filename from a Uri
     */
    private fun getFileName(uri: Uri): String {
        // Returns "unknown" when the query fails, the cursor is null or empty, the column is
        // absent, or the value is null.
        return try {
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) {
                        it.getString(index) ?: "unknown"
                    } else {
                        "unknown"
                    }
                } else {
                    "unknown"
                }
            } ?: "unknown"
        } catch (e: Exception) {
            Log.e(TAG, "Error getting filename: ${e.message}")
            "unknown"
        }
    }

    /**
     * Get the file size from a Uri
     */
    private fun getFileSize(uri: Uri): Long {
        // Returns 0 for every failure case, so 0 cannot be told apart from an empty file.
        return try {
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(OpenableColumns.SIZE)
                    if (index >= 0) {
                        it.getLong(index)
                    } else {
                        0L
                    }
                } else {
                    0L
                }
            } ?: 0L
        } catch (e: Exception) {
            Log.e(TAG, "Error getting file size: ${e.message}")
            0L
        }
    }


    /**
     * First tries to pull a package name from an Android/data path, then looks up that package's
     * label; the first non-empty label wins. Any unexpected error gives "Manual Import".
     */
    private fun getAppNameFromUris(uris: List<Uri>): String {
        return try {
            // Try to extract package names from Android/data paths
            val packageNames = uris.mapNotNull { uri ->
                val uriString = uri.toString()
            when {
                    // Handle different URI formats
                    uriString.contains(Regex("""Android/data/([^/]+)""")) -> {
                        val match = Regex("""Android/data/([^/]+)""").find(uriString)
                        match?.groupValues?.get(1)
                    }
                    // Percent-encoded form as found in document URIs. The capture stops at the
                    // next '/' or '%', so "...Android%2Fdata%2Fcom.example.app%2Ffiles" yields
                    // "com.example.app".
                    uriString.contains(Regex("""Android%2Fdata%2F([^/%]+)""")) -> {
                        val match = Regex("""Android%2Fdata%2F([^/%]+)""").find(uriString)
                        match?.groupValues?.get(1)
                    }
                    uriString.contains(Regex("""primary:Android/data/([^/]+)""")) -> {
                        val match = Regex("""primary:Android/data/([^/]+)""").find(uriString)
                        match?.groupValues?.get(1)
                    }
                    uriString.contains(Regex("""primary%3AAndroid%2Fdata%2F([^/%]+)""")) -> {
                        val match = Regex("""primary%3AAndroid%2Fdata%2F([^/%]+)""").find(uriString)
                        match?.groupValues?.get(1)
                    }
                    else -> null
                }
            }.distinct()
            
            // If we found package names, try to get the app name
            if (packageNames.isNotEmpty()) {
                for (packageName in packageNames) {
                    try {
                        // A package that is not installed, or cannot be looked up, throws. It is
                        // skipped and the next candidate is tried.
                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                        val appName = packageInfo.applicationInfo?.let { appInfo ->
                            packageManager.getApplicationLabel(appInfo).toString()
                        }
                        if (!appName.isNullOrEmpty()) {
                            return appName
                        }
                    } catch (_: Exception) {
                        // Package not found or not accessible, continue to next
                    }
                }
            }
            
            // Fallback: try to identify common manufacturer apps by unique patterns
            when {
                // These are plain substring checks and the first match wins. "dji.go.v5" is tested
                // before "dji.go.v4".
                uris.any { it.toString().contains("dji.go.v5") } -> "DJI Fly"
                uris.any { it.toString().contains("dji.go.v4") } -> "DJI GO 4"
                uris.any { it.toString().contains("com.autel.autelsky") } -> "AutelSky"
                uris.any { it.toString().contains("com.litchi") } -> "Litchi"
                else -> "Manual Import"
            }
            } catch (e: Exception) {
            logger.error(Category.FlightSync, "App name detection error: ${e.message}", e)
            "Manual Import"
        }
    }

    /**
     * Check if a file is a supported flight log format using manufacturer patterns
     * from FileSyncManager's manufacturer support definitions.
     */
    private fun isSupportedFlightLogName(fileName: String): Boolean {
        return try {
            // Use the existing manufacturer support definitions from FileSyncManager
            val manufacturers = FileSyncManager.getManufacturerSupportDefinitions()?.supportedManufacturers
            if (manufacturers != null) {
                manufacturers.any { manufacturer ->
                    manufacturer != null && manufacturer.fileMatchingPattern != null && manufacturer.matches(fileName)
                }
            } else {
                // Without definitions, default to not filtering
                true
            }
        } catch (e: Exception) {
            // If there's any error with the manufacturer definitions, default to not filtering
            true
        }
    }
    
    /**
     * Helper function to copy files from shared URIs to the app's external files directory
     *
     * @param uris List of URIs to copy
     * @param onComplete Called when copying and session handling are done
     */
    private fun copyFilesToApp(uris: List<Uri>, onComplete: (() -> Unit)? = null) {
        lifecycleScope.launch {
            // Generate a unique session ID for this import for clear log grouping
            val startNs = System.nanoTime()
            // This id is only a short log tag taken from the clock, not a unique key. For example,
            // startNs 0x1a2b3c4d5e gives hex "1a2b3c4d5e", and takeLast(6) gives "3c4d5e".
            val sessionId = startNs.toString(16).takeLast(6)
            // getExternalFilesDir returns null when shared storage is unavailable. In that case
            // the coroutine returns here, so onComplete never runs and FILE_COPY_COMPLETE_ACTION
            // is never sent.
            val baseDir = getExternalFilesDir(null) ?: run {
                Log.e(TAG, "[CopyFiles#$sessionId] ✗ Could not get external files directory")
                showMessage(LocalizationHelper.get(this@SupportedAppsActivity, R.string.supported_apps_error_directory))
                return@launch
            }

            val destDir = File(baseDir, "ShareFlow")
            
            // Smart duplicate detection: get synced files to skip already processed files
            val syncedFiles = withContext(Dispatchers.IO) {
                syncedFileList()
            }
            logger.info(Category.FlightSync, "│ Synced files: ${syncedFiles.size} already processed")

            // Initial session header
            logger.info(Category.FlightSync, "┌──────── CopyFiles Session #$sessionId ────────")
            logger.info(Category.FlightSync, "│ Input URIs : ${uris.size}")
            logger.info(Category.FlightSync, "│ Base Dir   : ${baseDir.absolutePath}")
            logger.info(Category.FlightSync, "│ Dest Dir   : ${destDir.absolutePath}")
            logger.info(Category.FlightSync, "│ Storage    : free=${formatBytes(baseDir.usableSpace)} / total=${formatBytes(baseDir.totalSpace)}")

            if (!destDir.exists()) {
                // A failed mkdirs is only logged. The copy still runs against destDir.
                val result = destDir.mkdirs()
                logger.info(Category.FlightSync, "│ Create Dir : ${if (result) "✓ created" else if (destDir.exists()) "• already existed" else "✗ failed"}")
            } else {
                logger.info(Category.FlightSync, "│ Create Dir : • already existed")
            }

            // Shared counters filled in by the background copy
            val successRef = Ref.IntRef()
            val failedRef = Ref.IntRef()
            val skippedRef = Ref.IntRef()
            val bytesCopyRef = Ref.LongRef()
            val bytesTotalRef = Ref.LongRef()

        withContext(Dispatchers.IO) {
            copyFilesInBackground(
                uris = uris,
                context = this@SupportedAppsActivity,
                destDir = destDir,
                skippedRef = skippedRef,
                syncedFiles = syncedFiles,
                bytesTotalRef = bytesTotalRef,
                bytesCopyRef = bytesCopyRef,
                successRef = successRef,
                failedRef = failedRef
            )
            }
            // These reads come after withContext(Dispatchers.IO) has returned. The values are
            // therefore the final counts written by copyFilesInBackground.
            val success = successRef.element
            val failed = failedRef.element
            val skipped = skippedRef.element
            val bytesCopy = bytesCopyRef.element
            val bytesTotal = bytesTotalRef.element
            val endNs = System.nanoTime()
            // Nanoseconds to milliseconds: 2_500_000_000 ns gives 2500 ms.
            val durationMs = (endNs - startNs) / 1_000_000

            logger.info(Category.FlightSync, "└──────── Summary ─────────")
            logger.info(Category.FlightSync, "  ✓ Success  : $success")
            logger.info(Category.FlightSync, "  ⏭ Skipped  : $skipped")
            logger.info(Category.FlightSync, "  ✗ Failed   : $failed")
            logger.info(Category.FlightSync, "  Bytes exp. : ${formatBytes(bytesTotal)}")
            logger.info(Category.FlightSync, "  Bytes writ.: ${formatBytes(bytesCopy)}")
            logger.info(Category.FlightSync, "  Duration   : ${durationMs}ms")
            logger.info(Category.FlightSync, "────────────────────────────────────────────")

            // ================= CREATE SYNC SESSION =================
            // Always create a session so history includes it (including fully skipped imports)
            val userUniqueId = UserManager.getLastLoginUserUniqueId()
            val sharedId = prefs.sessionProvider.sharedUserUniqueId
            val appName = getAppNameFromUris(uris)

            logger.debug(Category.FlightSync, "Share session: userId=$userUniqueId, appName=$appName")
            logger.debug(Category.FlightSync, "App name determined: '$appName'")

            val initialFileEntities = withContext(Dispatchers.IO) {
                // The same syncedFiles snapshot taken before the copy is passed in. Seeding
                // therefore judges files against the pre-copy state, not against files copied in
                // this run.
                seedSessionFiles(uris, this@SupportedAppsActivity, destDir, syncedFiles)
            }
            // The copies join the upload queue, as the file observer's finds do: the sync's own scan
            // covers only the makers' watched folders, not ShareFlow.
            withContext(Dispatchers.IO) {
                FileSyncManager.addFileBatchesByOwner(
                    initialFileEntities.filter { !it.preSkipped && !it.unsupported }.map { File(it.absPath) }, userUniqueId)
            }

            // Create session via ViewModel
            val syncSessionId = run {
                try {
                    logger.debug(Category.FlightSync, "About to call startShareSession with appName='$appName'")
                    val id = supportedAppsViewModel.startShareSession(userUniqueId, appName, initialFileEntities)
                    logger.info(Category.FlightSync, "Created sync session: sessionId=$id, userId=$userUniqueId, appName=$appName")
                    logger.info(Category.FlightSync, "│ Created sync session: $id")
                    
                    // Force UI refresh to ensure sync session state is reflected
                    logger.debug(Category.FlightSync, "Forcing UI refresh after session creation")
                    // The short wait gives the session a moment to settle before the UI state is
                    // refreshed.
                    delay(100)
                    supportedAppsViewModel.forceStateRefresh()
                    
                    id
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to create sync session: ${e.message}")
                    // 0 acts as the failure value. The sync trigger below requires an id greater
                    // than 0, so a failed session creation never starts a sync.
                    0L
                }
            }

            // ================= TRIGGER SYNC =================
            try {
                logger.info(Category.FlightSync, "About to check sync conditions: sessionId=$syncSessionId, isSyncing=${FileSyncManager.isSyncing()}, hasTriggeredSyncForCurrentSession=$hasTriggeredSyncForCurrentSession")
                
                // Three conditions must all hold: a session was created, no sync is running, and
                // this share session has not triggered a sync yet. The last flag is reset only
                // when a new share is accepted or a launch arrives with no files.
                if (syncSessionId > 0 && !FileSyncManager.isSyncing() && !hasTriggeredSyncForCurrentSession) {
                    logger.info(Category.FlightSync, "Invoking doManualSyncQuiet after session creation - sessionId=$syncSessionId")
                    // The copies are whole files: the pass uploads them now instead of holding them
                    // as logs that may still be written (the manual Sync Now's pass).
                    FileSyncManager.doManualSyncQuiet(this@SupportedAppsActivity) { result ->
                        if (result != null && result != 0) {
                            showMessage(SyncResultMessages.forResult(this@SupportedAppsActivity, result))
                        }
                    }
                    hasTriggeredSyncForCurrentSession = true
                    logger.info(Category.FlightSync, "Sync triggered and flag set to true")
                } else {
                    logger.info(Category.FlightSync, "Skipping sync trigger: sessionId=$syncSessionId, isSyncing=${FileSyncManager.isSyncing()}, hasTriggeredSyncForCurrentSession=$hasTriggeredSyncForCurrentSession")
                }
            } catch (e: Exception) {
                logger.error(Category.FlightSync, "Exception triggering sync: ${e.message}", e)
            }


            logger.info(Category.FlightSync, "[CopyFiles#$sessionId] File copy completed - sending broadcast")
            
            // Mark that files have been shared
            supportedAppsViewModel.markFilesShared()

            // Short delay, then refresh the UI state
            logger.debug(Category.FlightSync, "Adding post-session delay to ensure UI refresh")
            delay(200)
            supportedAppsViewModel.forceStateRefresh()

            // Extra refresh when every file was skipped
            if (success == 0 && skipped > 0) {
                logger.debug(Category.FlightSync, "All files skipped: adding additional delay for refresh")
                delay(300)
                supportedAppsViewModel.forceStateRefresh()
            }
            
            // Execute the completion callback
            onComplete?.invoke()
            // setPackage limits delivery to this app. The receiver is registered only between
            // onResume and onPause, so a copy that finishes while the activity is paused is not
            // seen by this receiver.
            sendBroadcast(Intent(FILE_COPY_COMPLETE_ACTION).apply {
                setPackage(packageName)
            })
        }.invokeOnCompletion { isCopyInProgress = false }
    }

    /** Paths of the flight logs already synced, as FileSyncManager keeps them. */
    private fun syncedFileList(): HashSet<String> = FileSyncManager.loadSyncedFileList()

    /** Where a shared file lands in destDir: under the last segment of its original name. */
    private fun destinationFile(uri: Uri, destDir: File): File = File(destDir, File(getFileName(uri)).name)

    /** Where each shared file lands in destDir: as destinationFile, made unique within the batch. */
    private fun destinationFiles(uris: List<Uri>, destDir: File): List<File> {
        val used = HashSet<String>()
        return uris.map { uri ->
            val base = destinationFile(uri, destDir).name
            val stem = base.substringBeforeLast('.')
            val ext = if (base.contains('.')) "." + base.substringAfterLast('.') else ""
            var name = base
            var n = 1
            while (!used.add(name.lowercase())) name = "${stem}_${n++}$ext"
            File(destDir, name)
        }
    }

    /**
     * Copies each shared file into destDir. A file already synced (by its destination path or name)
     * is skipped. The counters and byte totals are written into the given refs.
     */
    private fun copyFilesInBackground(
        uris: List<Uri>,
        context: Context,
        destDir: File,
        skippedRef: Ref.IntRef,
        syncedFiles: HashSet<String>,
        bytesTotalRef: Ref.LongRef,
        bytesCopyRef: Ref.LongRef,
        successRef: Ref.IntRef,
        failedRef: Ref.IntRef,
    ) {
        val syncedNames = syncedFiles.map { File(it).name }.toHashSet()
        for ((uri, target) in uris.zip(destinationFiles(uris, destDir))) {
            if (target.absolutePath in syncedFiles || target.name in syncedNames) {
                skippedRef.element++
                logger.debug(Category.FlightSync, "│ Skip (already synced): ${target.name}")
                continue
            }
            val expected = getFileSize(uri)
            if (expected > 0) bytesTotalRef.element += expected
            try {
                val written = context.contentResolver.openInputStream(uri)?.use { input ->
                    target.outputStream().use { output -> input.copyTo(output) }
                } ?: throw java.io.IOException("No stream for $uri")
                bytesCopyRef.element += written
                successRef.element++
                logger.debug(Category.FlightSync, "│ Copied: ${target.name} ($written bytes)")
            } catch (e: Exception) {
                failedRef.element++
                logger.error(Category.FlightSync, "│ Copy failed: ${target.name}: ${e.message}", e)
            }
        }
    }

    /**
     * Describes the shared files for the new sync session: a file already synced is recorded as
     * skipped, one whose name no manufacturer definition matches as unsupported.
     */
    private fun seedSessionFiles(
        uris: List<Uri>,
        context: Context,
        destDir: File,
        syncedFiles: HashSet<String>,
    ): List<SeedFile> {
        val syncedNames = syncedFiles.map { File(it).name }.toHashSet()
        return uris.zip(destinationFiles(uris, destDir)).map { (uri, target) ->
            val size = if (target.exists()) target.length() else getFileSize(uri).coerceAtLeast(0L)
            SeedFile(
                name = target.name,
                absPath = target.absolutePath,
                sizeBytes = size,
                preSkipped = target.absolutePath in syncedFiles || target.name in syncedNames,
                unsupported = !isSupportedFlightLogName(target.name),
            )
        }
    }

    /** Format bytes to readable string (B, KB, MB, GB) */
    private fun formatBytes(bytes: Long): String {
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        return when {
            bytes < kb -> "$bytes B"
            // String.format uses the default locale, so the decimal separator may be a comma. For
            // example, 1536 bytes gives "1.5 KB", and 1023 gives "1023 B".
            bytes < mb -> String.format("%.1f KB", bytes / kb)
            bytes < gb -> String.format("%.1f MB", bytes / mb)
            else -> String.format("%.1f GB", bytes / gb)
        }
    }

    override fun onStart() {
        super.onStart()
        // Ensure status bar is properly configured when activity starts
        fixStatusBarColor()
    }

    override fun onResume() {
        super.onResume()
        
        // Ensure status bar is properly configured when resuming
        fixStatusBarColor()
        
        // Register broadcast receiver
        if (!isReceiverRegistered) {
            try {
                val filter = IntentFilter().apply {
                    addAction(FILE_COPY_COMPLETE_ACTION)
                    addAction(FILE_SHARE_STARTED_ACTION)
                }
                // RECEIVER_NOT_EXPORTED matches the package-scoped broadcasts. Only broadcasts
                // from this app are accepted.
                ContextCompat.registerReceiver(this, fileCopyCompleteReceiver, filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED)
                isReceiverRegistered = true
                logger.debug(Category.FlightSync, "Broadcast receiver registered")
            } catch (e: Exception) {
                logger.error(Category.FlightSync, "Error registering broadcast receiver: ${e.message}", e)
            }
        }
    }
    
    override fun onPause() {
        super.onPause()
        
        // Unregister broadcast receiver
        if (isReceiverRegistered) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered. The flag is cleared in both paths so the next onResume registers
                // again.
                unregisterReceiver(fileCopyCompleteReceiver)
                isReceiverRegistered = false
                logger.debug(Category.FlightSync, "Broadcast receiver unregistered")
            } catch (e: IllegalArgumentException) {
                // Receiver was already unregistered or never registered
                isReceiverRegistered = false
            }
        }
    }
    
    override fun onDestroy() {
        // Ensure receiver is unregistered
        if (isReceiverRegistered) {
            try {
                unregisterReceiver(fileCopyCompleteReceiver)
            } catch (_: Exception) {
                // Ignore any errors during cleanup
            }
            isReceiverRegistered = false
        }
        
        // Clear all state when activity is destroyed to prevent state bleeding
        supportedAppsViewModel.clearAllState()
        
        super.onDestroy()
    }
    
    // Create a field to hold the receiver so we can register/unregister it
    private val fileCopyCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                FILE_COPY_COMPLETE_ACTION -> {
            logger.debug(Category.FlightSync, "Received file copy complete broadcast")
                supportedAppsViewModel.onFileCopyComplete()
            logger.info(Category.FlightSync, "FILE COPY COMPLETE broadcast received; forcing UI refresh")
                }
                FILE_SHARE_STARTED_ACTION -> {
                    // This broadcast indicates that a share session has started
                    logger.debug(Category.FlightSync, "Received file share started broadcast")
                    supportedAppsViewModel.onFileShareStarted()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls, such as the noAnim check in finish, read this
        // intent's extras instead of the launch intent's.
        setIntent(intent) // Update the activity's intent
        
        // Check for fresh restart intent flags first
        if (intent.getBooleanExtra("isFreshRestart", false)) {
            logger.debug(Category.FlightSync, "onNewIntent: Fresh restart detected - skipping file processing")
            
            // Mark as fresh restart to prevent stale state display
            supportedAppsViewModel.markAsFreshRestart()
            
            // A fresh-restart intent returns before the share broadcast and URI handling. The
            // stored fingerprint and copy flags stay as they were.
            return // Skip normal file processing for fresh launches
        }
        
        // Send broadcast for share start
        try {
            // The share-started broadcast goes out before the URIs are examined. It fires even
            // when the intent has no files or is later rejected as a duplicate or busy.
            val startIntent = Intent(FILE_SHARE_STARTED_ACTION).apply {
                setPackage(packageName) // Only send within our app
            }
            sendBroadcast(startIntent)
        } catch (e: Exception) {
            // Silently ignore if broadcast fails
        }

        // Get incoming URIs
        val newUris = ArrayList<Uri>()
        
        // Check for single shared file
        if (intent.action == Intent.ACTION_SEND) {
            intent.getParcelableUriExtra(Intent.EXTRA_STREAM)?.let { newUris.add(it) }
        }
        
        // Check for multiple shared files (SEND_MULTIPLE)
        if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
            intent.getParcelableUriArrayListExtra(Intent.EXTRA_STREAM)?.let { newUris.addAll(it) }
        }

        if (newUris.isNotEmpty()) {
            val fp = fingerprint(newUris)
            val last = getLastShareFingerprint()
            // The same order as in onCreate: an import in progress blocks the share before the
            // fingerprint is checked. Nothing is stored for a blocked share.
            if (isCopyInProgress) {
                logger.debug(Category.FlightSync, "onNewIntent share ignored: copy already in progress")
                logger.debug(Category.FlightSync, "Second share ignored (isCopyInProgress=true)")
                return
            }
            
            if (fp == last) {
                logger.debug(Category.FlightSync, "onNewIntent share ignored: duplicate fingerprint $fp (persistent check)")
                return
            }
            
            lastShareFingerprint = fp
            setLastShareFingerprint(fp)
            isCopyInProgress = true
            logger.debug(Category.FlightSync, "Set isCopyInProgress=true for new share")
            // A new accepted share in the same instance may trigger its own sync.
            hasTriggeredSyncForCurrentSession = false // New session if new share arrives in same instance
            supportedAppsViewModel.startImportSession(newUris.size)
            lifecycleScope.launch {
                try {
                    // 2. SECOND COPY CALL (share delivered to the existing instance)
                    logger.debug(Category.FlightSync, "About to perform copyFilesToApp from onNewIntent")
                    copyFilesToApp(newUris) {
                    newUris.clear()
                    supportedAppsViewModel.resetImportFlag()
                    }
                } catch (e: Exception) {
                    // isCopyInProgress is cleared here, so an exception in this block still
                    // lets later shares through.
                    isCopyInProgress = false
                    logger.debug(Category.FlightSync, "Set isCopyInProgress=false in catch (onNewIntent)")
                    throw e
                }
            }
        } else {
            // No shared files: reset for a new share session
            logger.debug(Category.FlightSync, "No shared files received in onNewIntent - resetting state")
            supportedAppsViewModel.resetForNewShareSession()
            
            // Ensure we are not in a copy state
            isCopyInProgress = false
            lastShareFingerprint = null
            setLastShareFingerprint(null)
            hasTriggeredSyncForCurrentSession = false
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        
        // Re-apply status bar color when window focus is regained
        if (hasFocus) {
            fixStatusBarColor()
        }
    }
    
    override fun onRestart() {
        super.onRestart()
        
        // Ensure status bar is correct when restarting
        fixStatusBarColor()
    }
    
    /**
     * Centralized status bar color fix
     */
    private fun fixStatusBarColor() {
        // Post to ensure this runs after any pending UI operations
        window.decorView.post {
            // Re-apply the system bar background flag, color and light icons
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The flag is cleared and then set again so that the window applies the status bar
            // color again.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = 0xFFEFF4F7.toInt()
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
            
            // Force the decor view to use the correct color scheme
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun finish() {
        super.finish()
        // Slide back out to the right unless animations are disabled
        val noAnim = intent?.getBooleanExtra("noAnim", false) == true
        // The transition is overridden after super.finish, so it applies to this close. The mirror
        // animations slide the screen back out to the right.
        if (noAnim) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        }
    }
    
}
