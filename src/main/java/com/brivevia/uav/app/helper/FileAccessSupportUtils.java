/*
 * Checks and obtains access to app folders under Android/data, and reads file data there through
 * the Storage Access Framework (SAF) on Android 11+, falling back to plain File I/O where the path
 * or OS version allows. Static checks (persisted URI grants, a legacy directory listing, installed
 * supported apps compared with the saved package set) feed
 * IsAllFileAccessOrDataAccessSupportMissing. That check in turn steers
 * startAndroidDataPermissionActivity and doPermissionCheck toward the Shizuku setup, a permission
 * activity or the "permissions changed" dialog. Instance methods use the constructor's Context to
 * query document URIs built by getFolderUri and documentIdFor for listing, size, last-modified
 * time and content reads. resolveJumpTarget separately picks the folder a watched-folder view
 * should open.
 */
package com.brivevia.uav.app.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.AndroidDataPermissionActivity;
import com.brivevia.uav.app.activity.Api30PlusFileAccessActivity;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.app.ui.SupportedAppsActivity;
import com.brivevia.uav.app.ui.dialog.PermissionsChangedDialogFragment;
import com.brivevia.uav.app.ui.dialog.PermissionsDialogListener;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.helpers.FileUtils;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.core.common.helpers.ShizukuUtil;
import com.brivevia.uav.core.common.models.SupportedAppEntry;
import com.brivevia.uav.shizuku.ui.ShizukuSetup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android 11 + File access support utils
 * Contextual oriented class
 */
public class FileAccessSupportUtils {

    public static final String TAG = "FileAccessSupportUtils";
    /**
     * Used by the instance methods for content resolver queries and DocumentFile lookups; static
     * methods use AppContext.get() instead.
     */
    private Context ctx;
    /**
     * Document id of Android/data on the primary volume of the external storage provider; it is
     * the root of the cached tree URI and the prefix of the last-resort document id in
     * readFileContents.
     */
    private static final String ANDROID_DOCID = "primary:Android/data";
    private static final String EXTERNAL_STORAGE_PROVIDER_AUTHORITY = "com.android.externalstorage.documents";
    /**
     * Built once on first use by getAndroidTreeUri and shared by every instance, since it depends
     * only on the two constants above.
     */
    private static Uri androidTreeUri;

    /**
     * Lazily builds the tree URI for Android/data. gotAndroidFolderPermission compares persisted
     * grants against it, and the final fallback in readFileContents resolves document ids under
     * it.
     */
    private static Uri getAndroidTreeUri() {
        if (androidTreeUri == null) {
            androidTreeUri = DocumentsContract.buildTreeDocumentUri(
                    EXTERNAL_STORAGE_PROVIDER_AUTHORITY,
                    FileAccessSupportUtils.ANDROID_DOCID);
        }
        return androidTreeUri;
    }

    public FileAccessSupportUtils(Context context) {
        this.ctx = context;
    }

