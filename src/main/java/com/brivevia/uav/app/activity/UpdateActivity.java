/*
 * Shows an update screen whose text and manual link come from intent extras; tapping the
 * auto-update button downloads the APK named by the intent's data URI and installs it. On Android
 * 8+ the install-from-unknown-sources permission is checked first, and the settings screen is
 * opened when it is missing. The download goes to LegacyFileDownloader first, and DownloadManager
 * handles it when that call returns false. Either path ends in installUpdate, which checks the
 * APK's signing certificates against the installed app and commits a PackageInstaller session
 * whose result returns through onNewIntent. The button, its saved idle label and the registered
 * receiver are shared by these steps, and onUpdateFailed restores the button after any failure.
 */
package com.brivevia.uav.app.activity;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brivevia.uav.app.R;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.core.common.network.LegacyFileDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateActivity extends AppCompatActivity
{
    public static final String EXTRA_MANUAL_LINK = "manualUpdateLink";
    public static final String EXTRA_UPDATE_TEXT = "updateText";

    public static final String TAG = "UpdateActivity";

    Button downloadUpdate;
    private BroadcastReceiver registeredReceiver;
    private ActivityResultLauncher<Intent> installPermissionLauncher;
    private static final String PACKAGE_INSTALLED_ACTION = "com.brivevia.uav.SESSION_API_PACKAGE_INSTALLED";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update);

        OnBackPressedCallback backCallback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                backToIntro();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // The update URI comes from the intent's data, not an extra, and the click and permission
        // lambdas below both capture it.
        Uri updateUrl = getIntent().getData();

        if (updateUrl == null) {
            backToIntro();
        }

        // Continues the download once the user returns from the install-permission settings screen.
        installPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The settings screen's result code is not read; instead the permission is
                    // queried again, so returning without granting it only shows a toast.
                    if (AndroidVersionExtensions.isAndroid8Plus()) {
                        PackageManager pm = getPackageManager();
                        if (!pm.canRequestPackageInstalls()) {
                            Toast.makeText(UpdateActivity.this,
                                    LocalizationHelper.get(UpdateActivity.this, R.string.update_error_permission_denied),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        downloadUpdate(getApplicationContext(), getString(R.string.download_update_notification_title),
                                getString(R.string.download_update_notification_description), updateUrl, this::installUpdate);
                    }
                });

        String manualUpdateLink = getIntent().getStringExtra(EXTRA_MANUAL_LINK);
        TextView updateUrlTextView = (TextView) findViewById(R.id.version_update_url);
        updateUrlTextView.setText(manualUpdateLink);

        String updateText = getIntent().getStringExtra(EXTRA_UPDATE_TEXT);
        TextView updateTextTextView = (TextView) findViewById(R.id.version_update_text);
        updateTextTextView.setText(updateText);

        downloadUpdate = (Button) findViewById(R.id.btnAutoupdate);
        // Remember the button's designed idle label so onUpdateFailed can restore it.
        idleButtonLabel = downloadUpdate.getText();
        downloadUpdate.setOnClickListener(view -> checkAndRequestInstallPermission(updateUrl));

        Button noUpdate = (Button) findViewById(R.id.btnNoUpdate);
        noUpdate.setOnClickListener(view -> backToIntro());
    }

    private void backToIntro() {
        Intent intent = new Intent(UpdateActivity.this, IntroActivity.class);
        intent.putExtra("goToNavigation", true);
        startActivity(intent);
        finish();
    }

    private void addApkToInstallSession(Uri uri, PackageInstaller.Session session) throws IOException {
        Log.d(TAG, "Adding apk " + uri.toString() + " to session ... ");

        // Both streams are closed by try-with-resources before installUpdate commits the session.
        // An offset of 0 with length -1 tells the session that the total size is unknown.
        try (OutputStream packageOutputStream = session.openWrite("package", 0, -1);
             InputStream fileInputStream = getContentResolver().openInputStream(uri)) {
            if(fileInputStream != null) {
                byte[] buffer = new byte[16384]; // 16 KB buffer
                int n;
                // read returns -1 only at end of stream, so the loop copies every chunk, including
                // short final ones, until then.
                while ((n = fileInputStream.read(buffer)) >= 0) {
                    packageOutputStream.write(buffer, 0, n);
                }
            }
            else {
                throw new IOException("Cannot open " + uri);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (PACKAGE_INSTALLED_ACTION.equals(intent.getAction())) {
            // A missing status extra defaults to -1, which is also the value of
            // STATUS_PENDING_USER_ACTION, so both take the confirmation branch.
            final int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1);
            if (status == -1) {
                // The user has to confirm the install.
                Intent confirmIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);

                if (confirmIntent != null) {
                    Log.d(TAG, "Launching confirmation activity for install...");
                    // --- Add the FLAG_ACTIVITY_NEW_TASK flag ---
                    confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(confirmIntent);
                } else {
                    Log.w(TAG, "STATUS_PENDING_USER_ACTION received, but confirmIntent is null. Cannot proceed.");
                }

            } else if (status == PackageInstaller.STATUS_SUCCESS) {
                // On success only a toast is shown; the activity stays open.
                Toast.makeText(this, LocalizationHelper.get(UpdateActivity.this, R.string.update_success_install), Toast.LENGTH_SHORT).show();
                Log.d(TAG, "Install succeeded!");
            } else {
                String msg = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                Log.e(TAG, "Install failed: " + msg);
                backToIntro();
            }
        } else {
            super.onNewIntent(intent); // Handle other new intents if necessary
        }
    }

    public void downloadUpdate(Context context, String title, String desc, Uri fileUri, ValueCallback<Uri> callback)
    {
        final File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadsDir == null) {
            // External storage unavailable — nowhere safe to write the update.
            backToIntro();
            return;
        }
        // The button stays disabled for the whole download and install, so a second tap cannot
        // start a parallel download; only onUpdateFailed enables it again.
        downloadUpdate.setText(R.string.downloading);
        downloadUpdate.setEnabled(false);

        // The last path segment of the source URI, including its leading slash, is appended to the
        // directory. For example, a URI ending in /files/app.apk with directory /x/Download gives
        // /x/Download/app.apk.
        final String filePath = downloadsDir.getAbsolutePath() + fileUri.toString().substring(fileUri.toString().lastIndexOf('/'));
        final Uri fileDownloadUri = Uri.parse("file://" + filePath);
        Log.d(TAG, "Update to be downloaded as " + fileDownloadUri.toString());
        final File destination = new File(filePath);
        // Any older file with the same name is removed before either downloader writes to that
        // path.
        if (destination.exists()) {
            destination.delete();
        }

        // Try the trusted-client downloader first; when it does not take the download,
        // fall back to the system DownloadManager.
        final String progressLabel = getString(R.string.downloading);
        // A true return means the downloader has taken the job and its three callbacks report
        // progress, completion and errors; false falls through to DownloadManager.
        if (LegacyFileDownloader.downloadIfNeeded(
                fileUri.toString(),
                destination,
                percent -> {
                    // Progress: (re)set the label so it is readable mid-download (reset on every update).
                    if (percent != null && percent >= 0)
                        downloadUpdate.setText(progressLabel + " " + percent + "%");
                },
                completedApk -> {
                    Log.d(TAG, "Download complete (trusted client) - installing...");
                    // With a null callback the download still completes but nothing is installed.
                    if (callback != null) {
                        callback.callback(fileDownloadUri);
                    }
                },
                error -> {
                    Log.w(TAG, "Trusted-client download failed", error);
                    // A missing error or message adds an empty detail, so the toast shows only the
                    // localized reason.
                    onUpdateFailed(R.string.common_error_download_failed,
                            error != null && error.getMessage() != null ? error.getMessage() : "");
                })) {
            return;
        }

        final DownloadManager.Request request = new DownloadManager.Request(fileUri);
        request.setDescription(desc);
        request.setTitle(title);
        request.setDestinationUri(fileDownloadUri);

        final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is captured by the receiver below so it reacts only to this download's
        // completion.
        final long downloadId = manager.enqueue(request);
        Log.d(TAG, "Enqueued DownloadManager download id " + downloadId + " for " + fileDownloadUri);

        // The download continues in the system background (notification bar).
        android.widget.Toast.makeText(this,
                LocalizationHelper.get(this, R.string.update_info_background_download),
                android.widget.Toast.LENGTH_LONG).show();

        registeredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent)
            {
                final long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // verify that the broadcasted download was the one requested
                if(extraDownloadId != downloadId) {
                    Log.d(TAG, "Ignoring DOWNLOAD_COMPLETE for another download: " + extraDownloadId);
                    return;
                }

                // The receiver unregisters itself once its download is seen and clears the field,
                // so onDestroy does not unregister it a second time.
                unregisterReceiver(this);
                registeredReceiver = null;

                // A DOWNLOAD_COMPLETE broadcast fires on success, failure, AND user cancel —
                // query the status before trusting it, and delete the file of a failed download.
                final String failure = describeDownloadFailure(manager, downloadId);
                // On failure the partial file is deleted and the button is restored; the install
                // callback is not called.
                if (failure != null) {
                    Log.w(TAG, "Update download did not succeed: " + failure);
                    if (destination.exists()) {
                        destination.delete();
                    }
                    onUpdateFailed(R.string.common_error_download_failed, failure);
                    return;
                }

                Log.d(TAG, "Download complete - installing " + fileDownloadUri);
                if (callback != null) {
                    callback.callback(fileDownloadUri);
                }
            }
        };

        // The receiver stays registered until its matching broadcast arrives or the activity is
        // destroyed.
        ContextCompat.registerReceiver(
            this,
            registeredReceiver,
            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        );
    }

    /** @return null when the download succeeded, otherwise a human-readable failure reason. */
    private static String describeDownloadFailure(DownloadManager manager, long downloadId) {
        // The query is filtered to this one id. A null cursor is handled before moveToFirst, and
        // try-with-resources closes the cursor on every return.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor == null || !cursor.moveToFirst()) {
                return "download record missing (cancelled?)";
            }
            // getColumnIndexOrThrow throws if the column is absent; the catch below turns that
            // into a "status query failed" reason.
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                return null;
            }
            int reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
            // The reason is built from DownloadManager's raw numeric status and reason codes,
            // without any mapping to text.
            return "status " + status + ", reason " + reason;
        } catch (Exception e) {
            return "status query failed: " + e.getMessage();
        }
    }

    /** Restores the tappable button state after a failed/aborted download, plus a toast. */
    private void onUpdateFailed(int reasonResId, String detail) {
        downloadUpdate.setEnabled(true);
        // Restores the label saved in onCreate, which replaces any progress or "installing" text.
        downloadUpdate.setText(idleButtonLabel);
        // The localized reason and the detail are joined with no separator.
        android.widget.Toast.makeText(this,
                LocalizationHelper.get(this, reasonResId) + detail,
                android.widget.Toast.LENGTH_LONG).show();
    }

    /**
     * Set in onCreate before any click can reach onUpdateFailed.
     */
    private CharSequence idleButtonLabel;

    /** @return true when the archive is this app's package, signed with the same certificates as the installed app. */
    private boolean isSignedLikeInstalledApp(String apkPath) {
        // The archive must parse, report signatures and carry this app's package name. Its
        // signatures are then compared as sets with the installed app's, so order and duplicates
        // do not matter. An installed app with no signatures gives false.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                        .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the installed package counts as a mismatch.
            return false;
        }
    }

    public void installUpdate(Uri fileDownloadUri)
    {
        downloadUpdate.setText(R.string.installing);

        PackageInstaller.Session session = null;
        try {
            Log.d(TAG, "Starting install process...");
            String apkPath = fileDownloadUri.getPath();
            // A null path or a signature mismatch is turned into an IOException, so it goes
            // through the same abandon and report path as installer errors.
            if (apkPath == null || !isSignedLikeInstalledApp(apkPath)) {
                throw new IOException("Update package does not match the installed app's signature");
            }
            PackageInstaller packageInstaller = getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);

            // createSession and openSession can throw IOException, which the catch below handles;
            // session stays null if openSession never returns.
            int sessionId = packageInstaller.createSession(params);
            session = packageInstaller.openSession(sessionId);

            addApkToInstallSession(fileDownloadUri, session);

            // The install result is delivered to onNewIntent.
            Intent intent = new Intent(this, UpdateActivity.class);
            intent.setAction(PACKAGE_INSTALLED_ACTION);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_MUTABLE);

            // commit returns at once; the outcome arrives later as a PACKAGE_INSTALLED_ACTION
            // intent.
            session.commit(pendingIntent.getIntentSender());
        } catch (IOException | RuntimeException ex) {
            Log.e(TAG, "Couldn't install package", ex);

            // Abandoning discards the partly written session. RuntimeExceptions from it are
            // swallowed so the failure toast is still shown.
            if (session != null) {
                try {
                    session.abandon();
                } catch (RuntimeException ignored) {}
            }
            // When the exception has no message, its simple class name is shown instead.
            onUpdateFailed(R.string.update_error_install_failed,
                    ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName());
        } finally {
            // close runs after both commit and failure; it releases this handle to the session.
            if (session != null) {
                try {
                    session.close();
                } catch (RuntimeException ignored) {}
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The receiver is still registered here only if its DownloadManager download never
        // reported completion; errors from a receiver that is already unregistered are ignored.
        if(registeredReceiver != null) {
            try
            {
                unregisterReceiver(registeredReceiver);
            }
            catch (Exception ex)
            {
                // don't care, receiver seems to be already unregistered
            }
        }
    }

    private void checkAndRequestInstallPermission(Uri updateUrl)
    {
        // From Android 8 on, installs need the per-app unknown-sources permission; older versions
        // start the download straight away.
        if (AndroidVersionExtensions.isAndroid8Plus()) {
            PackageManager pm = getPackageManager();
            if (!pm.canRequestPackageInstalls()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        .setData(Uri.parse("package:" + getPackageName()));
                // The download then continues in the launcher callback set up in onCreate, after
                // the user returns from settings.
                installPermissionLauncher.launch(intent);
                return;
            }
            downloadUpdate(getApplicationContext(), getString(R.string.download_update_notification_title),
                    getString(R.string.download_update_notification_description), updateUrl, this::installUpdate);
        } else {
            downloadUpdate(getApplicationContext(), getString(R.string.download_update_notification_title),
                    getString(R.string.download_update_notification_description), updateUrl, this::installUpdate);
        }
    }
}
