/*
 * Runs a one-screen permission flow on Android 11 and later that gets either all-files access or a
 * persisted read grant on the primary volume's Android/data tree, then finishes. onCreate reads
 * three boolean extras and then opens the all-files settings screen, shows an explanation popup
 * that leads to the folder picker, or finishes at once. Every result comes back through
 * onActivityResult into handlePermissionForAndroidFolderResult, which checks the picked folder,
 * offers retry popups, and ends in onUserConfirm or onUserSkip. Those two write the AppSession
 * skipped flag that later runs read, and both end in finishPermissionFlow.
 */
package com.brivevia.uav.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.helpers.FileUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class AndroidDataPermissionActivity extends AppCompatActivity {
    public final static String TAG = "DataPermission";
    private static final int SDK_VERSION = 30;
    private static final String EXTERNAL_STORAGE_PROVIDER_AUTHORITY = "com.android.externalstorage.documents";
    private static final String ANDROID_DOCID = "primary:Android/data";
    /**
     * Request codes 1 and 2 both come back from the folder picker; only 2 skips the "rejected"
     * popup, so a user who cancels the picker twice goes straight to onUserSkip. Code 3 marks a
     * return from the all-files settings screen.
     */
    private static final int ANDROID_FOLDER_PERMISSION_CODE = 1;
    private static final int ANDROID_FOLDER_PERMISSION_RETRY_CODE = 2;
    private static final int ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE = 3;
    public static final String INTENT_EXTRA_ASK_TO_ENABLE_AUTOSYNC = "askToEnableAutoSync";
    public static final String INTENT_EXTRA_FORCE_REQUEST = "forceRequest";
    public static final String INTENT_EXTRA_PERFORM_SYNC = "performSync";
    /**
     * Document Uri for the Android/data folder, passed to the picker only as its starting
     * location.
     */
    private static final Uri androidUri = DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_PROVIDER_AUTHORITY, ANDROID_DOCID);
    /**
     * Tree form of the same document id; gotAndroidFolderPermission compares persisted grants
     * against this exact Uri.
     */
    private static final Uri androidTreeUri = DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_PROVIDER_AUTHORITY, ANDROID_DOCID);
    /**
     * Each of these three flags is set from the launching intent in onCreate and is false when the
     * extra or the intent is missing.
     */
    private boolean forceRequest;
    private boolean doSync = false;
    private boolean askToEnableAutoSync = false;

    public static void getPermissionForAndroidFolder(Activity act) {
        getPermissionForAndroidFolder(act, ANDROID_FOLDER_PERMISSION_CODE);
    }

    /**
     * Opens the system folder picker on the primary storage volume, starting at Android/data; the
     * chosen tree arrives in act's onActivityResult under the given code. When act is this
     * activity, that lands in handlePermissionForAndroidFolderResult.
     */
    public static void getPermissionForAndroidFolder(Activity act, int code) {
        StorageManager sm = (StorageManager) act.getSystemService(STORAGE_SERVICE);
        StorageVolume sv = sm.getPrimaryStorageVolume();
        Intent intent = sv.createOpenDocumentTreeIntent();
        Uri androidUri = AndroidDataPermissionActivity.androidUri;
        Log.d(TAG, "AndroidURI:" + androidUri);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, androidUri);
        act.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_data_permission);
        // On older systems this returns before the extras are read, so doSync is still false and
        // finishPermissionFlow finishes without syncing.
        if (!AndroidVersionExtensions.isAndroid11Plus()) {
            Log.e(TAG, "AndroidDataPermissionActivity called on device with SDK " + Build.VERSION.SDK_INT + " which is < 30 - should not happen...");
            finishPermissionFlow();
            return;
        }
        this.doSync = getIntent() != null ? getIntent().getBooleanExtra(INTENT_EXTRA_PERFORM_SYNC, false) : false;
        this.forceRequest = getIntent() != null ? getIntent().getBooleanExtra(INTENT_EXTRA_FORCE_REQUEST, false) : false;
        this.askToEnableAutoSync = getIntent() != null ? getIntent().getBooleanExtra(INTENT_EXTRA_ASK_TO_ENABLE_AUTOSYNC, false) : false;

        // should use "Manage all files" if needed
        if (FileAccessSupportUtils.doWeNeedAllFileAccessPermission(this.forceRequest)) {
            // by pass android data
            Intent intent = new Intent();
            // Sends the user to the system page for this package's all-files access; the answer is
            // read on return under request code 3, not from the result code.
            intent.setAction(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.fromParts("package", this.getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE);
            Log.d(TAG, "Started activity for all files access");

        }
        else if (doWeNeedAndroidDataAccessSupport()) {
            // should only use "android data" permission
            showAndroidDataPermissionPopup();
        }
        else {
            // no access needed...
            if (FileAccessSupportUtils.IsAllFileAccessOrDataAccessSupportMissing(this, "", false))
                Log.d(TAG, "AndroidURI not starting permission popup: AndroidURI IsDataAccessSupportMissing() is true");
            else
                Log.d(TAG, "AndroidURI not starting permission popup: AndroidURI IsDataAccessSupportMissing() is false");
            // This branch only logs which condition stopped the popup; the flow ends right after
            // either way.
            if (gotAndroidFolderPermission())
                Log.d(TAG, "AndroidURI not starting permission popup: AndroidURI gotAndroidFolderPermission() is true");
            else
                Log.d(TAG, "AndroidURI not starting permission popup: AndroidURI gotAndroidFolderPermission() is false");
            finishPermissionFlow();
        }
    }

    /**
     * The popup is needed only when all three conditions hold. For example, with forceRequest
     * false and a stored skipped flag of true, mustRequest is false, so this returns false even
     * when access is missing and no grant exists.
     */
    private boolean doWeNeedAndroidDataAccessSupport() {
        boolean wantedDataMissing = FileAccessSupportUtils.IsAllFileAccessOrDataAccessSupportMissing(this, "AndroidDataPermissionActivity onCreate", this.forceRequest);
        boolean gotAccess = this.gotAndroidFolderPermission();
        boolean mustRequest = this.forceRequest || !AppSession.getAndroidDataPermissionSkipped();
        return (wantedDataMissing && !gotAccess && mustRequest);
    }

    /**
     * The result is handled before calling super, so the popups or finish() it triggers start from
     * this activity's own state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult with code " + requestCode);
        handlePermissionForAndroidFolderResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scans the persisted Uri grants for a read grant on exactly androidTreeUri; a grant on a
     * parent or child tree does not match, and an empty list gives false.
     */
    public boolean gotAndroidFolderPermission() {
        boolean gotPermission = false;
        for (UriPermission p : getContentResolver().getPersistedUriPermissions()) {
            if (p.getUri().equals(androidTreeUri) && p.isReadPermission()) {
                gotPermission = true;
                break;
            }
        }
        return gotPermission;
    }

    private void showAndroidDataPermissionPopup() {
        showAndroidDataPermissionPopup(getWindow().getDecorView());
    }

    /**
     * Single exit point for every path through the flow; the sync runs only when the launching
     * intent asked for it.
     */
    protected void finishPermissionFlow() {
        // sync and finish activity
        if (this.doSync)
            FileSyncManager.doSync(getApplicationContext());
        finish();
    }

    /**
     * The labels and callbacks are keyed by view ids in the popup layout. OK opens the picker with
     * code 1. Skip shows the rejected popup, whose answer either opens the picker again with the
     * retry code or records the skip.
     */
    protected void showAndroidDataPermissionPopup(final View parentView) {
        Map<Integer, String> labels = new HashMap<>();
        labels.put(R.id.message, getString(R.string.app_permission_android_data_message));

        Map<Integer, Util.PopupEventCallback<Integer>> callbacks = new HashMap<>();
        callbacks.put(R.id.ok_button,
                new Util.PopupEventCallback<Integer>() {
                    @Override
                    public boolean callback(Integer param) {
                        AndroidDataPermissionActivity.getPermissionForAndroidFolder(AndroidDataPermissionActivity.this);
                        return true;
                    }
                });

        callbacks.put(R.id.skip_button,
                new Util.PopupEventCallback<Integer>() {
                    @Override
                    public boolean callback(Integer feature) {
                        AndroidDataPermissionActivity.this.showAndroidDataPermissionRejectedPopup(AndroidDataPermissionActivity.this.getWindow().getDecorView(),
                            new ValueCallback<Boolean>() {
                                @Override
                                public void callback(Boolean userAllows) {
                                    if (userAllows) {
                                        AndroidDataPermissionActivity.getPermissionForAndroidFolder(AndroidDataPermissionActivity.this, AndroidDataPermissionActivity.ANDROID_FOLDER_PERMISSION_RETRY_CODE);
                                    }
                                    else {
                                        onUserSkip();
                                    }
                                }
                            });
                        return true;
                    }
                });



        Util.showCustomPopup(this, parentView, R.layout.android_data_permission_alert, labels, callbacks, false, false, null);
    }

    /**
     * Reuses the same popup layout but overrides the title, message and both button texts, turning
     * OK and Skip into Retry and Cancel; each button reports true or false to onUserResponse.
     */
    protected void showAndroidDataPermissionRejectedPopup(View parentView, final ValueCallback<Boolean> onUserResponse) {
        Map<Integer, String> labels = new HashMap<>();
        labels.put(R.id.message, getString(R.string.app_permission_android_data_rejected_message));
        labels.put(R.id.ok_button, "Retry");
        labels.put(R.id.skip_button, "Cancel");
        labels.put(R.id.title, getString(R.string.app_permission_android_data_rejected_title));
        Map<Integer, Util.PopupEventCallback<Integer>> callbacks = new HashMap<>();
        callbacks.put(R.id.ok_button,
                new Util.PopupEventCallback<Integer>() {
                    @Override
                    public boolean callback(Integer param) {
                        onUserResponse.callback(true);
                        return true;
                    }
                });

        callbacks.put(R.id.skip_button,
                new Util.PopupEventCallback<Integer>() {
                    @Override
                    public boolean callback(Integer feature) {
                        onUserResponse.callback(false);
                        return true;
                    }
                });

        Util.showCustomPopup(this, parentView, R.layout.android_data_permission_alert, labels, callbacks, false, false, null);
    }

    /**
     * Same shape as the rejected popup, with the wrong-folder title and message; callers use the
     * boolean to retry with code 2 or to skip.
     */
    protected void showAndroidDataPermissionWrongFolderPopup(View parentView, final ValueCallback<Boolean> onUserResponse) {
        Map<Integer, String> labels = new HashMap<>();
        labels.put(R.id.message, getString(R.string.app_permission_android_data_wrong_folder_message));
        labels.put(R.id.ok_button, "Retry");
        labels.put(R.id.skip_button, "Cancel");
        labels.put(R.id.title, getString(R.string.app_permission_android_data_wrong_folder_title));
        Map<Integer, Util.PopupEventCallback<Integer>> callbacks = new HashMap<>();
        callbacks.put(R.id.ok_button,
                new Util.PopupEventCallback<Integer>() {
                    @Override
                    public boolean callback(Integer param) {
                        onUserResponse.callback(true);
                        return true;
                    }
                });

        callbacks.put(R.id.skip_button,
                new Util.PopupEventCallback<Integer>() {
                    @Override
                    public boolean callback(Integer feature) {
                        onUserResponse.callback(false);
                        return true;
                    }
                });

        Util.showCustomPopup(this, parentView, R.layout.android_data_permission_alert, labels, callbacks, false, false, null);
    }

    /**
     * act is used for the popups' parent view and for relaunching the picker, while the grant is
     * persisted through this activity's content resolver.
     */
    protected void handlePermissionForAndroidFolderResult(Activity act, int requestCode, int resultCode, Intent data) {
        // returning from the "all files access" settings screen
        if (requestCode == ANDROID_PERMISSION_MANAGE_EXTERNAL_STORAGE) {
            // When res is false but Android/data access is still needed, this shows the
            // explanation popup and returns without finishing, because that popup continues the
            // flow. Every other case finishes here.
            FileUtils.canManageAD(this, (res) -> {
                if (!res) {
                    if (doWeNeedAndroidDataAccessSupport()) {
                        showAndroidDataPermissionPopup();
                        return Unit.INSTANCE;
                    }
                    else {
                        // no access needed...
                        if (FileAccessSupportUtils.IsAllFileAccessOrDataAccessSupportMissing(this, "", false))
                            Log.d(TAG, "AndroidURI not starting permission popup: AndroidURI IsDataAccessSupportMissing() is true");
                        else
                            Log.d(TAG, "AndroidURI not starting permission popup: AndroidURI IsDataAccessSupportMissing() is false");
                        if (gotAndroidFolderPermission())
                            Log.d(TAG, "AndroidURI not starting permission popup: AndroidURI gotAndroidFolderPermission() is true");
                        else
                            Log.d(TAG, "AndroidURI not starting permission popup: AndroidURI gotAndroidFolderPermission() is false");
                    }
                }
                finishPermissionFlow();
                return Unit.INSTANCE;
            });
        }

        // The codes are distinct, so this block and the one above never both run for the same
        // result.
        if (requestCode == ANDROID_FOLDER_PERMISSION_CODE || requestCode == ANDROID_FOLDER_PERMISSION_RETRY_CODE) {
            // A cancelled first pick offers one retry; a cancelled retry records the skip straight
            // away.
            if (resultCode != Activity.RESULT_OK) {
                if (requestCode != ANDROID_FOLDER_PERMISSION_RETRY_CODE) {
                    showAndroidDataPermissionRejectedPopup(act.getWindow().getDecorView(),
                            new ValueCallback<Boolean>() {
                                @Override
                                public void callback(Boolean userAllows) {
                                    if (userAllows) {
                                        AndroidDataPermissionActivity.getPermissionForAndroidFolder(act, AndroidDataPermissionActivity.ANDROID_FOLDER_PERMISSION_RETRY_CODE);
                                    } else {
                                        onUserSkip();
                                    }
                                }
                            });
                }
                else {
                    onUserSkip();
                }
                return;
            }

            Uri treeUri = data.getData();
            if (treeUri == null) {
                return;
            }

            // The picked tree must be exactly Android/data, whose path is
            // "/tree/primary:Android/data". Any other folder, such as a subfolder or the volume
            // root, brings up the wrong-folder popup, and its Retry uses code 2.
            if (!treeUri.getPath().equals("/tree/" + ANDROID_DOCID)) {
                showAndroidDataPermissionWrongFolderPopup(act.getWindow().getDecorView(),
                    new ValueCallback<Boolean>() {
                        @Override
                        public void callback(Boolean userAllows) {
                            if (userAllows) {
                                AndroidDataPermissionActivity.getPermissionForAndroidFolder(act, AndroidDataPermissionActivity.ANDROID_FOLDER_PERMISSION_RETRY_CODE);
                            }
                            else{
                                onUserSkip();
                            }
                        }
                    });
                return;
            }
            // Persisting the read grant keeps it across restarts, which is what lets
            // gotAndroidFolderPermission return true on later runs.
            getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            onUserConfirm();
        }
    }

    /**
     * Passes no labels, so the autosync layout's own texts are shown; OK reports true and Skip
     * reports false.
     */
    protected void showEnableAutoSyncPopup(View parentView, final ValueCallback<Boolean> enableAutosyncCallback) {
        Map<Integer, Util.PopupEventCallback<Integer>> callbacks = new HashMap<>();
        callbacks.put(R.id.ok_button,
                new Util.PopupEventCallback<Integer>() {
                    @Override
                    public boolean callback(Integer param) {
                        enableAutosyncCallback.callback(true);
                        return true;
                    }
                });

        callbacks.put(R.id.skip_button,
                new Util.PopupEventCallback<Integer>() {
                    @Override
                    public boolean callback(Integer feature) {
                        enableAutosyncCallback.callback(false);
                        return true;
                    }
                });

        Util.showCustomPopup(this, parentView, R.layout.android_data_autosync_alert, null, callbacks, false, false, null);
    }

    /**
     * Called once access to the Android/data folder has been granted
     */
    private void onUserConfirm() {
        // The prompt appears only when the caller asked for it and auto upload is still off;
        // otherwise the flow ends at once.
        if (this.askToEnableAutoSync && !AppSettings.isAutoUploadEnabled()) {
            // not possible to auto-sync if android data isnt available
            // so ask user if we should enable autoSync
            showEnableAutoSyncPopup(getWindow().getDecorView(), new ValueCallback<Boolean>() {
                @Override
                public void callback(Boolean res) {
                    if (res) {
                        AppSettings.setAutoUploadEnabled(true);
                    }
                    // The skipped flag is cleared whatever the answer, since the folder grant was
                    // obtained either way.
                    AppSession.setAndroidDataPermissionSkipped(false);
                    finishPermissionFlow();
                }
            });
        } else {
            AppSession.setAndroidDataPermissionSkipped(false);
            finishPermissionFlow();
        }
    }

    /**
     * Called when the user declines access to the Android/data folder
     */
    private void onUserSkip() {
        // remember user skips permission
        AppSession.setAndroidDataPermissionSkipped(true);
        // With the skipped flag set, doWeNeedAndroidDataAccessSupport returns false on later runs
        // unless forceRequest is passed.
        finishPermissionFlow();
    }

}
