/*
 * Guides the user through giving this app read access to flight apps' folders, either through the
 * all-files-access settings screen or through per-folder grants from the system document tree
 * picker. onCreate fills an info tab from HTML resources and builds a permissions list. The list's
 * first row covers all-files access, and the other rows are installed launcher apps found in
 * ManufacturerSupport's package-to-folder map. Tapping a row starts a system screen with a request
 * code, and onActivityResult maps that code back through the static requestCodes map to the entry,
 * persists a matching folder grant and refreshes that row's icons. Leaving through the toolbar or
 * the continue button opens MainActivity, after starting a file sync when the intent asked for
 * one.
 */
package com.brivevia.uav.app.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.ManufacturerSupport;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.core.common.ImprovedBulletSpan;
import com.brivevia.uav.core.common.LiTagHandler;
import com.brivevia.uav.core.common.helpers.FileUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class Api32FileAccessActivity extends AppCompatActivity {
    public static final String TAG = "Api32FileAccessActivity";
    /**
     * Boolean extra read into doSync; when true, leaving the screen starts FileSyncManager.doSync
     * before MainActivity opens.
     */
    public static final String INTENT_EXTRA_PERFORM_SYNC = "performSync";
    /**
     * Request code for the all-files-access settings screen; folder requests count up from
     * REQUEST_CODE's starting value of 1, so they are told apart from this value.
     */
    private static final int ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE = 0;
    private static final String ANDROID_DOCID = "primary:Android/data";
    /**
     * Authority of the platform's external storage documents provider, used by getFolderUri to
     * build document and tree URIs.
     */
    private static final String DOC_AUTHORITY = "com.android.externalstorage.documents";
    private boolean doSync = false;
    /**
     * Static, so numbering carries on across activity instances; each folder request stores its
     * entry under the current value and then increments it.
     */
    private static int REQUEST_CODE = 1;
    /**
     * These maps are static, so they outlive recreation of the activity and still match results
     * that arrive after it. Request code entries are never removed; row views are replaced
     * whenever the list is built.
     */
    private static Map<Integer, SupportedAppEntry> requestCodes = new HashMap<>();
    /**
     * SupportedAppEntry does not override equals or hashCode, so rows are keyed by object
     * identity. A direct lookup only succeeds with the same instance used when the list was built;
     * otherwise the row is matched by package name.
     */
    private static Map<SupportedAppEntry, View> appEntryViews = new HashMap<>();

    /**
     * Holds the rows built by buildSupportedAppList; the same container is looked up again by id
     * when row heights are fixed.
     */
    private LinearLayout appList;
    /**
     * The first row of the list, kept so updateExternalFileManagementPermissionEntry can flip its
     * icons when the settings screen returns.
     */
    private View externalFileManagementEntry;

    private FrameLayout infoPanel;
    private FrameLayout permissionsPanel;
    private TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api32_file_access);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(com.brivevia.uav.app.R.drawable.ic_toolbar_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing intent and a missing extra both give false.
        doSync = getIntent() != null ? getIntent().getBooleanExtra(INTENT_EXTRA_PERFORM_SYNC, false) : false;

        // Back navigation does not return to the previous screen; it goes to MainActivity the same
        // way as the continue button, including the optional sync.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
                finish();
            }
        });

        Button continueToMainActivityButton = findViewById(R.id.continue_to_main_activity);
        // On the info tab the button acts as "next": it selects the permissions tab and records
        // which supported apps are installed. On the permissions tab it leaves for MainActivity.
        // tabLayout is assigned a few lines below, before any click can arrive.
        continueToMainActivityButton.setOnClickListener(v -> {
            if (tabLayout.getSelectedTabPosition() == 0) {
                tabLayout.getTabAt(1).select();
                updateAppPackageList();
            } else {
                startMainActivity();
                finish();
            }
        });

        infoPanel = findViewById(R.id.info_tab_content);
        permissionsPanel = findViewById(R.id.permissions_tab_content);
        tabLayout = findViewById(R.id.tablayout_app_permissions);
        appList = findViewById(R.id.supported_app_list);

        TextView contentInfoTextView = findViewById(R.id.content_info);
        String contentInfo = getString(R.string.content_info_text);

        // The Android 13+ paragraph is appended to the HTML source before parsing, so it gets the
        // same bullet handling as the rest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            contentInfo += getString(R.string.content_info_text_13_plus);
        }

        Spanned contentInfoFromResource;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentInfoFromResource = Html.fromHtml(contentInfo, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // Html.fromHtml with a mode flag only exists from API 24, so older versions parse the
            // base text with LiTagHandler handling list items; the 13+ paragraph cannot apply on
            // those versions.
            contentInfoFromResource = Html.fromHtml(getString(R.string.content_info_text), null, new LiTagHandler());
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(contentInfoFromResource);
        // getSpans returns an array snapshot, so removing and adding spans inside the loop does
        // not disturb the iteration.
        BulletSpan[] spans = ssb.getSpans(0, ssb.length(), BulletSpan.class);
        for (BulletSpan span : spans) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            ssb.removeSpan(span);
            // Each platform bullet is replaced by an ImprovedBulletSpan over the same start and
            // end, so the text itself is unchanged.
            ssb.setSpan(new ImprovedBulletSpan(8, 30, 0), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        contentInfoTextView.setText(ssb);

        // Linkify.ALL makes web addresses, email addresses and phone numbers in the text tappable.
        Linkify.addLinks(contentInfoTextView, Linkify.ALL);

        // Set up tab listener to switch between info and permissions lists
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both panels are hidden first, so exactly one is visible afterwards; a tab
                // position other than 0 or 1 would leave both hidden.
                infoPanel.setVisibility(View.GONE);
                permissionsPanel.setVisibility(View.GONE);
                switch (tab.getPosition()) {
                    case 0:
                        infoPanel.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        permissionsPanel.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The list is built only at creation; onResume re-checks access but does not rebuild rows.
        buildSupportedAppList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When the helper reports that it started a request, the access check is skipped for this
        // resume; the check runs only when the callback receives false.
        FileUtils.requestManageExternalStorageRuntimeIfNeeded(this, requested -> {
            if (requested) {
                return Unit.INSTANCE;
            }
            checkAccessAndShowPermissions();
            return Unit.INSTANCE;
        });
    }

    private void checkAccessAndShowPermissions() {
        // Only when both the read check and the create check pass does the screen collapse to the
        // permissions list alone, hiding the tabs, the info text and the continue button;
        // otherwise the layout is left as it is. The local lookups shadow the fields of the same
        // names but resolve to the same views.
        FileUtils.checkAdReadThenCreate(this, (readOk, createOk) -> {
            if (readOk && createOk) {
                View tabLayout = findViewById(R.id.tablayout_app_permissions);
                View infoPanel = findViewById(R.id.info_tab_content);
                View continueToMainActivityButton = findViewById(R.id.continue_to_main_activity);
                View permissionsPanel = findViewById(R.id.permissions_tab_content);
                tabLayout.setVisibility(View.GONE);
                infoPanel.setVisibility(View.GONE);
                continueToMainActivityButton.setVisibility(View.GONE);
                permissionsPanel.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Saves the package names from a fresh scan (the map's keys) and marks in AppSettings that the
     * all-files request has been offered.
     */
    private void updateAppPackageList() {
        AppSettings.setDetectedAppPackages(getInstalledSupportedApps().keySet());
        AppSettings.setAlreadyAskedForManageExternalStorage(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TEST", "Got activity result for " + (data != null ? data.getData() : " n/a"));
        // Only codes issued by requestPermissionFor are in requestCodes; code 0 is handled by the
        // next branch, and any other code goes to the superclass.
        if (requestCodes.containsKey(requestCode)) {
            SupportedAppEntry appEntry = requestCodes.get(requestCode);
            String expectedFolder = requestCodes.get(requestCode).appFolder;
            Log.d(TAG, "Got activity result for " + (data != null ? data.getData() : " n/a") + " with result code " + resultCode);

            // A cancelled or failed picker skips persistence, but the permission check and the row
            // refresh below still run, so the row shows the real state.
            if (resultCode == RESULT_OK) {

                // Check if the returned uri is the same uri requested
                Uri expectedUri = getFolderUri(expectedFolder, true);
                // The picker returns a tree URI, so the expected value is built with tree=true
                // even though the picker was opened at the plain document URI. For example, folder
                // /Android/data/pkg gives a tree URI for document id primary:Android/data/pkg
                // under DOC_AUTHORITY.
                boolean wasSame = expectedUri.equals(data.getData());

                Log.d(TAG, "User approved folder permission, check if same folder\n" +
                        "user approved:\n\t" + data.getData() + " \n" +
                        "required folder was:\n\t" + expectedUri + "\n" +
                        "Match: " + wasSame
                );

                if (wasSame) {
                    // Request persistence of the permission
                    ContentResolver resolver = getContentResolver();
                    // Only the read flag is persisted, so the grant is kept across restarts as
                    // read access.
                    resolver.takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // A different folder is not persisted; the message tells the user to retry and
                    // confirm on the first page the picker shows.
                    String message = "You may have selected the wrong folder. Please try again and tap “Use this folder” on the first page you see after selecting your flight app.";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        message += "\n\nIf you are on Android 13 or 14, you will need to take some extra steps to grant flight log access. Please see this help article: \n" +
                                "https://app.brivevia.com/wiki/Help/Granting+Permissions+in+Android+13+and+14";
                    }
                    Util.showStandardPopup(this, permissionsPanel, "Folder Access Error", message);
                }
            }

            // Check if we actually got permission
            if (!FileAccessSupportUtils.hasPermissionForFolder(expectedFolder)){
                Log.d(TAG, "Permission not granted.");
            } else {
                Log.d(TAG, "Permission successfully granted.");
            }
            // Update UI
            updatePermissionStateForEntry(requestCodes.get(requestCode));
        } else if (requestCode == ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE) {
            Log.d(TAG, "Processing permission for ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE");
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "Permission successfully granted.");
            } else {
                Log.d(TAG, "Permission not granted.");
            }
            // The row is refreshed from hasExternalFileManagementPermission, not from resultCode,
            // so the icon follows the actual grant either way.
            updateExternalFileManagementPermissionEntry();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the optional sync, then opens MainActivity with CLEAR_TOP, so that if MainActivity is
     * already in the task the activities above it are closed.
     */
    protected void startMainActivity() {
        if (doSync) {
            FileSyncManager.doSync(getApplicationContext());
        }
        final Intent newIntent = new Intent(this, MainActivity.class);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        finish();
    }

    /**
     * Rows are keyed by identity, so an entry from requestCodes made by an earlier scan misses the
     * direct lookup. The loop then matches by package name and switches e to the stored key.
     * Updating that key's hasPermission matters because the row's click listener reads that same
     * instance to decide whether to open the picker again.
     */
    private void updatePermissionStateForEntry(SupportedAppEntry e) {
        Log.d(TAG, "Updating entry for " + e.packageName);
        View v = appEntryViews.get(e);
        if (v == null) {
            for (Map.Entry<SupportedAppEntry, View> entry : appEntryViews.entrySet()) {
                if (entry.getKey().packageName.equals(e.packageName)) {
                    e = entry.getKey();
                    v = entry.getValue();
                    break;
                }
            }
        }
        // An entry whose package has no row in the current list is only logged.
        if (v == null) {
            Log.d(TAG, "Could not find view for " + e.packageName);
            return;
        }
        ImageView permissionGrantedImage = v.findViewById(R.id.app_permission_granted);
        ImageView permissionNotGrantedImage = v.findViewById(R.id.app_permission_not_granted);

        // The state here comes only from FileAccessSupportUtils.hasPermissionForFolder, and the
        // cached hasPermission flag is set to match it.
        if (!FileAccessSupportUtils.hasPermissionForFolder(e.appFolder)) {
            permissionGrantedImage.setVisibility(View.INVISIBLE);
            permissionNotGrantedImage.setVisibility(View.VISIBLE);
            e.hasPermission = false;
        } else {
            permissionGrantedImage.setVisibility(View.VISIBLE);
            permissionNotGrantedImage.setVisibility(View.INVISIBLE);
            e.hasPermission = true;
        }
    }

    /**
     * Needs externalFileManagementEntry to have been built by buildSupportedAppList, which
     * onCreate runs before any result can be delivered.
     */
    private void updateExternalFileManagementPermissionEntry() {
        ImageView permissionGrantedImage = externalFileManagementEntry.findViewById(R.id.app_permission_granted);
        ImageView permissionNotGrantedImage = externalFileManagementEntry.findViewById(R.id.app_permission_not_granted);

        if (!hasExternalFileManagementPermission()) {
            permissionGrantedImage.setVisibility(View.INVISIBLE);
            permissionNotGrantedImage.setVisibility(View.VISIBLE);
        } else {
            permissionGrantedImage.setVisibility(View.VISIBLE);
            permissionNotGrantedImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshes the all-files row first, then each app row from the current keys of appEntryViews.
     */
    private void updatePermissionStateForAllEntries() {
        updateExternalFileManagementPermissionEntry();
        for (SupportedAppEntry e : appEntryViews.keySet()) {
            Log.d(TAG, "Updating entry for " + e.packageName);
            updatePermissionStateForEntry(e);
        }
    }

    /**
     * Rebuilds from a fresh scan. The container and the static row map are cleared first, so rows
     * from an earlier instance cannot be matched later.
     */
    private void buildSupportedAppList() {
        Map<String, SupportedAppEntry> installedSupportedApps = getInstalledSupportedApps();
        appList.removeAllViews();
        appEntryViews.clear();

        externalFileManagementEntry = buildExternalFileManagementEntryView();
        externalFileManagementEntry.setOnClickListener(v -> {
            Log.d(TAG, "Starting permission process...");
            // A tap does nothing when FileUtils.canReadDefaultAD reports true or all-files access
            // is already held; otherwise the settings screen opens with request code 0.
            if (FileUtils.canReadDefaultAD() || hasExternalFileManagementPermission()) {
                return;
            }
            requestManageExternalFilesPermission();
        });

        appList.addView(externalFileManagementEntry);

        for (String packageName : installedSupportedApps.keySet()) {
            SupportedAppEntry appEntry = installedSupportedApps.get(packageName);
            View appView = buildSupportedAppEntryView(appEntry);
            // The map key is the same instance the click listener below reads, so later updates to
            // its hasPermission take effect on the next tap.
            appEntryViews.put(installedSupportedApps.get(packageName), appView);
            boolean folderExists = FileUtils.doesFolderExist(appEntry.appFolder);
            // Rows for apps whose folder does not exist get no click listener and ignore taps;
            // buildSupportedAppEntryView may show a message for them.
            if (folderExists) {
                appView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows already marked as granted ignore taps; the check uses the cached
                        // flag, not a live query.
                        if (!appEntry.hasPermission) {
                            requestPermissionFor(installedSupportedApps.get(packageName));
                        }
                    }
                });
            }
            appList.addView(appView);
        }

        // Enforce equal height for all app views
        LinearLayout supportedAppList = findViewById(R.id.supported_app_list);

        // Fixed row height of 64dp
        int fixedHeightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());

        for (int i = 0; i < supportedAppList.getChildCount(); i++) {
            View appView = supportedAppList.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appView.getLayoutParams();
            params.height = fixedHeightInPixels;
            appView.setLayoutParams(params);
        }

        // Force layout update
        supportedAppList.post(() -> {
            supportedAppList.requestLayout();
            supportedAppList.invalidate();
        });
    }

    /**
     * Inflated without a parent, so the row gets layout params only when it is added to appList.
     */
    private View buildSupportedAppEntryView(SupportedAppEntry appEntry) {
        View view = View.inflate(this, R.layout.ap32_permission_app_entry, null);

        ImageView appIcon = view.findViewById(R.id.app_icon);
        ImageView permissionGrantedImage = view.findViewById(R.id.app_permission_granted);
        ImageView permissionNotGrantedImage = view.findViewById(R.id.app_permission_not_granted);

        TextView appNameView = view.findViewById(R.id.app_name);
        appNameView.setText(appEntry.appName);

        appIcon.setImageDrawable(appEntry.icon);

        // Check for default permissions first
        if (FileUtils.canReadAD(appEntry.appFolder.replace("/android", "/sdcard/Android"))
                || FileAccessSupportUtils.hasPermissionForFolder(appEntry.appFolder)) {
            permissionGrantedImage.setVisibility(View.VISIBLE);
            permissionNotGrantedImage.setVisibility(View.INVISIBLE);
        } else {
            permissionGrantedImage.setVisibility(View.INVISIBLE);
            permissionNotGrantedImage.setVisibility(View.VISIBLE);
        }

        // The error text is set inside the callback, which keeps a reference to this row view; it
        // appears only when managing is possible and the app folder is missing.
        FileUtils.canManageAD(this, canManage -> {
            if (canManage && !FileUtils.doesFolderExist(appEntry.appFolder)) {
                TextView hasPermissionView = view.findViewById(R.id.error_message);
                hasPermissionView.setText("App folder does not exist yet.");
                hasPermissionView.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        });

        return view;
    }

    /**
     * Uses the same row layout as the app rows, but with a fixed label and no icon. It shows as
     * granted when FileUtils.canReadDefaultAD or all-files access holds.
     */
    private View buildExternalFileManagementEntryView() {
        View view = View.inflate(this, R.layout.ap32_permission_app_entry, null);

        ImageView appIcon = view.findViewById(R.id.app_icon);
        ImageView permissionGrantedImage = view.findViewById(R.id.app_permission_granted);
        ImageView permissionNotGrantedImage = view.findViewById(R.id.app_permission_not_granted);

        TextView appNameView = view.findViewById(R.id.app_name);
        appNameView.setText("Legacy and 3rd party apps");

        if (!FileUtils.canReadDefaultAD() && !hasExternalFileManagementPermission()) {
            permissionGrantedImage.setVisibility(View.INVISIBLE);
            permissionNotGrantedImage.setVisibility(View.VISIBLE);
        } else {
            permissionGrantedImage.setVisibility(View.VISIBLE);
            permissionNotGrantedImage.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * On API 30 and up this is the all-files-access grant; below that, holding
     * READ_EXTERNAL_STORAGE counts as granted.
     */
    private boolean hasExternalFileManagementPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestPermissionFor(SupportedAppEntry supportedAppEntry) {
        // The picker starts at a plain document URI for the folder, while the result is later
        // compared with the tree URI built from the same path.
        Uri EXTERNAL_STORAGE_URI = getFolderUri(supportedAppEntry.appFolder, false);

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The same flag is put under two extra keys, so it is present under either spelling the
        // picker looks up.
        intent.putExtra("android.provider.extra.SHOW_ADVANCED", true);
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        intent.putExtra(Intent.EXTRA_TITLE, "Permissions Grant");
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, EXTERNAL_STORAGE_URI);

        Log.d(TAG, "Requesting permission for " + EXTERNAL_STORAGE_URI);
        // The entry is stored under the current code before launching, then the counter moves on,
        // so each pending request keeps its own entry.
        requestCodes.put(REQUEST_CODE, supportedAppEntry);
        startActivityForResult(intent, REQUEST_CODE);
        REQUEST_CODE++;
    }

    private void requestManageExternalFilesPermission() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The package URI points the settings page at this app's own all-files-access entry.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivityForResult(intent, ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE);
        Log.d(TAG, "Started activity for all files access");
    }

    /**
     * Builds an external storage document id from a folder path by lowercasing it and replacing
     * every /android with primary:Android. For example, /Android/data/Pkg becomes
     * /android/data/pkg and then primary:Android/data/pkg. tree picks a tree URI, the form the
     * picker returns, over a document URI, the form used as the picker's start point.
     */
    private Uri getFolderUri(String path, boolean tree) {
        String docId = path.toLowerCase().replace("/android", "primary:Android");

        if (tree)
            return DocumentsContract.buildTreeDocumentUri(DOC_AUTHORITY, docId);
        else
            return DocumentsContract.buildDocumentUri(DOC_AUTHORITY, docId);
    }

    /**
     * Scans launcher activities and keeps those whose package is a key in ManufacturerSupport's
     * map; the mapped value becomes the entry's folder. Results are keyed by package name, so a
     * package with several launcher activities gives one entry, the last one scanned.
     * hasPermission is preset from the same two checks the row builder uses.
     */
    private Map<String, SupportedAppEntry> getInstalledSupportedApps() {
        final Map<String, String> folderPackageList = ManufacturerSupport.getSupportedAndroidDataPackageNames();
        final Map<String, SupportedAppEntry> installedApps = new HashMap<>();

        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);

        for (final ResolveInfo resInfo : pkgAppsList) {
            String packageName = resInfo.activityInfo.packageName;
            if (folderPackageList.containsKey(packageName)) {
                SupportedAppEntry appEntry = new SupportedAppEntry(
                        packageName,
                        resInfo.activityInfo.loadLabel(getPackageManager()).toString(),
                        folderPackageList.get(packageName),
                        resInfo.activityInfo.loadIcon(getPackageManager())
                );
                if (FileUtils.canReadAD(appEntry.appFolder.replace("/android", "/sdcard/Android"))
                        || FileAccessSupportUtils.hasPermissionForFolder(appEntry.appFolder))
                    appEntry.hasPermission = true;
                installedApps.put(packageName, appEntry);
            }
        }

        return installedApps;
    }

    /**
     * Non-static inner class holding one supported app's label, icon and folder. hasPermission is
     * a cached flag set during the scan and by updatePermissionStateForEntry, and read by the
     * row's click listener.
     */
    private class SupportedAppEntry {
        String packageName;
        String appName;
        String appFolder;
        Drawable icon;
        boolean hasPermission;

        public SupportedAppEntry(String packageName, String appName, String appFolder, Drawable icon) {
            this.packageName = packageName;
            this.appName = appName;
            this.appFolder = appFolder;
            this.icon = icon;
            // Starts false; getInstalledSupportedApps sets it to true when either access check
            // passes.
            this.hasPermission = false;
        }
    }
}