    // Opens the matching permission flow when read or create access is missing: the
    // "permissions changed" dialog, the Shizuku setup, or the file access permission activity.
    public static void startAndroidDataPermissionActivity(Activity ctx,
                                                          boolean haveFileAccess,
                                                          boolean haveDataAccess,
                                                          boolean forceRequest,
                                                          boolean askToEnableAutoSync,
                                                          boolean performSync,
                                                          boolean ignoreAlreadyAsked,
                                                          String sourceForDebug) {
        Log.d("FileAccessSupportUtils", "startAndroidDataPermissionActivity: readOk = "
                + haveFileAccess + " | createOk = " + haveDataAccess + " | forceOpen = " + forceRequest);

        final AtomicBoolean androidDataPermissionStartedOnce = new AtomicBoolean(false);

        boolean autoUploadEnabled = AppSettings.isAutoUploadEnabled();

        // check if we need to auto-open permission activity or show permissions changed alert
        boolean missingPermissionsNeedToBeRequested = !(haveFileAccess && haveDataAccess);
        // When both read and create access are already present the method does nothing at all.
        if (missingPermissionsNeedToBeRequested) {
            Log.d("FileAccessSupportUtils", "startAndroidDataPermissionActivity: " +
                    "isAutoUploadEnabled = " + autoUploadEnabled + " | " +
                    " forceOpen = " + forceRequest);

            // With auto-upload off, only an explicit forceRequest opens any flow; otherwise the
            // call just logs.
            if ((autoUploadEnabled || forceRequest)) {
                // The Shizuku route applies on Android 11+ with Shizuku installed, when Shizuku is
                // not yet granted or the request is forced; it is tried before the native All
                // Files Access flow.
                boolean startShizukuSetupNeverMindManageStorage = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(ctx) &&
                        (!ShizukuUtil.isShizukuStatusGranted() || forceRequest);
                // Broad storage access is only considered when Shizuku is absent, so the two
                // routes never both apply to one device.
                boolean requestBroadManageStorage = !ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(ctx) &&
                        doWeNeedAllFileAccessPermission(forceRequest);
                // Data access is requested only when support is reported missing and there is no
                // persisted read grant on the Android/data tree URI itself.
                boolean shouldRequestDataAccess = IsAllFileAccessOrDataAccessSupportMissing(ctx, sourceForDebug, ignoreAlreadyAsked)
                        && !new FileAccessSupportUtils(ctx).gotAndroidFolderPermission();
                boolean usingShizuku = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(ctx);

                // Show the "permissions changed" notification when the gate allows it.
                if (haveFileAccess && !haveDataAccess && !usingShizuku) {
                    // The gate receives false for Shizuku use and a supplier that always yields
                    // false, so its answer rests on the read/create flags and its own recorded
                    // state. Returning right after the dialog means no activity is started in the
                    // same call.
                    if (PermissionsChangedDialogGate.shouldShow(
                            ctx, haveFileAccess, haveDataAccess, /*usingShizuku=*/false,
                            false, () -> false)) {
                        showPermissionsChangedDialog(ctx);
                        return;
                    }
                }

                // Example: Shizuku installed and already granted, not forced. This is false,
                // shouldRequestDataAccess is false because the missing check returns false with
                // Shizuku installed, requestBroadManageStorage is false, and the last term is
                // false, so nothing opens.
                if (startShizukuSetupNeverMindManageStorage) {
                    if (!androidDataPermissionStartedOnce.get()) {
                        androidDataPermissionStartedOnce.set(true);
                        // if phone is Android 11+ and has Shizuku installed (not necessarily running or set up) then
                        // go through the Shizuku setup instead of the native Android popup for All Files Access
                        ctx.startActivity(new Intent(ctx, ShizukuSetup.class));
                    }
                } else if (forceRequest || shouldRequestDataAccess || requestBroadManageStorage || !ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(ctx)) {
                    // Without Shizuku on Android 11+, the final condition term is true, so this
                    // branch runs whenever the outer gates pass and the dialog was not shown.
                    if (!androidDataPermissionStartedOnce.get()) {
                        androidDataPermissionStartedOnce.set(true);
                        // Android 11+ gets Api30PlusFileAccessActivity, older versions
                        // AndroidDataPermissionActivity.
                        Class<?> permClass = getAppropriatePermissionClass();
                        Intent intent = new Intent(ctx, permClass);
                        // The activity always receives forceRequest=true, whatever the caller
                        // passed; the two sync flags are forwarded as given.
                        intent.putExtra("forceRequest", true);
                        intent.putExtra("askToEnableAutoSync", askToEnableAutoSync);
                        intent.putExtra("performSync", performSync);
                        ctx.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when listing Android/data under the legacy external storage root yields at
     * least one entry. A null listing (no access, or not a directory), an empty one, or any
     * exception gives false.
     */
    public static boolean isAndroidDataAccessibleViaLegacyAPI() {
        try {
            String mExternalStorageDirectoryString = AppSettings.getMODIFIEDExternalStorageDirectoryStringLegacy();
            File folder = new File(mExternalStorageDirectoryString + "/Android/data");
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                //TODO: check if path exists on each watched folder? Figure out if access is to files, only openning it doesn't tell us...
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isAndroidDataAccessibleViaService() {
        try {
            List<String> fullWatchFolders = FileSyncManager.getAllWatchFolders();
            List<String> androidDataBaseFolders = new ArrayList<>();

            // Example: "/Android/data/com.example/files" splits into ["", "Android", "data",
            // "com.example", "files"], so parts[3] is the package folder. The prefix test is
            // case-sensitive, and each package folder is kept once.
            for (String folder : fullWatchFolders) {
                if (folder.startsWith("/Android/data")) {
                    String[] parts = folder.split("/");
                    if (parts.length >= 4) {
                        String baseFolder = parts[3];
                        if (!androidDataBaseFolders.contains(baseFolder)) {
                            androidDataBaseFolders.add(baseFolder);
                        }
                    }
                }
            }

            // Returns true on the first package folder with a persisted grant; false when none has
            // one or when no watch folder lies under /Android/data.
            for (String baseFolder : androidDataBaseFolders) {
                if (hasPermissionForFolder("/android/data/" + baseFolder)) {
                    //TODO: check if path exists on each watched folder? Figure out if access is to files, only opening it doesn't tell us...
                    Log.d(TAG, "AndroidURI isAndroidDataAccessibleViaService() returning true because can read basefolder:" + baseFolder);
                    return true;
                } else {
                    Log.d(TAG, "AndroidURI isAndroidDataAccessibleViaService() returning false for reading basefolder:" + baseFolder);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Android 10 and below return true at once. Otherwise it is true only when every installed
     * supported app folder has a persisted grant, so an empty map gives 0 == 0 and true.
     * hasPermission is set on the entries of the map built here.
     */
    public static boolean isAndroidDataAccessibleViaServiceForAllApps() {
        try {
            if (AndroidVersionExtensions.isAndroid10Minus()) {
                return true;
            }
            Map<String, SupportedAppEntry> installedApps = getInstalledSupportedApps();
            int permissionGrantedCounter = 0;
            for (Map.Entry<String, SupportedAppEntry> appEntryEntry : installedApps.entrySet()) {
                SupportedAppEntry appEntry = appEntryEntry.getValue();
                String appFolder = appEntry.appFolder;
                if (hasPermissionForFolder(appFolder)) {
                    appEntry.hasPermission = true;
                    permissionGrantedCounter++;
                    Log.d(TAG, "AndroidURI isAndroidDataAccessibleViaService() granted access to appFolder: " + appFolder);
                } else {
                    Log.d(TAG, "AndroidURI isAndroidDataAccessibleViaService() can't read appFolder: " + appFolder);
                }
            }
            Log.d(TAG, "AndroidURI isAndroidDataAccessibleViaService() apps with permission: " + permissionGrantedCounter);
            return permissionGrantedCounter == installedApps.size();
        } catch (Exception e) {
            Log.e(TAG, "Exception in isAndroidDataAccessibleViaServiceForAllApps: " + e.getMessage());
        }
        return false;
    }

    /**
     * The tree URI built from the path must equal a persisted grant exactly, so a grant on a
     * parent tree such as Android/data itself does not count. Below Android 11, a missing match
     * still returns true.
     */
    public static boolean hasPermissionForFolder(String folderPath) {
        if (folderPath == null) {
            return false;
        }
        Uri targetUri = getFolderUri(folderPath, true);
        ContentResolver contentResolver = AppContext.get().getContentResolver();
        List<UriPermission> permissions = contentResolver.getPersistedUriPermissions();

        for (UriPermission uriPermission : permissions) {
            boolean canRead = uriPermission.isReadPermission();
            boolean canWrite = uriPermission.isWritePermission();

            if (uriPermission.getUri().equals(targetUri) && (canRead || canWrite)) {
                Log.d(TAG, "Has permission for: " + targetUri);
                return true;
            }
        }
        if (!AndroidVersionExtensions.isAndroid11Plus()) {
            // Below Android 11 there might be no persisted permissions but still access
            return true;
        }
        return false;
    }

    /**
     * Checks existence by opening the tree's root document read-only. A non-null descriptor means
     * it exists and is closed at once; any exception, such as no grant or a missing document,
     * gives false.
     */
    public static boolean doesUriFolderExists(String folderPath) {
        if (folderPath == null)
            return false;
        Uri targetUri = getFolderUri(folderPath, true);
        ContentResolver contentResolver = AppContext.get().getContentResolver();
        try {
            Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(targetUri,
                    DocumentsContract.getTreeDocumentId(targetUri));
            ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(documentUri, "r");
            boolean exists = pfd != null;
            if (pfd != null) pfd.close();
            return exists;
        } catch (Exception e) {
            Log.e(TAG, "Error checking if folder exists: " + e.getMessage());
            return false;
        }
    }

    /**
     * Order of checks: Shizuku installed on Android 11+ means false straight away; then a missing
     * All Files Access grant (subject to the asked-before rules) means true; then Android/data
     * access through the legacy listing or per-app grants. Only the last case consults the
     * asked-before setting again.
     */
    public static boolean IsAllFileAccessOrDataAccessSupportMissing(Context context, String sourceForDebug, Boolean ignoreAlreadyAsked){

        if (ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(context)) {
            return false; // permissions are handled by ShizukuSetup in this case
        }

        // Missing All Files Access counts only when re-asking is allowed: explicitly requested,
        // never asked before, or a change in the installed supported apps detected.
        // detectNewInstalledApps returns true on Android 10 and below.
        boolean allFileAccessMissing = !FileUtils.isManageStoragePermissionGranted(context) && (
                ignoreAlreadyAsked ||
                !AppSettings.getAlreadyAskedForManageExternalStorage() ||
                FileAccessSupportUtils.detectNewInstalledApps()
        );
        boolean dataAccessSupportMissing;

        if (allFileAccessMissing) {
            LogTools.LogAD(TAG, "IsDataAccessSupportMissing() allFileAccessMissing is TRUE, ignoreAlreadyAsked is " + ignoreAlreadyAsked + ", called from: " + sourceForDebug);
            return true;
        }

        boolean isAndroidDataAccessibleViaLegacyAPI = isAndroidDataAccessibleViaLegacyAPI();
        boolean isAndroidDataAccessibleViaService = isAndroidDataAccessibleViaServiceForAllApps();

        // Either access path is enough; support is missing only when both the legacy listing and
        // the per-app grants fail.
        if (isAndroidDataAccessibleViaLegacyAPI || isAndroidDataAccessibleViaService) {
            dataAccessSupportMissing = false;
        } else {
            dataAccessSupportMissing = true;
        }

        // sourceForDebug must be non-null because isEmpty is called on it; an empty string just
        // skips the four log lines.
        if (!sourceForDebug.isEmpty()) {
            if (isAndroidDataAccessibleViaLegacyAPI) {
                LogTools.LogAD(TAG, "IsDataAccessSupportMissing() isAndroidDataAccessibleViaLegacyAPI is TRUE, called from: " + sourceForDebug);
            } else {
                LogTools.LogAD(TAG, "IsDataAccessSupportMissing() isAndroidDataAccessibleViaLegacyAPI is FALSE, called from: " + sourceForDebug);
            }

            if (isAndroidDataAccessibleViaService) {
                LogTools.LogAD(TAG, "IsDataAccessSupportMissing() isAndroidDataAccessibleViaService is TRUE, called from: " + sourceForDebug);
            } else {
                LogTools.LogAD(TAG, "IsDataAccessSupportMissing() isAndroidDataAccessibleViaService is FALSE, called from: " + sourceForDebug);
            }
        }

        // Example: legacy listing empty, one supported app without a grant, ignoreAlreadyAsked
        // false and already asked before, so support is missing but false is returned and no
        // prompt follows.
        if (!dataAccessSupportMissing) {
            return false;
        } else {
            // only ask again if requested explicitly or not asked before
            return ignoreAlreadyAsked ||
                    !AppSettings.getAlreadyAskedForManageExternalStorage();
        }

    }

    public static boolean needsAccessSupportForPath(String accessPath) {
        // Case-insensitive substring test anywhere in the path. Example:
        // "/storage/emulated/0/Android/data/com.x/f.txt" is true on Android 11+, and every path is
        // false below Android 11.
        return accessPath.toLowerCase().contains("android/data") && AndroidVersionExtensions.isAndroid11Plus();
    }

    public static boolean doWeNeedAllFileAccessPermission(Boolean forceRequest) {
        // On Android 11+ a forced request needs the permission even when external storage manager
        // access is already held.
        return AndroidVersionExtensions.isAndroid11Plus() &&
                (forceRequest || !Environment.isExternalStorageManager());
    }

    public static void doPermissionCheck(Activity hostActivity,
                                         boolean readPermissionGranted, boolean writePermissionGranted,
                                         boolean isAndroid11PlusAndHasShizukuInstalled, boolean shizukuPermissionNeeded) {
        // A null host does nothing. Otherwise the activity's local class name becomes the debug
        // source for the missing-support check.
        if (hostActivity == null) return;
        String callerContext = hostActivity.getLocalClassName();

        // State-driven gate (see PermissionsChangedDialogGate) deciding whether the
        // "permissions changed" dialog should be shown.
        if (PermissionsChangedDialogGate.shouldShow(
                hostActivity, readPermissionGranted, writePermissionGranted,
                isAndroid11PlusAndHasShizukuInstalled, shizukuPermissionNeeded,
                () -> FileAccessSupportUtils.IsAllFileAccessOrDataAccessSupportMissing(
                        AppContext.get(), callerContext + " > doPermissionCheck", false))) {
            LogTools.LogAD("MainActivity", "Found new needed permissions, prompting user for decision");
            showPermissionsChangedDialog(hostActivity);
            return;
        }

        Log.d("MainActivity", "No need for alert...");
    }

    // Shared builder for the "permissions changed" modal.
    private static void showPermissionsChangedDialog(Activity hostActivity) {
        // Record that the dialog has been shown.
        PermissionsChangedDialogGate.markShown();
        // The gate is marked before showing, so later gate checks see the dialog as shown even if
        // display fails. The host must be a FragmentActivity for the cast. The primary button
        // opens SupportedAppsActivity, and cancel leaves everything unchanged.
        PermissionsChangedDialogFragment.show(
                ((FragmentActivity) hostActivity).getSupportFragmentManager(),
                LocalizationHelper.get(hostActivity, R.string.permissions_changed_title),
                LocalizationHelper.get(hostActivity, R.string.permissions_changed_content),
                LocalizationHelper.get(hostActivity, R.string.permissions_changed_button_batch_upload),
                new PermissionsDialogListener() {
                    @Override
                    public void onPrimary() {
                        Intent intent = new Intent(hostActivity, SupportedAppsActivity.class);
                        hostActivity.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        // intentional no-op
                    }
                });
    }

    /**
     * Looks only at persisted grants and needs read permission on the exact Android/data tree URI;
     * grants on individual package folders do not count here.
     */
    public boolean gotAndroidFolderPermission() {
        final List<UriPermission> permissions = ctx.getContentResolver().getPersistedUriPermissions();

        for (UriPermission perm : permissions) {
            if (perm.getUri().equals(getAndroidTreeUri()) && perm.isReadPermission()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts an "/android/..." path into an external storage document id and returns its URI.
     * If getTreeUri is true, returns a tree URI; otherwise, returns a document URI.
     */
    public static Uri getFolderUri(String accessPath, boolean getTreeUri) {
        // Example: "/Android/data/com.x" is lowercased to "/android/data/com.x" and becomes
        // "primary:Android/data/com.x". The whole path, package name included, is lowercased, and
        // every "/android" occurrence is replaced, not just the first.
        String packageOrSpecificDocId = accessPath.toLowerCase().replace("/android", "primary:Android");
        Uri targetUri;
        if (getTreeUri) {
            targetUri = DocumentsContract.buildTreeDocumentUri(
                    EXTERNAL_STORAGE_PROVIDER_AUTHORITY,
                    packageOrSpecificDocId);
        } else {
            targetUri = DocumentsContract.buildDocumentUri(
                    EXTERNAL_STORAGE_PROVIDER_AUTHORITY,
                    packageOrSpecificDocId);
        }

        return targetUri;
    }

    public List<File> listFiles(ManufacturerSupport.ManufacturerSupportEntry manufEntry, String Path) {
        String relativePath = cleanupPath(Path);
        // Matched against the lowercased path, so the path must start with
        // "/android/data/<package>" in any case. Group 1 is that package folder, which becomes the
        // tree root; "/android/data/com.x" alone also matches because ".*" may be empty.
        String regex = "(/android/data/[^/]+).*";
        Pattern pattern = Pattern.compile(regex);
        String lowercasePath = Path.toLowerCase();
        Matcher matcher = pattern.matcher(lowercasePath);
        if (matcher.matches()) {
            String folderPath = matcher.group(1);
            Uri folderUri = FileAccessSupportUtils.getFolderUri(folderPath, true);

            // The child listing uses the document id of the full path, while the tree root is just
            // the package folder.
            Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(folderUri,
                Path.toLowerCase().replace("/android", "primary:Android"));
            ContentResolver resolver = ctx.getContentResolver();
            List<File> fileNames = new ArrayList<>();

            Log.d(TAG, "Listing files at targetUri: " + uri);
            Cursor cursor = null;
            try {
                // relativePath only appears in this log line.
                Log.d(TAG, "AndroidURI STEP 1 path:" + Path + " newPath:" + relativePath);
                cursor = resolver.query(uri, null, null, null, null);
                Log.d(TAG, "AndroidURI STEP 2");
                int nameColumn = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
                Log.d(TAG, "AndroidURI STEP 3");
                int mimeTypeColumn = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE);
                Log.d(TAG, "AndroidURI STEP 4");
                int lastModColumn = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
                Log.d(TAG, "AndroidURI STEP 5");

                File parentFile = new File(Path);
                Log.d(TAG, "AndroidURI STEP 6 parent:" + parentFile);

                // A null cursor throws inside the try; the exception is logged and the list
                // gathered so far, here empty, is returned.
                while (cursor.moveToNext()) {
                    String fileName = cursor.getString(nameColumn);
                    String mimeType = cursor.getString(mimeTypeColumn);
                    long lastModified = cursor.getLong(lastModColumn);
                    // Results are File objects built from the caller's Path, so they keep the
                    // caller's casing even though the query used a lowercased id.
                    File file = new File(parentFile, fileName);

                    // Set last modified date to the file object
                    file.setLastModified(lastModified);

                    Log.d(TAG, "Found file: " + fileName + ", MIME type: " + mimeType);
                    Uri fileUri = DocumentsContract.buildDocumentUriUsingTree(folderUri, fileName);
                    Log.d(TAG, "Constructed fileUri: " + fileUri);

                    boolean isDocument = DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType);
                    boolean isRecursive = manufEntry != null && manufEntry.recursive;
                    boolean applyToDirectory = manufEntry != null && manufEntry.applyToDirectory;

                    Log.d(TAG, "isDocument: " + isDocument + "| recursive: " + isRecursive);

                    // A directory is descended into only when the manufacturer entry is recursive.
                    // Without an entry, or when it is not recursive, directories are returned like
                    // files.
                    if (isDocument && isRecursive) {
                        // Directories whose absolute path ends in "/temp" (case-sensitive) are
                        // skipped entirely, neither returned nor entered.
                        if (!file.getAbsolutePath().endsWith("/temp")) {
                            // With applyToDirectory set, a directory whose name matches the entry
                            // is returned as one item instead of being entered; non-matching
                            // directories are still searched.
                            if (applyToDirectory && manufEntry.matches(file.getName())) {
                                Log.d(TAG, "applyToDirectory and matches: " + file.getAbsolutePath());
                                fileNames.add(file);
                            } else {
                                Log.d(TAG, "Entering sub directory: " + fileName);
                                String newPath = Path + "/" + fileName;
                                // Each recursion repeats the whole query for the subfolder and
                                // merges its results, so errors in a subfolder only lose that
                                // subfolder's files.
                                List<File> subFiles = listFiles(manufEntry, newPath);
                                fileNames.addAll(subFiles);
                                Log.d(TAG, "Added files from subdirectory: " + newPath + ", total files added: " + subFiles.size());
                            }

                        }
                    } else {
                        fileNames.add(file);
                        Log.d(TAG, mimeType + ": " + file.getAbsolutePath() + " -- Last modified: " + lastModified + " Adding to fileNames");
                    }
                }
                cursor.close();
                Log.d(TAG, "Cursor closed after processing");
            } catch (Exception e) {
                Log.e(TAG, "listFiles error for path: " + Path, e);
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            Log.d(TAG, "Total files found: " + fileNames.size());
            return fileNames;
        } else {
            // Paths outside android/data give an empty list rather than an exception.
            Log.e(TAG, "Using FileAccessSupportUtils to list files for a folder that is not inside android/data" + " - folder: " + Path);
            return new ArrayList<>();
        }
    }

    /**
     * App-scoped last-modified via SAF (DocumentsContract) for paths under Android/data/... on Android 11+,
     * plain File.lastModified() otherwise.
     * Returns 0 if not available or on error.
     */
    public long getLastModifiedScoped(String accessPath) {
        if (accessPath == null || accessPath.isEmpty()) {
            LogTools.LogAD(TAG, "getLastModifiedScoped() ABORT: empty path");
            return 0;
        }
        try {
            boolean needs = needsAccessSupportForPath(accessPath);
            LogTools.LogAD(TAG, "getLastModifiedScoped() needsAccessSupportForPath=" + needs);
            if (!needs) {
                File f = new File(accessPath);
                long lm = f.lastModified();
                LogTools.LogAD(TAG, "getLastModifiedScoped() direct File.lastModified=" + lm + " canRead=" + f.canRead());
                return lm;
            }

            // The path needs a '/' that is neither its first nor its last character. Examples:
            // "/a" (split 0) and "dir/" (split at the end) both return 0.
            int split = accessPath.lastIndexOf('/');
            if (split <= 0 || split >= accessPath.length() - 1) {
                return 0;
            }

            String parentPath = accessPath.substring(0, split);
            String fileNameOnly = accessPath.substring(split + 1);
            String packageFolder = ManufacturerSupport.extractPackageFolderFromPath(parentPath);
            Uri rootUri = getFolderUri(packageFolder, true);
            // The tree root comes from the package folder extracted from the parent path; the
            // document id is built from the full path by documentIdFor.
            Uri targetUri = DocumentsContract.buildDocumentUriUsingTree(rootUri, documentIdFor(accessPath));
            // 1) Prefer explicit LAST_MODIFIED via ContentResolver
            try (Cursor c = ctx.getContentResolver().query(targetUri, new String[]{DocumentsContract.Document.COLUMN_LAST_MODIFIED}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int idx = c.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
                    if (idx >= 0) {
                        long lm = c.getLong(idx);
                        if (lm > 0) {
                            LogTools.LogAD(TAG, "getLastModifiedScoped() SAF query COLUMN_LAST_MODIFIED=" + lm);
                            return lm;
                        }
                    }
                }
            }
            // 2) Fallback via DocumentFile
            DocumentFile dt = DocumentFile.fromSingleUri(ctx, targetUri);
            // Second source for the same URI; again only a positive value is accepted.
            if (dt != null) {
                long lm = dt.lastModified();
                if (lm > 0) {
                    LogTools.LogAD(TAG, "getLastModifiedScoped() SAF DocumentFile.lastModified=" + lm);
                    return lm;
                }
            }
            Log.d(TAG, "getLastModifiedScoped() SAF no lastModified; returning 0");
        } catch (Exception e) {

            Log.e(TAG, "getLastModifiedScoped() error for path: " + accessPath + " | " + e.getMessage(), e);
        }
        // Zero is returned on error and also when both sources report nothing usable, so callers
        // cannot tell the two apart.
        return 0;
    }

    /**
     * App-scoped file size via SAF (DocumentsContract) for paths under Android/data/... on Android 11+,
     * plain File.length() otherwise.
     * Returns 0 if not available or on error.
     */
    public long getFileSizeScoped(String accessPath) {
        if (accessPath == null || accessPath.isEmpty()) return 0;
        try {
            // Outside android/data, or below Android 11, the size comes straight from
            // File.length().
            if (!needsAccessSupportForPath(accessPath)) {
                return new File(accessPath).length();
            }
            int split = accessPath.lastIndexOf('/');
            // Same split rule as getLastModifiedScoped: a path with no usable parent or file name
            // gives 0.
            if (split <= 0 || split >= accessPath.length() - 1) {
                return 0;
            }
            String parentPath = accessPath.substring(0, split);
            String packageFolder = ManufacturerSupport.extractPackageFolderFromPath(parentPath);
            Uri rootUri = getFolderUri(packageFolder, true);
            Uri targetUri = DocumentsContract.buildDocumentUriUsingTree(rootUri, documentIdFor(accessPath));
            // 1) Prefer explicit SIZE via ContentResolver
            try (Cursor c = ctx.getContentResolver().query(targetUri, new String[]{DocumentsContract.Document.COLUMN_SIZE}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int idx = c.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE);
                    if (idx >= 0) {
                        long size = c.getLong(idx);
                        // A size of 0 is treated as unavailable and falls through, so an empty
                        // file and a failed lookup both end as 0.
                        if (size > 0) return size;
                    }
                }
            }
            // 2) Fallback via DocumentFile
            DocumentFile dt = DocumentFile.fromSingleUri(ctx, targetUri);
            if (dt != null) {
                long size = dt.length();
                if (size > 0) return size;
            }
        } catch (Exception e) {
            Log.e(TAG, "getFileSizeScoped() error for path: " + accessPath + " | " + e.getMessage(), e);
            return 0;
        }
        // Reached when neither the query nor DocumentFile produced a positive size.
        return 0;
    }

    private String cleanupPath(String Path) {
        // Case-insensitive prefix test, but the remainder keeps its case. Example:
        // "/Android/data/com.x/f" has 13 prefix characters and gives "/com.x/f". Any other path,
        // absolute storage paths included, gives "".
        if (Path.toLowerCase().startsWith("/android/data")) {
            return Path.substring(13);
        } else if (Path.toLowerCase().startsWith("android/data")) {
            // same prefix without the leading "/"
            return Path.substring(12);
        }
        return "";
    }

    /**
     * The tree document id of a file under Android/. The ^ anchor rewrites only the leading
     * "/android". The trim before it makes an absolute path like
     * "/storage/emulated/0/Android/data/com.x/f" start at "/Android/data/...".
     */
    private static String documentIdFor(String accessPath) {
        String documentPath = accessPath;
        // Example: in "/storage/emulated/0/Android/data/com.x/F.txt" "/android" is found at index
        // 19, the path is cut to "/Android/data/com.x/F.txt" and becomes
        // "primary:Android/data/com.x/f.txt", file name lowercased too.
        int androidIndex = accessPath.toLowerCase().indexOf("/android");
        if (androidIndex >= 0) {
            documentPath = accessPath.substring(androidIndex);
        }
        return documentPath.toLowerCase().replaceFirst("^/android", "primary:Android");
    }

    /**
     * Repeats reads until the buffer is full or the stream ends. On an early end the unfilled tail
     * stays zero.
     */
    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            int n = in.read(buffer, offset, buffer.length - offset);
            if (n < 0) break;
            offset += n;
        }
    }

    /**
     * Tries, in order, a direct read of app-managed adb logs, then a SAF read through the package
     * folder tree, then a direct read of app-owned paths, then the Android/data tree. maxFileSize
     * 0 or less means no limit; otherwise at most that many bytes are read from the start.
     */
    public byte[] readFileContents(String accessPath, int maxFileSize) {
        LogTools.LogAD(TAG, "Reading content for file " + accessPath);

        // Precondition: the path must contain '/'. Otherwise substring(0, -1) throws here, before
        // any try block, and the exception reaches the caller.
        String folderPath = accessPath.substring(0, accessPath.lastIndexOf('/'));
        String fileName = accessPath.substring(accessPath.lastIndexOf('/') + 1);

        try {
            // Any path containing "adb-logs" is read from the app's external files dir, using the
            // part after that marker. The whole file is read and maxFileSize is ignored.
            if (accessPath.contains("adb-logs")) {
                // Reading an ADB log file. This file is managed by the app
                File targetFile = new File(AppContext.get().getExternalFilesDir(null), FileUtils.extractPathAfterAdbLogs(accessPath));

                LogTools.LogAD(TAG, "Document File : " + targetFile.getAbsolutePath() + " - Exists: " + targetFile.exists() + " , read access: " + targetFile.canRead());

                InputStream ins = new FileInputStream(targetFile);
                byte[] fileContentBytes = new byte[(int) targetFile.length()];
                ins.read(fileContentBytes);
                ins.close();
                return fileContentBytes;
            } else {
                // Reading a mounted drive
                String packageFolder = ManufacturerSupport.extractPackageFolderFromPath(folderPath);
                Uri folderUri = getFolderUri(packageFolder, true);
                String documentId = documentIdFor(accessPath);

                LogTools.LogAD(TAG, "Path parsed to produce package folder " + packageFolder + " and docId " + documentId);

                Uri targetUri = DocumentsContract.buildDocumentUriUsingTree(folderUri, documentId);

                LogTools.LogAD(TAG, "Target URI : " + targetUri);

                DocumentFile dt = DocumentFile.fromSingleUri(ctx, targetUri);

                try {
                    // A null, missing or unreadable document only logs, then falls through to the
                    // direct I/O fallback rather than returning.
                    if (dt == null || !dt.exists() || !dt.canRead()) {
                        LogTools.LogAD(TAG, "DocumentFile null or not readable - docId:" + documentId + " | uri:" + targetUri);
                    } else {
                        ContentResolver resolver = ctx.getContentResolver();
                        try (InputStream ins = resolver.openInputStream(dt.getUri())) {
                            int fileSize = (int) dt.length();
                            // Example: maxFileSize 1024 and a 5000-byte file read 1024 bytes;
                            // maxFileSize 0 reads all 5000.
                            int readSize = maxFileSize > 0 && maxFileSize < fileSize ? maxFileSize : fileSize;
                            byte[] fileContentBytes = new byte[readSize];
                            // A null stream skips the return and falls through to the direct I/O
                            // fallback.
                            if (ins != null) {
                                readFully(ins, fileContentBytes);
                                return fileContentBytes;
                            }
                        }
                    }
                } catch (SecurityException se) {
                    // Catching here, rather than in the outer handler, keeps the direct I/O
                    // fallback reachable after a SAF failure.
                    LogTools.LogADError(TAG, "SAF SecurityException for path (will try direct I/O fallback if own dir): " + accessPath + " | " + se.getMessage(), se);
                    // fall-through to direct I/O fallback below if this is the app-owned path
                } catch (Exception safEx) {
                    LogTools.LogADError(TAG, "Exception reading via SAF for path: " + accessPath + " | " + safEx.getMessage(), safEx);
                    // fall-through to direct I/O fallback below if this is the app-owned path
                }

                // Direct I/O fallback for files we own (app's Android/data dir)
                try {
                    android.content.Context context = AppContext.get();
                    if (context != null) {
                        File appDataDir = context.getExternalFilesDir(null);
                        if (appDataDir != null) {
                            String appDataPath = appDataDir.getAbsolutePath();
                            // Direct reads apply only when the path starts with the absolute path
                            // of the app's external files dir; other paths skip to the last
                            // fallback.
                            if (accessPath != null && accessPath.startsWith(appDataPath)) {
                                File direct = new File(accessPath);
                                if (direct.exists() && direct.isFile() && direct.canRead()) {
                                    try (java.io.FileInputStream fis = new java.io.FileInputStream(direct)) {
                                        int fileSize = (int) direct.length();
                                        int readSize = maxFileSize > 0 && maxFileSize < fileSize ? maxFileSize : fileSize;
                                        byte[] fileContentBytes = new byte[readSize];
                                        // Same size limit rule as the SAF read above.
                                        fis.read(fileContentBytes);
                                        return fileContentBytes;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ioEx) {
                    LogTools.LogADError(TAG, "Direct I/O fallback also failed for path: " + accessPath + " | " + ioEx.getMessage(), ioEx);
                }
            }

        } catch (FileNotFoundException fe) {
            // FileNotFoundException mainly comes from the adb-log branch; the method still
            // continues to the final fallback after this.
            LogTools.LogADError(TAG, "FileNotFoundException - Path: " + accessPath + " , Size Limit: " + maxFileSize + " , Error:" + fe.getMessage(), fe);
        } catch (Exception e) {
            LogTools.LogADError(TAG, "Exception - Path: " + accessPath + " , Size Limit: " + maxFileSize + " , Error:" + e.getMessage(), e);
        }

        // Fallback through the Android/data tree permission
        try {
            // Reached only when no earlier stage returned. The id is ANDROID_DOCID plus the
            // cleanupPath remainder, so an absolute storage path (remainder "") points at
            // Android/data itself.
            String treeDocumentId = ANDROID_DOCID + cleanupPath(accessPath);
            Uri targetUri = DocumentsContract.buildDocumentUriUsingTree(getAndroidTreeUri(), treeDocumentId);
            ContentResolver contentResolver = ctx.getContentResolver();

            try (ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(targetUri, "r");
                 FileInputStream fileInput = new FileInputStream(pfd.getFileDescriptor())) {
                // The size comes from the descriptor's channel and is capped the same way as the
                // other reads.
                int fileSize = (int) fileInput.getChannel().size();
                int readSize = maxFileSize > 0 && maxFileSize < fileSize ? maxFileSize : fileSize;
                byte[] fileContentBytes = new byte[readSize];
                fileInput.read(fileContentBytes);

                return fileContentBytes; // Data read successfully
            }
        } catch (FileNotFoundException fe) {
            LogTools.LogADError(TAG, "FileNotFoundException - Path: " + accessPath + " , Size Limit: " + maxFileSize + " , Error:" + fe.getMessage(), fe);
        } catch (Exception e) {
            LogTools.LogADError(TAG, "Exception - Path: " + accessPath + " , Size Limit: " + maxFileSize + " , Error:" + e.getMessage(), e);
        }
        // Null means every stage failed; callers must tell this apart from an empty array, which a
        // zero-length file gives.
        return null;
    }

    // Absolute path of a temp file: app-specific storage on Android 11+, legacy external storage otherwise
    public static String getAppSpecificTempAbsFilePath(String tempFileLocation) {
        // Build.VERSION_CODES.R is Android 11 (API 30). From there the file sits in the app's
        // external files dir; earlier versions use an "Airdata" folder under the legacy external
        // storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new File(AppContext.get().getExternalFilesDir(null).getAbsolutePath(), tempFileLocation).getAbsolutePath();
        } else {
            return AppSettings.getMODIFIEDExternalStorageDirectoryStringLegacy() + "/Airdata/" + tempFileLocation;
        }
    }

    /*
        Determine the appropriate java class for permission activity depending on build version
     */
    public static Class<?> getAppropriatePermissionClass() {
        if (AndroidVersionExtensions.isAndroid11Plus()) {
            return Api30PlusFileAccessActivity.class;
        } else {
            return AndroidDataPermissionActivity.class;
        }
    }

    public static boolean detectNewInstalledApps() {
        // Android 10 and below always report new apps. That keeps the "already asked" gate in
        // IsAllFileAccessOrDataAccessSupportMissing from suppressing the manage-storage check
        // there.
        if (AndroidVersionExtensions.isAndroid10Minus()) {
            return true; // lie so there is no pop-up on Android 10-
        }
        // Get the saved list of detected supported packages
        Set<String> savedSupportedPackages = AppSettings.getDetectedAppPackages();
        // Get the installed supported packages
        Map<String, SupportedAppEntry> installedApps = getInstalledSupportedApps();
        Set<String> installedSupportedPackages = new HashSet<>(installedApps.keySet());

        Log.d(TAG, "Listing contents of detected packages: ");
        for (String pkgName : savedSupportedPackages) {
            Log.d(TAG, "\t" + pkgName);
        }
        Log.d(TAG, "Listing contents of installed packages: ");
        for (String pkgName : installedSupportedPackages) {
            Log.d(TAG, "\t" + pkgName);
        }
        Log.d(TAG, "detectNewInstalledApps:");

        // we check with size first in order to "short-circuit" the containsAll if unnecessary
        if (savedSupportedPackages.size() != installedSupportedPackages.size()) {
            Log.d(TAG, "Package list sizes do not match! detected:  " + savedSupportedPackages.size() + " installed: " + installedSupportedPackages.size());
            return true;
        } else {
            Log.d(TAG, "List sizes match. Checking contents...");
            return !savedSupportedPackages.containsAll(installedSupportedPackages);
        }
    }

    public static Map<String, SupportedAppEntry> getInstalledSupportedApps() {
        // First, collect the installed launcher apps whose package is in the supported Android/data list
        PackageManager pm = AppContext.get().getPackageManager();
        Map<String, String> supportedAndroidDataPackageNames = ManufacturerSupport.getSupportedAndroidDataPackageNames();
        Map<String, SupportedAppEntry> installedApps = new HashMap<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Launcher activities are scanned first; a package with several launcher activities keeps
        // the entry put last, since the map is keyed by package name.
        List<ResolveInfo> allApps = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        for (ResolveInfo resolveInfo : allApps) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (supportedAndroidDataPackageNames.containsKey(packageName)) {
                installedApps.put(packageName, new SupportedAppEntry(
                        packageName,
                        resolveInfo.activityInfo.loadLabel(pm).toString(),
                        supportedAndroidDataPackageNames.get(packageName),
                        resolveInfo.activityInfo.loadIcon(pm)
                ));
            }
        }

        // then, query the package manager for each package of our manufacturers' query list
        Map<String, ManufacturerSupport.ManufacturerSupportEntry> queriesPackageNames = ManufacturerSupport.getSupportedQueryPackageNames();
        // Second source: packages from the manufacturers' query list that are not yet in the map,
        // looked up directly because they may have no launcher activity.
        for (Map.Entry<String, ManufacturerSupport.ManufacturerSupportEntry> entry : queriesPackageNames.entrySet()) {
            String packageName = entry.getKey();
            // already added by the Android/data list above
            if (installedApps.containsKey(packageName)) {
                // Packages already found from the Android/data list keep that entry, including its
                // app folder.
                continue;
            }
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                String appName = pm.getApplicationLabel(appInfo).toString();
                // if the app does not have a name for some reason...
                if (appName.isEmpty()) {
                    // use the manufacturer name tag instead
                    appName = entry.getValue().getManufacturerName();
                }
                // Entries from this list get a null app folder and take their watch folders from
                // the manufacturer entry instead.
                SupportedAppEntry entryClass = new SupportedAppEntry(
                        packageName,
                        appName,
                        null,
                        pm.getApplicationIcon(appInfo)
                );

                entryClass.watchFolders = entry.getValue().getWatchFolders();

                installedApps.put(packageName, entryClass);
            } catch (PackageManager.NameNotFoundException ignored) {
                // Not installed
            }
        }

        return installedApps;
    }

    /**
     * Converts a watch folder entry to a relative path by trimming it and
     * stripping any leading/trailing slashes.
     */
    public static String toPrimaryRelativePath(String watchFolder) {
        // Example: " /DCIM/DJI/ " becomes "DCIM/DJI". Null, empty or all-slash input gives "", and
        // inner slashes are kept.
        if (watchFolder == null) return "";
        String p = watchFolder.trim();
        // Strip leading slashes
        int start = 0;
        while (start < p.length() && p.charAt(start) == '/') start++;
        p = p.substring(start);
        // Strip trailing slashes
        int end = p.length();
        while (end > 0 && p.charAt(end - 1) == '/') end--;
        return p.substring(0, end);
    }

    private static String joinRootAndFolder(String root, String folder) {
        // Drops one trailing slash from the root and makes sure exactly one slash joins the parts.
        // Example: ("/storage/emulated/0/", "DCIM") gives "/storage/emulated/0/DCIM"; a folder
        // starting with "/" is appended as-is.
        String trimmedRoot = root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
        return trimmedRoot + (!folder.startsWith("/") ? "/" + folder : folder);
    }

    /**
     * Where the watched-folder view should land: a slash-separated relative path
     * ({@code ""} for the storage root) and whether the watch folder itself was found.
     */
    public static class JumpTarget {
        /**
         * Relative to the storage root, with no root prefix and no leading or trailing slash.
         */
        public final String primaryRelativePath;
        /**
         * True only when a full watch folder path matched; an ancestor match leaves it false.
         */
        public final boolean folderFound;

        public JumpTarget(String primaryRelativePath, boolean folderFound) {
            this.primaryRelativePath = primaryRelativePath;
            this.folderFound = folderFound;
        }
    }

    /**
     * Resolves the jump target against the device root folders, treating a path as existing
     * when it is readable or is a directory.
     */
    public static JumpTarget resolveJumpTarget(String[] watchFolders) {
        // A copy of the device root folders is passed on, so the resolver works on its own list.
        List<String> roots = new ArrayList<>(AppData.getDeviceRootFolderForDJI());
        return resolveJumpTargetPure(watchFolders, absPath -> {
            try {
                if (FileUtils.canReadAD(absPath)) return true;
                // Either test is enough. Any Throwable from the checks counts as not existing, so
                // the resolver never sees an exception.
                return new File(absPath).isDirectory();
            } catch (Throwable ignored) {
                // Defensive guard
                return false;
            }
        }, roots);
    }

    /**
     * Resolution algorithm with the existence check injected. The predicate receives the
     * absolute path under a candidate root (root + relative folder).
     */
    public static JumpTarget resolveJumpTargetPure(String[] watchFolders,
                                                   Predicate<String> absolutePathExists,
                                                   List<String> roots) {
        // Null or empty input lands at the storage root with folderFound false.
        if (watchFolders == null || watchFolders.length == 0) {
            return new JumpTarget("", false);
        }

        // Step 1: any candidate exists outright → "found, drop in here".
        for (String wf : watchFolders) {
            // Every watch folder is tried against every root, in order, and the first hit wins.
            // The result holds the relative folder, not the root that matched.
            for (String root : roots) {
                if (absolutePathExists.test(joinRootAndFolder(root, wf))) {
                    return new JumpTarget(toPrimaryRelativePath(wf), true);
                }
            }
        }

        // Step 2: walk "up" from the first candidate, one level per iteration, never trying the
        // root itself. The first existing ancestor is returned as "not found, drop in here".
        String firstPrimary = toPrimaryRelativePath(watchFolders[0]);
        // Only the first watch folder's ancestors are tried. Example: "DCIM/DJI/Media" tries
        // "DCIM/DJI", then "DCIM"; depth 0, the root, is never tested, and a single-part folder
        // skips the loop.
        String[] parts = firstPrimary.isEmpty() ? new String[0] : firstPrimary.split("/");
        for (int depth = parts.length - 1; depth >= 1; depth--) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                if (i > 0) sb.append('/');
                sb.append(parts[i]);
            }
            String candidate = sb.toString();
            for (String root : roots) {
                if (absolutePathExists.test(joinRootAndFolder(root, candidate))) {
                    // An existing ancestor is returned with folderFound false, so callers know
                    // they landed above the requested folder.
                    return new JumpTarget(candidate, false);
                }
            }
        }

        // Every level failed.
        return new JumpTarget("", false);
    }

}
