/*
 * Lets the user grant this app read access to the data folder of each installed supported app,
 * using the system folder picker. onCreate fills an info tab with localized help text and builds
 * one row per supported app on a second tab. Tapping a row that lacks access calls
 * requestPermissionFor, which stores the entry in a static map under a new request code and opens
 * the picker. onActivityResult finds the entry by that code and keeps the grant only when the
 * chosen folder is exactly the app's folder. It then refreshes that row and removes the code. The
 * continue button first switches from the info tab to the app tab, and on a second press ends the
 * flow, starting a file sync first when the launching intent asked for one.
 */
package com.brivevia.uav.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.Html;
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

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LegacyEdgeToEdge;
import com.brivevia.uav.app.helper.ManufacturerSupport;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.core.common.ImprovedBulletSpan;
import com.brivevia.uav.core.common.LiTagHandler;
import com.brivevia.uav.core.common.helpers.FileUtils;
import com.brivevia.uav.core.common.models.SupportedAppEntry;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Api30PlusFileAccessActivity extends AppCompatActivity {
    /**
     * Name of a boolean intent extra that onCreate copies into doSync. When it is true,
     * finishPermissionFlow starts a file sync before closing.
     */
    public static final String INTENT_EXTRA_PERFORM_SYNC = "performSync";
    public static final String TAG = "Api30PlusActivity";
    private static final String ANDROID_DOCID = "primary:Android/data";
    /**
     * Authority of the external-storage documents provider. getFolderUri builds both the picker's
     * start location and the expected tree URI under it.
     */
    private static final String DOC_AUTHORITY = "com.android.externalstorage.documents";
    /**
     * Request code for the manage-all-files result in onActivityResult. Picker request codes start
     * at 1 and only grow, so they stay apart from this value.
     */
    private static final int ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE = 0;
    /**
     * Next request code for a picker launch. It is static, so it keeps counting up across
     * instances of this activity, and each launch takes a new value.
     */
    private static int REQUEST_CODE = 1;
    /**
     * Picker launches that are still waiting for a result, keyed by request code. The map is
     * static and can outlive the activity instance that put an entry in, which is why
     * onActivityResult goes through currentEntryFor.
     */
    private static Map<Integer, SupportedAppEntry> requestCodes = new HashMap<>();
    /**
     * Row view for each entry shown in the list. The icon updates use this map, and
     * currentEntryFor searches its keys by package name.
     */
    private Map<SupportedAppEntry, View> appEntryViews = new HashMap<>();
    private LinearLayout appList;
    private FrameLayout infoPanel;
    private FrameLayout permissionsPanel;
    private TabLayout tabLayout;
    /**
     * Row whose granted and not-granted icons updateExternalFileManagementPermissionEntry toggles,
     * based on the manage-all-files permission.
     */
    private View externalFileManagementEntry;
    /**
     * Copied from the intent extra in onCreate. It is false when there is no intent or no extra.
     */
    private boolean doSync = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api32_file_access);
        LegacyEdgeToEdge.applySystemBarInsets(this);
        Map<Integer, Integer> viewLocalization = new HashMap<>();
        viewLocalization.put(R.id.tab_info, R.string.tab_info_text);
        viewLocalization.put(R.id.tab_app_packages, R.string.tab_app_packages_text);
        viewLocalization.put(R.id.continue_to_main_activity, R.string.app_api32_button_continue);
        viewLocalization.put(R.id.remove_all_permissions, R.string.app_api32_button_remove_permissions);
        // Sets the text of the two tabs and the two buttons, using a map from view id to string
        // resource.
        ViewLocalizationHelper.localizeViews(findViewById(android.R.id.content), this, viewLocalization);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        doSync = getIntent() != null ? getIntent().getBooleanExtra(INTENT_EXTRA_PERFORM_SYNC, false) : false;

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPermissionFlow();
            }
        });

        Button continueToMainButton = findViewById(R.id.continue_to_main_activity);
        // On the info tab (position 0), a press selects the app tab and saves the detected package
        // names. On any other tab it ends the flow.
        continueToMainButton.setOnClickListener(view -> {
            if (tabLayout.getSelectedTabPosition() == 0) {
                tabLayout.getTabAt(1).select();
                updateAppPackageList();
            } else {
                finishPermissionFlow();
            }
        });

        infoPanel = findViewById(R.id.info_tab_content);
        permissionsPanel = findViewById(R.id.permissions_tab_content);
        tabLayout = findViewById(R.id.tablayout_app_permissions);
        appList = findViewById(R.id.supported_app_list);

        TextView contentInfo = findViewById(R.id.content_info);
        String infoText = LocalizationHelper.get(this, R.string.content_info_text);
        // On API 33 and higher, a second paragraph with a help link is added to the info text.
        if (Build.VERSION.SDK_INT >= 33) {
            //Android 13 or newer
            infoText += LocalizationHelper.get(this, R.string.content_info_text_13_plus, "https://help.example/wiki/Help/Granting+Permissions+in+Android+13+and+14");
        }
        Spanned spanned = null;
        // API 24 and higher parse the combined text in legacy mode. The older path parses only the
        // base text, with LiTagHandler handling list items.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(infoText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(LocalizationHelper.get(this, R.string.content_info_text), null, new LiTagHandler());
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Swaps each bullet span for an ImprovedBulletSpan over the same start and end, so the
        // list items keep their range but change how the bullet is drawn.
        for (BulletSpan span : builder.getSpans(0, builder.length(), BulletSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new ImprovedBulletSpan(8, 2, 0), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentInfo.setText(builder);
        Linkify.addLinks(contentInfo, Linkify.ALL);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both panels are hidden first, so only the panel for the selected position shows.
                // A position other than 0 or 1 leaves both hidden.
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
        buildSupportedAppList();
    }

    /**
     * Saves the package names of the currently installed supported apps in the settings. This runs
     * when the user moves past the info tab.
     */
    private void updateAppPackageList() {
        Set<String> packages = FileAccessSupportUtils.getInstalledSupportedApps().keySet();
        AppSettings.setDetectedAppPackages(packages);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TEST", "Got activity result for " + (data != null ? data.getData() : " n/a"));
        if (requestCodes.containsKey(requestCode)) {
            SupportedAppEntry entry = requestCodes.get(requestCode);
            // appFolder has the form handled by getFolderUri, for example "/Android/data/com.Pkg".
            String appFolder = requestCodes.get(requestCode).appFolder;
            Log.d(TAG, "Got activity result for " + (data != null ? data.getData() : " n/a") + " with result code " + resultCode);

            if (resultCode == Activity.RESULT_OK) {
                //check if user has picked the correct folder. if wrong folder - show popup explaining the user should select correct folder
                Uri requiredFolder = getFolderUri(appFolder, true);
                boolean isRequiredFolder = requiredFolder.equals(data.getData());   //check if user has selected the required folder
                Log.d(TAG, "User approved folder permission, check if same folder\nuser approved:\n\t" + data.getData() + " \nrequired folder was:\n\t" + requiredFolder + "\nMatch: " + isRequiredFolder);
                if (isRequiredFolder) {
                    // Makes the read grant persist so that it remains after the app or device
                    // restarts. A wrongly picked folder is never persisted.
                    getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    //incorrect folder was selected
                    String permissionMessage = LocalizationHelper.get(this, R.string.app_permission_file_access_wrong_folder_message);
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionMessage += LocalizationHelper.get(this, R.string.app_permission_file_access_wrong_folder_message_android13_end);
                    }
                    Util.showStandardPopup(this, permissionsPanel,
                            LocalizationHelper.get(this, R.string.app_permission_file_access_wrong_folder_title),
                            permissionMessage);
                }
            }
            if (!FileAccessSupportUtils.hasPermissionForFolder(appFolder)) {
                Log.d(TAG, "Permission not granted.");
            } else {
                Log.d(TAG, "Permission successfully granted.");
            }
            // The stored entry may belong to an earlier instance of this activity, so its own row
            // is not in appEntryViews. Looking it up again by package name reaches the row shown
            // now.
            updatePermissionStateForEntry(currentEntryFor(entry));
            // Removing the code makes each result handled once and keeps the static map from
            // growing.
            requestCodes.remove(requestCode);
        } else if (requestCode == ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE) {
            Log.d(TAG, "Processing permission for ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE");
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "Permission successfully granted.");
            } else {
                Log.d(TAG, "Permission not granted.");
            }
            updateExternalFileManagementPermissionEntry();
        } else {
            // Any code that is neither a pending picker request nor 0 goes to the default
            // handling.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Called from the toolbar's back button and from the continue button on the app tab.
     */
    protected void finishPermissionFlow() {
        if (doSync) {
            FileSyncManager.doSync(getApplicationContext());
        }
        finish();
    }

    /**
     * Sets the row's icons and the entry's hasPermission flag from the current folder grant. The
     * row's click listener reads that flag, so a row that was granted later no longer opens the
     * picker. An entry without a row is logged and skipped.
     */
    private void updatePermissionStateForEntry(SupportedAppEntry e) {
        Log.d(TAG, "Updating entry for " + e.packageName);
        View entryView = appEntryViews.get(e);
        if (entryView == null) {
            Log.d(TAG, "Could not find view for " + e.packageName);
            return;
        }
        ImageView entryGranted = entryView.findViewById(R.id.app_permission_granted);
        ImageView entryNotGranted = entryView.findViewById(R.id.app_permission_not_granted);
        if (!FileAccessSupportUtils.hasPermissionForFolder(e.appFolder)) {
            entryGranted.setVisibility(View.INVISIBLE);
            entryNotGranted.setVisibility(View.VISIBLE);
            e.hasPermission = false;
        } else {
            entryGranted.setVisibility(View.VISIBLE);
            entryNotGranted.setVisibility(View.INVISIBLE);
            e.hasPermission = true;
        }
    }

    /**
     * Matches on packageName rather than object identity. If nothing matches it returns e itself,
     * and updatePermissionStateForEntry then finds no row and returns.
     */
    private SupportedAppEntry currentEntryFor(SupportedAppEntry e) {
        for (SupportedAppEntry current : appEntryViews.keySet()) {
            if (current.packageName.equals(e.packageName)) {
                return current;
            }
        }
        return e;
    }

    /**
     * Shows the granted icon only while the manage-all-files permission is held.
     */
    private void updateExternalFileManagementPermissionEntry() {
        ImageView entryGranted = externalFileManagementEntry.findViewById(R.id.app_permission_granted);
        ImageView entryNotGranted = externalFileManagementEntry.findViewById(R.id.app_permission_not_granted);
        if (!FileUtils.isManageStoragePermissionGranted(this)) {
            entryGranted.setVisibility(View.INVISIBLE);
            entryNotGranted.setVisibility(View.VISIBLE);
        } else {
            entryGranted.setVisibility(View.VISIBLE);
            entryNotGranted.setVisibility(View.INVISIBLE);
        }
    }

    private void updatePermissionStateForAllEntries() {
        updateExternalFileManagementPermissionEntry();
        for (SupportedAppEntry entry : appEntryViews.keySet()) {
            Log.d(TAG, "Updating entry for " + entry.packageName);
            updatePermissionStateForEntry(entry);
        }
    }

    /**
     * Clears the list, then adds one row per non-null installed entry and records it in
     * appEntryViews.
     */
    private void buildSupportedAppList() {
        Map<String, SupportedAppEntry> entries = FileAccessSupportUtils.getInstalledSupportedApps();
        appList.removeAllViews();

        for (String packageName : entries.keySet()) {
            SupportedAppEntry e = entries.get(packageName);
            if (e != null) {
                View view = buildSupportedAppEntryView(e, false);
                appEntryViews.put(e, view);
                appList.addView(view);
            }
        }

        //fix to inflate content height
        LinearLayout appList = findViewById(R.id.supported_app_list);
        //the following three lines convert 64dp to px...
        int heightInDp = 64;
        // Converts 64 dp to pixels for the current density, for example 128 px at density 2.0. The
        // cast truncates any fraction.
        int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp, getResources().getDisplayMetrics());
        int widthInPixels = getResources().getDisplayMetrics().widthPixels;
        // Apply the fixed height to each child view
        for (int i = 0; i < appList.getChildCount(); i++) {
            View view = appList.getChildAt(i);
            // The rows were inflated without a parent, so addView gave them default LinearLayout
            // params, which makes this cast hold.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = heightInPixels;
            params.width = widthInPixels; // Use the full screen width
            view.setLayoutParams(params);
        }

        // Ensure LinearLayout is properly measured
        appList.post(() -> {
            appList.requestLayout();
            appList.invalidate();
        });


    }

    /**
     * With isSpecialPermission false, as in buildSupportedAppList, the first condition is always
     * true, so the icons depend only on the folder grant. The string replace is case-sensitive:
     * "/android/data/x" becomes "/sdcard/Android/data/x", but "/Android/data/x" stays unchanged.
     */
    private View buildSupportedAppEntryView(SupportedAppEntry e, Boolean isSpecialPermission) {
        View view = View.inflate(this, R.layout.ap32_permission_app_entry, null);
        Map<Integer, Integer> viewLocalization = new HashMap<>();
        viewLocalization.put(R.id.app_name, R.string.common_label_app_name);
        viewLocalization.put(R.id.error_message, R.string.common_label_error_incorrect_folder);
        viewLocalization.put(R.id.folder, R.string.common_label_folder_example);
        ViewLocalizationHelper.localizeViews(view, this, viewLocalization);

        ImageView appIcon = view.findViewById(R.id.app_icon);
        ImageView appGranted = view.findViewById(R.id.app_permission_granted);
        ImageView appNotGranted = view.findViewById(R.id.app_permission_not_granted);
        TextView appName = view.findViewById(R.id.app_name);
        TextView folder = view.findViewById(R.id.folder);
        appName.setText(e.appName);
        appIcon.setImageDrawable(e.icon);
        folder.setText(e.appFolder);
        //first try MANAGE_EXTERNAL_STORAGE check
        if ((!isSpecialPermission || !FileUtils.isManageStoragePermissionGranted(this)
                || !FileUtils.canReadAD(e.appFolder.replace("/android", "/sdcard/Android")))
                && !FileAccessSupportUtils.hasPermissionForFolder(e.appFolder)
        ) {
            appGranted.setVisibility(View.INVISIBLE);
            appNotGranted.setVisibility(View.VISIBLE);
        } else {
            appGranted.setVisibility(View.VISIBLE);
            appNotGranted.setVisibility(View.INVISIBLE);
        }
        // The listener is attached only when the row has no grant at build time. It then checks
        // hasPermission again at tap time.
        if(!FileAccessSupportUtils.hasPermissionForFolder(e.appFolder)) {
            view.setOnClickListener(clickedView -> {
                if (!e.hasPermission) {
                    requestPermissionFor(e);
                }
            });
        }

        // The error text and the folder path are built but always hidden in this row.
        TextView errorMessage = view.findViewById(R.id.error_message);
        errorMessage.setVisibility(View.GONE);
        folder.setVisibility(View.GONE);
        return view;
    }

    private View buildExternalFileManagementEntryView(Boolean isSpecialPermission) {
        View view = View.inflate(this, R.layout.ap32_permission_app_entry, null);
        Map<Integer, Integer> viewLocalization = new HashMap<>();
        viewLocalization.put(R.id.app_name, R.string.common_label_app_name);
        viewLocalization.put(R.id.error_message, R.string.common_label_error_incorrect_folder);
        viewLocalization.put(R.id.folder, R.string.common_label_folder_example);
        ViewLocalizationHelper.localizeViews(view, this, viewLocalization);

        ImageView appIcon = view.findViewById(R.id.app_icon);
        ImageView appGranted = view.findViewById(R.id.app_permission_granted);
        ImageView appNotGranted = view.findViewById(R.id.app_permission_not_granted);
        TextView appName = view.findViewById(R.id.app_name);
        TextView folder = view.findViewById(R.id.folder);
        appName.setText(LocalizationHelper.get(this, R.string.file_access_legacy_apps));
        Map<String, String> nonAndroidDataFolders = ManufacturerSupport.getSupportedNonAndroidDataPackageNames();
        StringBuilder accessibleFolders = new StringBuilder();
        if (isSpecialPermission) {
            for (Map.Entry<String, String> entry : nonAndroidDataFolders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (FileUtils.doesFolderExist(value) && FileUtils.canReadAD("/sdcard/" + value)) {
                    if(!accessibleFolders.toString().isEmpty()) {
                        accessibleFolders.append("\n");
                    }
                    accessibleFolders.append(value);
                    Log.d(TAG, "Non Android Data directory - Key: " + key + ", Value: " + value);
                }
            }
            appGranted.setVisibility(View.VISIBLE);
            appNotGranted.setVisibility(View.INVISIBLE);
        } else {
            for (Map.Entry<String, String> entry : nonAndroidDataFolders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (FileAccessSupportUtils.doesUriFolderExists(value)) {
                    if(!accessibleFolders.toString().isEmpty()) {
                        accessibleFolders.append(", ");
                    }
                    accessibleFolders.append(value);
                    Log.d(TAG, "Non Android Data directory - Key: " + key + ", Value: " + value);
                }
            }

            appGranted.setVisibility(View.INVISIBLE);
            appNotGranted.setVisibility(View.VISIBLE);
        }

        folder.setVisibility(View.GONE);
        folder.setText(accessibleFolders);
        return view;
    }

    /**
     * Opens the folder picker at the app's folder, using a plain document URI as the initial
     * location. The two SHOW_ADVANCED extras ask the picker to show device storage.
     */
    private void requestPermissionFor(SupportedAppEntry supportedAppEntry) {
        Uri parsedUri = getFolderUri(supportedAppEntry.appFolder, false);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

        intent.putExtra("android.provider.extra.SHOW_ADVANCED", true);
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        intent.putExtra(Intent.EXTRA_TITLE, LocalizationHelper.get(this, R.string.app_permission_file_access_dialog_title));
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, parsedUri);
        Log.d(TAG, "Requesting permission for " + parsedUri);
        // The entry is stored before launching so that onActivityResult can find it. The counter
        // is advanced afterwards so the next launch gets a new code.
        requestCodes.put(REQUEST_CODE, supportedAppEntry);
        startActivityForResult(intent, REQUEST_CODE);
        REQUEST_CODE++;
    }

    /**
     * Maps "/android", in any case, to the primary-volume prefix and keeps the rest of the path as
     * is. For example, "/Android/data/com.Pkg" becomes "primary:Android/data/com.Pkg".
     */
    private Uri getFolderUri(String folder, boolean buildTree) {
        String uriString = folder.replaceAll("(?i)/android", "primary:Android");
        // The tree form is compared with what the picker returns. The plain document form only
        // sets where the picker opens.
        if(buildTree) {
            return DocumentsContract.buildTreeDocumentUri(DOC_AUTHORITY, uriString);
        } else {
            return DocumentsContract.buildDocumentUri(DOC_AUTHORITY, uriString);
        }
    }
}
