package com.brivevia.uav.core.common.helpers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileUtils {
    private const val TAG = "FileUtils"

    /**
     * Loaded once, when the object is first used. A missing or broken library leaves this false,
     * so every wrapper below falls back instead of throwing.
     */
    private val nativeLibLoaded: Boolean = try {
        System.loadLibrary("common")
        true
    } catch (e: UnsatisfiedLinkError) {
        Log.e(TAG, "Failed to load native library 'common'", e)
        false
    }

    // -------------------------------------------------------------------------
    // JNI declarations, exposed as static methods via @JvmStatic
    // -------------------------------------------------------------------------
    @JvmStatic
    private external fun getPathNative(path: String): String

    @JvmStatic
    private external fun getPathWithoutNative(path: String): String

    @JvmStatic
    private external fun canReadADNative(path: String): Boolean

    @JvmStatic
    private external fun canReadDefaultADNative(): Boolean

    @JvmStatic
    private external fun forceSyncStatNative(path: String): LongArray?

    // -------------------------------------------------------------------------
    // Safe wrappers
    // -------------------------------------------------------------------------
    @JvmStatic
    fun getPath(path: String): String {
        if (!nativeLibLoaded) return path
        // The catch covers a library that loaded but lacks this symbol. The original path is
        // returned in that case too.
        return try {
            getPathNative(path)
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "getPath: native call failed, returning original path", e)
            path
        }
    }

    @JvmStatic
    fun getPathWithout(path: String): String {
        if (!nativeLibLoaded) return path
        return try {
            getPathWithoutNative(path)
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "getPathWithout: native call failed, returning original path", e)
            path
        }
    }

    @JvmStatic
    fun canReadAD(path: String): Boolean {
        // Both fall-backs report false, so a missing library reads as "cannot read".
        if (!nativeLibLoaded) return false
        return try {
            canReadADNative(path)
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "canReadAD: native call failed", e)
            false
        }
    }

    @JvmStatic
    fun canReadDefaultAD(): Boolean {
        if (!nativeLibLoaded) return false
        return try {
            canReadDefaultADNative()
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "canReadDefaultAD: native call failed", e)
            false
        }
    }

    @JvmStatic
    fun forceSyncStat(path: String): LongArray? {
        // null means no result, either because the library is absent or because the call failed.
        // Callers must handle it.
        if (!nativeLibLoaded) return null
        return try {
            forceSyncStatNative(path)
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "forceSyncStat: native call failed", e)
            null
        }
    }

    @JvmStatic
    fun normalizeSdCardPath(path: String): String {
        // Only a leading "/sdcard/" is rewritten. For example, "/sdcard/Android/data/x" becomes
        // "/storage/emulated/0/Android/data/x", while "/sdcard" without the trailing slash stays
        // as it is.
        return path.replaceFirst(Regex("^/sdcard/"), "/storage/emulated/0/")
    }

    @JvmStatic
    fun writeByteArrayToFile(bytes: ByteArray, filePath: String): File? {
        val file = File(filePath)
        return try {
            // Any existing file is truncated. On an IOException the stack trace is printed and
            // null is returned instead of throwing.
            FileOutputStream(file).use { fos -> fos.write(bytes) }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun requestManageExternalStorageRuntimeIfNeeded(context: Context, callback: ((Boolean) -> Unit)?) {
        // The callback says whether the settings screen was opened. It is false when AD can
        // already be managed or the permission is already held, and true only when the request was
        // launched.
        canManageAD(context) { result ->
            if (result == true) {
                callback?.invoke(false)
            } else if (!isManageStoragePermissionGranted(context)) {
                requestManageStoragePermission(context)
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        }
    }

    /**
     * Checks if the device is in the list that experiences edge-cases around getting around the AD sandbox.
     *
     * @return `true` if the device is in the list of edge-case products, `false` otherwise.
     */
    @JvmStatic
    fun isEdgeCaseProductSupported(): Boolean {
        // Compared exactly against Build.PRODUCT, so differences in case or suffix do not match.
        val idsList = setOf("Hope_00WW", "rc520")
        return idsList.contains(Build.PRODUCT)
    }

    /**
     * Checks whether the application can access the AD (Android Data) directory.
     *
     * This method creates a temporary hidden file inside the app-specific data directory
     * and verifies its existence and readability. It is primarily used to confirm that
     * the app has proper access to its internal sandboxed file storage.
     *
     * @param context The application or activity [Context] used to locate the data directory.
     * @param forDebug Defaults to false.  Set to true to ignore unsupported devices and other reasons as to why this access check could potentially fail.
     * @param callback A lambda function that is called upon completion. It receives a boolean:
     * true if the directory is accessible and readable, or false if access failed due to
     * missing permissions, file creation issues, or unexpected errors.
     *
     * Behavior:
     * - Creates a temporary file (`.temp` by default) using [createHiddenTempFileInAppDataDir].
     * - Attempts to verify the file's existence and read permissions.
     * - Does not log warning messages; only logs if something breaks.
     *
     * Example usage:
     * ```
     * FileUtils.canAccessAD(context) { canAccess ->
     *     if (canAccess) {
     *         Log.i("FileAccess", "AD directory is accessible.")
     *     } else {
     *         Log.e("FileAccess", "Cannot access AD directory!")
     *     }
     * }
     * ```
     */
    @JvmStatic
    fun canAccessAD(context: Context, forDebug: Boolean = false, callback: (Boolean) -> Unit) {
        // Unless forDebug is set, a device below Android 12 that is not a listed product is
        // reported as inaccessible without touching the file system.
        if (!forDebug && !AndroidVersionExtensions.isAndroid12Plus && !isEdgeCaseProductSupported()) {
            callback(false)
            return
        }

        // Throwable is caught so that an IOException from file creation or an Error from the
        // native call still ends in callback(false). The callback runs exactly once on every path.
        try {
            val tempFile = createHiddenTempFileInAppDataDir(context)
            if (tempFile != null) {
                // The temp file is checked through getPath, so the result reflects what the mapped
                // path can see, not just that the file was created.
                val succeed = File(getPath(tempFile.absolutePath))
                callback(succeed.exists() && succeed.canRead())
            } else {
                callback(false)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "canAccessAD: Unexpected error -> ${e.message}", e)
            callback(false)
        }
    }

    /**
     * Attempts to create a folder inside the Android Data (AD) directory.
     * This function is intended to be a more accurate way of telling you whether a device does
     * or does not lockdown the AD directory.
     *
     * This function assumes that something like `/storage/emulated/0/Android/data/ADAccessTest` should not be able
     * to be created when `forDebug` is false and the device is not a special "edge-case" product.
     *
     * @param forDebug Defaults to false.  Set to true to ignore unsupported devices and other reasons as to why this access check could potentially fail.
     * @param callback A function that is called with `true` if the folder is created successfully, or `false` if it fails.
     */
    @JvmStatic
    fun canCreateFolderInAD(forDebug: Boolean = false, callback: (Boolean) -> Unit) {
        if (!forDebug && !AndroidVersionExtensions.isAndroid12Plus && !isEdgeCaseProductSupported()) {
            callback(false)
            return
        }

        val safePath = try {
            getPath("/storage/emulated/0/Android/data/ADAccessTest")
        } catch (e: Throwable) {
            Log.e(TAG, "canCreateFolderInAD: getPath failed for /storage/emulated/0/Android/data/ADAccessTest -> ${e.message}", e)
            callback(false)
            return
        }

        val folder = File(safePath)

        try {
            // The result of mkdirs is not checked. The second exists() decides the outcome, so a
            // folder that was already there also counts as success.
            if (!folder.exists()) {
                folder.mkdirs()
            }

            if (!folder.exists()) {
                callback(false)
                return
            }

            // The probe folder is removed afterwards. A failed delete is only logged and does not
            // change the result.
            try {
                if (!folder.delete()) {
                    folder.deleteRecursively()
                }
            } catch (e: Throwable) {
                Log.e(TAG, "canCreateFolderInAD: delete failed -> ${e.message}", e)
            }

            callback(true)
        } catch (e: Exception) {
            Log.e(TAG, "canCreateFolderInAD: Unexpected error -> ${e.message}", e)
            callback(false)
        }
    }

    @JvmStatic
    fun checkAdReadThenCreate(context: Context, callback: (Boolean, Boolean) -> Unit) {
        // Separate overload for Java callers, since @JvmStatic on a function with default
        // arguments gives Java only the full signature.
        checkAdReadThenCreate(context, false, callback)
    }

    @JvmStatic
    fun checkAdReadThenCreate(context: Context, forDebug: Boolean = false, callback: (Boolean, Boolean) -> Unit) {
        canAccessAD(context, forDebug) { canRead ->
            if (!canRead) {
                callback(false, false)
                return@canAccessAD
            }

            canCreateFolderInAD(forDebug) { canCreate ->
                callback(true, canCreate)
            }
        }
    }

    @JvmStatic
    fun canManageAD(context: Context, callback: (Boolean) -> Unit) {
        // Same version and product gate as the access checks, but with no forDebug bypass.
        if (!AndroidVersionExtensions.isAndroid12Plus && !isEdgeCaseProductSupported()) {
            callback(false)
            return
        }

        if (!isManageStoragePermissionGranted(context)) {
            callback(false)
            return
        }

        // Only the create result is passed on. A failed read check also ends as false here,
        // because it forces canCreate to false.
        checkAdReadThenCreate(context) { _, canCreate ->
            callback(canCreate)
        }
    }

    @Throws(IOException::class)
    fun createHiddenTempFileInAppDataDir(
        context: Context,
        filename: String = ".temp",
        suffix: String = ".tmp"
    ): File? {
        // getExternalFilesDir can return null. The function then returns null rather than
        // throwing.
        val dataDir = context.getExternalFilesDir(null)

        if (dataDir != null && !dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                throw IOException("Failed to create directory: ${dataDir.absolutePath}")
            }
        }

        return if (dataDir != null && dataDir.exists()) {
            val tempFile = File(dataDir, filename + suffix)

            // An existing file is reused, so repeated calls return the same file. The name is
            // filename + suffix, e.g. ".temp" + ".tmp" gives ".temp.tmp".
            if (!tempFile.exists()) {
                if (!tempFile.createNewFile()) {
                    throw IOException("Failed to create hidden temporary file: ${tempFile.absolutePath}")
                }
            }

            tempFile
        } else {
            null
        }
    }

    /*****
     * Check if a folder exists
     * @param folderPath - The path the folder should be under....start it with "/"
     * If the folder path is null, the function will return false
     *****/
    @JvmStatic
    fun doesFolderExist(folderPath: String?): Boolean {
        val gottenPath = folderPath ?: return false
        // folderPath is appended directly, so it must start with "/". For example, "/DCIM" checks
        // getPath("/sdcard/DCIM").
        val path = getPath("/sdcard$gottenPath")
        return File(path).exists()
    }

    /*****
     * Checks if the Manage Storage permission is granted
     * @param context - The context to check against
     * @return true if the storage permission was granted,false if not granted
     *****/
    @JvmStatic
    fun isManageStoragePermissionGranted(context: Context): Boolean {
        // From Android 11, "All files access" is what counts. Earlier versions use the
        // READ_EXTERNAL_STORAGE runtime permission.
        return if (AndroidVersionExtensions.isAndroid11Plus) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /*****
     * Request the "All files access" permission
     * @param context - The context used to show the message and open the settings screen
     *****/
    @JvmStatic
    fun requestManageStoragePermission(context: Context) {
        // Below Android 11 no message is shown and nothing is started.
        if (AndroidVersionExtensions.isAndroid11Plus) {
            val message = LocalizationHelper.get(context, R.string.app_permission_storage_required)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            val uri = Uri.parse("package:${context.packageName}")
            intent.data = uri
            // NEW_TASK allows starting from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /***
     * This function will build a shell command to call the shell script
     * @param context
     * @param script file object for the shell script
     * @param directory folder that contains the flight logs
     *
     */
    @JvmStatic
    fun buildShellCommand(
        context: Context,
        script: File,
        directory: File,
        syncTimePeriod: Int,
        recursively: Boolean,
        isStreaming: Boolean
    ): String {
        // A relative path matches neither pattern in extractFolderPath, so folderPath is empty and
        // the destination is the adb-logs root.
        val absolutePath = directory.path
        val folderPath = extractFolderPath(absolutePath)


        Log.i(TAG, "absolutePath: ${directory.absolutePath}")
        Log.i(TAG, "folderPath: $folderPath")

        val scriptPath = script.absolutePath
        val externalStoragePath = getExternalStoragePath(context)

        // For example, "/storage/emulated/0/Android/data/pkg/files/logs" gives folderPath
        // "pkg/files/logs" and a destination of "<storage>/adb-logs/pkg/files/logs".
        val dstPath = "$externalStoragePath/adb-logs/$folderPath"

        // script [src] [dst] [syncTimePeriod] [recursively] [isStreaming]
        val shellCommand =
            "source $scriptPath \"${directory.absolutePath}\" \"$dstPath\" \"${syncTimePeriod}\" \"$recursively\" \"$isStreaming\""

        // Each argument is double-quoted so that paths with spaces stay one argument. Paths must
        // not contain double quotes themselves.
        return shellCommand
    }


    @JvmStatic
    fun extractPathAfterAdbLogs(fullPath: String): String {
        val delimiter = "adb-logs/"
        // substringAfter returns "" both when "adb-logs/" is absent and when nothing follows it,
        // and both cases return the message text rather than a path. Only the first occurrence
        // counts, e.g. "/x/adb-logs/a/b" gives "adb-logs/a/b".
        val pathAfterDelimiter = fullPath.substringAfter(delimiter, "")

        return if (pathAfterDelimiter.isNotEmpty() && pathAfterDelimiter != fullPath) {
            delimiter + pathAfterDelimiter
        } else {
            "Delimiter '$delimiter' not found in the path."
        }
    }

    /****
     * Copies a script from the Assets folder to the app's external storage folder
     * @param context Used to get the Assets folder
     * @param scriptAssetName the base file name of the script that is in assets
     * @return Returns the File Object of the new script copy
     *
     */
    @JvmStatic
    fun copyScriptFromAssetsToCache(context: Context, scriptAssetName: String): File {
        try {
            // Any existing copy is overwritten. Every failure is rethrown as a RuntimeException.
            val file = File(getExternalStoragePath(context), scriptAssetName)

            // Open an InputStream for the asset file
            context.assets.open(scriptAssetName).use { inputStream ->
                // Open an OutputStream to write the file to the external storage folder
                FileOutputStream(file).use { outputStream ->
                    inputStream.copy(outputStream)
                }
            }

            // The result of setExecutable is ignored. buildShellCommand runs the script with
            // "source", which does not need the bit.
            file.setExecutable(true)

            return file
        } catch (e: Exception) {
            throw RuntimeException("Failed to copy script", e)
        }
    }

    // Extension function to copy InputStream to OutputStream
    private fun InputStream.copy(outputStream: OutputStream) {
        // Read the input stream and write to output stream
        val buffer = ByteArray(4 * 1024) // 4kB buffer
        // -1 marks the end of the stream. Each pass writes only the bytes actually read.
        var read: Int
        while (this.read(buffer).also { read = it } != -1) {
            outputStream.write(buffer, 0, read)
        }
    }

    /****
     * Will find all the flight controller files in the folder
     * @param directory The folder whose copy under adb-logs is searched.  If recursively is true then it includes subfolders
     * @param regexPatterns an array of regex strings values that when matched, it will be included in the filter result
     * @param recursively set to true and subdirectories are included in the search,false otherwise
     */
    @JvmStatic
    fun findAllFilesInDirectory(
        context: Context,
        directory: File,
        regexPatterns: Array<String>,
        recursively: Boolean = true
    ): List<File> {
        Log.i(TAG, "Regex: ${regexPatterns.joinToString(", ")}")
        val absolutePath = directory.absolutePath
        val folderPath = extractFolderPath(absolutePath)

        val externalStoragePath = getExternalStoragePath(context)
        // The search runs in the copy under adb-logs, not in the given directory itself.
        val dataPreSyncDirectory =
            File("${externalStoragePath}/adb-logs/$folderPath")
        val foundFiles: MutableList<File> = mutableListOf()

        Log.d(TAG, "Director: ${dataPreSyncDirectory.absolutePath}")
        findFilesRecursive(dataPreSyncDirectory, foundFiles, recursively)
        // matches() requires the whole file name to match, not a part of it. An invalid pattern
        // throws PatternSyntaxException.
        val regexes = regexPatterns.map { Regex(it) }
        val matchingFiles =
            foundFiles.filter { file -> regexes.any { regex -> file.name.matches(regex) } }
        Log.d(TAG, "Starting Files: ${foundFiles.joinToString(", ")}")
        Log.d(TAG, "Matching Files: ${matchingFiles.joinToString(", ")}")


        return matchingFiles
    }

    private fun findFilesRecursive(
        directory: File,
        foundFiles: MutableList<File>,
        recursively: Boolean = true
    ) {
        // A missing directory, or a listing that returns null, adds nothing instead of failing.
        if (directory.exists() && directory.isDirectory) {
            Log.d(TAG, "Director exists")
            val filesInDirectory: Array<File>? = directory.listFiles()
            Log.d(TAG, "Director file count: ${filesInDirectory?.size ?: 0}")
            // When recursively is false, subfolders are added as entries and later filtered by
            // name like files.
            filesInDirectory?.forEach { file ->
                if (file.isDirectory && recursively) {
                    // Recursively search in subdirectories
                    findFilesRecursive(file, foundFiles)
                } else {
                    // Add the file to the list
                    foundFiles.add(file)
                }
            }
        }
    }

    /**
     * Filters the files directly inside a directory by regex patterns.
     *
     * @param directoryPath Path of the directory to search.
     * @param regexPatterns An array of regex patterns to match file names.
     * @return List of files that match any of the regex patterns.
     * @throws IllegalArgumentException if the directory is invalid.
     */
    @JvmStatic
    fun filterFilesByRegex(directoryPath: String, regexPatterns: Array<String>): List<File> {
        // Checked up front so a bad path throws instead of giving an empty list.
        if (!Files.isDirectory(Paths.get(directoryPath))) {
            throw IllegalArgumentException("The specified path is not a directory.")
        }

        val regexes = regexPatterns.map { Regex(it) }

        val directory = File(directoryPath)
        // Only direct entries are matched, and subfolders with a matching name are included.
        return directory.listFiles { _, name -> regexes.any { regex -> name.matches(regex) } }
            ?.toList() ?: emptyList()
    }


    @JvmStatic
    fun extractFolderPath(url: String): String {
        // The Android/data pattern is tried first so the capture starts after "data/".
        // "/storage/emulated/0/Android/data/pkg/files" gives "pkg/files",
        // "/storage/emulated/0/DCIM/x" gives "DCIM/x", and any other root gives "".
        val regex = if (Regex("/storage/emulated/0/Android/data/(.+)").containsMatchIn(url)) {
            Regex("/storage/emulated/0/Android/data/(.+)") // Pattern for "Android/data/"
        } else {
            Regex("/storage/emulated/0/(.+)") // Pattern for general folder
        }
        return regex.find(url)?.groupValues?.get(1) ?: ""
    }


    /*****
     * Will find all valid storage startup directories
     * @return a list of storage directories that were found
     */
    @JvmStatic
    fun getDeviceRootFolderForDJI(): ArrayList<String> {
        val rootList = ArrayList<String>()

        //first try the known path
        val emulatedStoragePath = Environment.getExternalStorageDirectory().toString()

        // The fixed paths are checked first. The reported storage path is added only when it
        // differs from them, so no entry appears twice.
        if (File("/storage/external_sd").isDirectory()) {
            rootList.add("/storage/external_sd")
            Log.d(TAG, "Found ROOT1 folder /storage/external_sd")
        }

        if (File("/storage/emulated/0").isDirectory()) {
            rootList.add("/storage/emulated/0")
            Log.d(TAG, "Found ROOT2 folder /storage/emulated/0")
        }

        //try checking to see if the paths we got from emulated storage path actually exists
        if ("/storage/external_sd" != emulatedStoragePath
            && "/storage/emulated/0" != emulatedStoragePath
        ) {
            val emulatedDirectory = File(emulatedStoragePath)
            if (emulatedDirectory.isDirectory()) {
                rootList.add(emulatedStoragePath)
                Log.d(TAG, "Found ROOT3 folder as String: $emulatedStoragePath")
            }
        }

        //try the absolute path of the external storage directory
        val absolutePath = Environment.getExternalStorageDirectory().absolutePath
        if (emulatedStoragePath != absolutePath && "/storage/external_sd" != absolutePath
            && "/storage/emulated/0" != absolutePath
        ) {
            val emulatedDirectoryPath = File(absolutePath)
            if (emulatedDirectoryPath.isDirectory()) {
                rootList.add(absolutePath)
                Log.d(TAG, "Found ROOT4 folder as Path: $absolutePath")
            }
        }

        return rootList
    }

    @JvmStatic
    fun getBaseExternalDataDirectory(context: Context): String {
        // For example, "/storage/emulated/0/Android/data/pkg/files" becomes
        // "/storage/emulated/0/Android/data/".
        return getExternalStoragePath(context)?.substringBeforeLast("/Android/data/") + "/Android/data/"
    }

    /***
     * Retrieves the external storage path based on the Android version
     * @param context Context of the application that contains the external storage path
     */
    @JvmStatic
    fun getExternalStoragePath(context: Context): String? {
        // From Android 10 this is the app-specific directory, and below that it is the shared
        // storage root, so the base differs by version. getExternalFilesDir may return null.
        val externalStoragePath: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 (API level 29) and above.
            context.getExternalFilesDir(null)?.absolutePath

        } else {
            // Android 9 (API level 28) and below.
            @Suppress("deprecation")
            Environment.getExternalStorageDirectory().path
        }
        return externalStoragePath;
    }


    @JvmStatic
    fun getExternalSdcardPathForAdb(
        folder: String = ""
    ): String {
        // Blank input, including whitespace only, gives the Android/data root with a trailing
        // slash.
        return if (folder.isNotBlank()) {
            "/sdcard/Android/data/$folder"
        } else {
            "/sdcard/Android/data/"
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destFile: File) {
        // createNewFile does not create missing parent folders, so the parent of destFile must
        // exist.
        if (!destFile.exists()) {
            destFile.createNewFile()
        }

        FileInputStream(sourceFile).channel.use { source ->
            FileOutputStream(destFile).channel.use { dest ->
                dest.transferFrom(source, 0, source.size())
            }
        }
    }

    @JvmStatic
    fun deleteFile(file: File): Boolean {
        // Returns false rather than throwing when the file is missing or cannot be deleted. A
        // non-empty directory is not removed.
        return file.delete()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun modifyFile(file: File, content: String) {
        if (!file.exists()) {
            file.createNewFile()
        }

        // Opened in append mode, so content goes after the existing bytes and never replaces them.
        FileOutputStream(file, true).use { fos ->
            fos.write(content.toByteArray())
            fos.flush()
        }
    }

    @JvmStatic
    fun getMD5Hash(input: String): String? {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(input.toByteArray(Charsets.UTF_8))
            // "%02x" on a Byte prints negative values as unsigned, so each byte becomes two
            // lowercase hex digits and the result is 32 characters.
            bytes.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }

    /****
     * Uses the provided directory and collects all the directories beneath it
     * @param directory
     * @return A List<File> of each directory in the directory
     */
    @JvmStatic
    fun getSubdirectories(directory: File): List<File> {
        // A missing or unreadable directory gives an empty list.
        return directory.listFiles()?.filter { it.isDirectory } ?: emptyList()
    }

    @JvmStatic
    fun concatenateFiles(directory: File, outputDir: File): File? {
        if (!directory.isDirectory) {
            Log.e(TAG, "Invalid directory.")
            return null
        }

        // Locate files in the directory
        val equipmentFile = File(directory, "equipment")
        // All of "equipment" is written before "telemetry". The output is named after the folder,
        // e.g. "123" gives "123.json", and any existing output is overwritten.
        val telemetryFile = File(directory, "telemetry")

        if (!equipmentFile.exists() || !telemetryFile.exists()) {
            Log.e(TAG, "Required files not found in the directory.")
            return null
        }

        try {
            // Create the output file in the output directory
            val outputFile = File(outputDir, "${directory.name}.json")
            // Concatenate the two files line by line
            outputFile.bufferedWriter().use { writer ->
                equipmentFile.forEachLine { line ->
                    writer.write(line)
                    // Every line ends with the platform line separator, whatever endings the
                    // inputs used.
                    writer.newLine()
                }
                telemetryFile.forEachLine { line ->
                    writer.write(line)
                    writer.newLine()
                }
            }
            Log.d(TAG, "Combined file created: ${outputFile.absolutePath}")
            return outputFile
        } catch (e: IOException) {
            Log.e(TAG, "Error combining files: ${e.message}")
            return null
        }
    }

}
