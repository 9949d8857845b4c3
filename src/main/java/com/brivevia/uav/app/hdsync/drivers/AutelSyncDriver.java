/*
 * Decides whether a file or content URI lies under one of the Autel manufacturer entry's watch
 * folders, and builds the upload list for a flight log: the log first, then files from a companion
 * image folder. For paths containing "adb-logs", AutelFlightLogUtils names that folder. For other
 * paths, the name is an MD5 hash of the log's name plus 12 header bytes. File reads and listings
 * take one of three routes: FileUtils.getPath when canManageAD reports permission,
 * FileAccessSupportUtils when the path needs access support, and otherwise plain java.io. The
 * static entry e is shared by every method and re-fetched whenever it is still null.
 */
package com.brivevia.uav.app.hdsync.drivers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.ManufacturerSupport;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.AutelFlightLogUtils;
import com.brivevia.uav.core.common.helpers.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public class AutelSyncDriver {
    public static final String TAG = "AutelSyncDriver";
    public static final String MANUFACTURER_NAME = "Autel";
    /**
     * Not final: the lookups below replace it when the definitions were not ready at class
     * initialisation.
     */
    public static ManufacturerSupport.ManufacturerSupportEntry e = FileSyncManager.getManufacturerSupportDefinitions().getManufacturerEntry(MANUFACTURER_NAME);

    /**
     * The header must hold at least this many bytes because getImageFolderName copies offsets 14
     * to 25 (12 bytes) out of it.
     */
    public static final int FILE_HEADER_LENGTH = 26;

    /**
     * Turns the asynchronous canManageAD callback into a blocking boolean by making the calling
     * thread wait on a latch.
     */
    private static boolean canManageADBlocking(Context ctx) {
        AtomicBoolean out = new AtomicBoolean(false);
        CountDownLatch latch = new CountDownLatch(1);
        try {
            FileUtils.canManageAD(ctx, hasPermision -> {
                out.set(hasPermision);
                latch.countDown();
                return Unit.INSTANCE;
            });
            // The result of await is ignored. After the 2-second timeout, or after any Throwable,
            // the method returns whatever out holds: false unless the callback has already run.
            latch.await(2, TimeUnit.SECONDS); // safety timeout
        } catch (Throwable t) {
            Log.w(TAG, "canManageADBlocking: error while awaiting async result", t);
        }
        return out.get();
    }

    public static boolean appliesToFile(File file)
    {
        return getFileWatchFolder(file) != null;
    }

    /**
     * Returns the first watch folder, in list order, whose form without a trailing slash occurs
     * anywhere in the file's path as a plain substring. Returns null for a null file, a missing
     * entry or folder list, or no match.
     */
    private static String getFileWatchFolder(File file)
    {

        if(file == null)return null;

        if(e == null)
        {
            e = FileSyncManager.getManufacturerSupportDefinitions().getManufacturerEntry(MANUFACTURER_NAME);
        }

        if(e == null || e.getWatchFolders() == null)return null;

        for (String watchFolder : e.getWatchFolders()) {

            String pathCheck;
            if(file.getAbsolutePath().contains("adb-logs")) {
                // replace removes every "/Android/data", so
                // "/storage/emulated/0/Android/data/p/adb-logs/a" becomes
                // "/storage/emulated/0/p/adb-logs/a" before the substring test.
                pathCheck = file.getAbsolutePath().replace("/Android/data","");
                if(pathCheck.contains(trimTrailingSlash(watchFolder)))
                {
                    return watchFolder;
                }
            } else {
                pathCheck = FileUtils.getPathWithout(file.getAbsolutePath());
                if(pathCheck.contains(trimTrailingSlash(watchFolder)))
                {
                    return watchFolder;
                }
            }

        }
        return null;
    }


    public static boolean appliesToUri(Context context,Uri uri)
    {
        return getFileWatchFolderFromUri(context, uri) != null;
    }

    /**
     * Matches watch folders the same way as getFileWatchFolder, but against the URI's resolved
     * path and without the adb-logs special case.
     */
    private static String getFileWatchFolderFromUri(Context context,Uri uri)
    {

        if(uri == null)return null;

        if(e == null)
        {
            e = FileSyncManager.getManufacturerSupportDefinitions().getManufacturerEntry(MANUFACTURER_NAME);
        }

        String pathCheck = resolveUriToPath(context, uri);
        // A URI without a path returns here, before the manufacturer entry is checked.
        if(pathCheck == null)return null;

        if(e == null || e.getWatchFolders() == null)return null;

        for (String watchFolder : e.getWatchFolders()) {
            if(pathCheck.contains(trimTrailingSlash(watchFolder)))
            {
                return watchFolder;
            }
        }
        return null;
    }


    /**
     * Returns the URI's decoded path with each ':' read as '/', so the document id
     * "primary:Android/data/x/a.log" gives ".../primary/Android/data/x/a.log". Returns null for a
     * URI without a path.
     */
    private static String resolveUriToPath(Context context, Uri uri) {
        String path = uri.getPath();
        return path == null ? null : path.replace(':', '/');
    }

    /**
     * Removes at most one slash, so "a/b//" becomes "a/b/", and null is returned unchanged.
     */
    public static String trimTrailingSlash(String path) {
        if (path != null && path.endsWith("/")) {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }

    /**
     * Both branches put the given file first in the list, followed by files from its image folder.
     */
    public static List<File> createAutelUploadPackage(File file)
    {
        if(file.getAbsolutePath().contains("adb-logs")) {
            return createAdbSyncPackage(file);
        }
        return createSyncPackage(file);
    }
    /**
     * Keeps every entry of the companion folder, not only JPGs. If the folder is missing, the list
     * holds the log alone.
     */
    private static List<File> createAdbSyncPackage(File file)
    {
        String folderName = AutelFlightLogUtils.getImageFolderName(file);
        List<File> uploadList = new ArrayList<>();
        uploadList.add(file);

        // The folder name is appended to the parent path with no separator between them, so any
        // separator has to come from the folder name.
        File folder = new File(file.getParent()+folderName);

        if(folder.exists() && folder.isDirectory())
        {
            File[] matchingFiles = folder.listFiles();
            if(matchingFiles != null)
            {
                Collections.addAll(uploadList, matchingFiles);
            }
        } else {
            Log.e(TAG,"The specified image folder does not exist or is not a directory: " + file.getParent() + folderName);
        }
        return uploadList;
    }

    /**
     * The image folder is external storage + watch folder + hashed name. Only names ending in
     * ".jpg", in any case, are added. countOfFiles counts all entries and is used only in the
     * final log line.
     */
    private static List<File> createSyncPackage(File file)
    {


        String folderName = getImageFolderName(file);
        Log.d(TAG, "Checking image folder " + folderName + " for file " + file.toString());
        String externalStorage = Environment.getExternalStorageDirectory().toString();

        // Looked up again here because the folder path is built from the watch folder that matched
        // this file.
        String watchFolder = getFileWatchFolder(file);
        String flightLogFolder = watchFolder + folderName;
        List<File> uploadList = new ArrayList<>();
        uploadList.add(file);

        int countOfFiles;
        List<File> matchingFiles = new ArrayList<>();

        boolean permission = canManageADBlocking(AppContext.get());
        if(permission)
        {
            File folder = new File(FileUtils.getPath(externalStorage + flightLogFolder));
            if(folder.exists() && folder.isDirectory())
            {
                String[] files = folder.list();
                countOfFiles = (files != null)?files.length:0;
                // Arrays.asList returns a fixed-size list. That works here only because
                // matchingFiles is read, not added to, after this branch.
                matchingFiles = Arrays.asList(folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".jpg")));
            }
            else
            {
                Log.d(TAG,"Could not find image folder for file "+file.getAbsolutePath() + " (looking for " + folder.getAbsolutePath() + " )");
                countOfFiles = 0;
            }
        } else if(FileAccessSupportUtils.needsAccessSupportForPath(flightLogFolder)) {
            File folder = new File(externalStorage + flightLogFolder);
            // listFiles needs the entry, so it is fetched again if it is still null.
            if(e == null)
            {
                e = FileSyncManager.getManufacturerSupportDefinitions().getManufacturerEntry(MANUFACTURER_NAME);
            }
            countOfFiles = 0;
            List<File> supportFiles = new FileAccessSupportUtils(AppContext.get()).listFiles(e, flightLogFolder);
            if(supportFiles.isEmpty())
            {
                Log.d(TAG,"Could not find image folder for file "+file.getAbsolutePath() + " (looking for " + folder.getAbsolutePath() + " )");
            }
            for (File f : supportFiles) {

                countOfFiles++;
                if(f.getAbsolutePath().toLowerCase().endsWith(".jpg"))
                {
                    matchingFiles.add(f);
                }
            }
        } else {
            File folder = new File(externalStorage + flightLogFolder);
            if(folder.exists() && folder.isDirectory())
            {
                String[] files = folder.list();
                countOfFiles = (files != null)?files.length:0;
                matchingFiles = Arrays.asList(folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".jpg")));
            }
            else
            {
                Log.d(TAG,"Could not find image folder for file "+file.getAbsolutePath() + " (looking for " + folder.getAbsolutePath() + " )");
                countOfFiles = 0;
            }
        }

        uploadList.addAll(matchingFiles);
        Log.d(TAG, "Found image folder for file "+file.getAbsolutePath() + " - has " + countOfFiles + " files, of which, " + matchingFiles.size() +" are images.");

        return uploadList;
    }

    /**
     * Reads the first 26 bytes of the log through the same three access routes, then hashes the
     * file name joined with bytes 14 to 25. Example: name "f.log" and bytes "ABC123456789" give
     * getMD5Hash("f.log" + "ABC123456789").
     */
    private static String getImageFolderName(File airdataFile)
    {
        byte[] header = new byte[FILE_HEADER_LENGTH];
        int bytesRead;
        String droneSerial = "";

        try {
            boolean permission = canManageADBlocking(AppContext.get());
            if(permission)
            {
                FileInputStream fis = new FileInputStream(FileUtils.getPath(airdataFile.getAbsolutePath()));
                try {
                    // A single read can return fewer bytes than asked for, or -1 at end of file.
                    // Either case falls into the short-header check below.
                    bytesRead = fis.read(header, 0, FILE_HEADER_LENGTH);
                } finally {
                    fis.close();
                }

                // A short header returns "" instead of a hash, so the image folder path ends at
                // the watch folder.
                if(bytesRead < FILE_HEADER_LENGTH)
                {
                    Log.d(TAG,"Flight log " + airdataFile.getName() + " does not seem to have a proper header. Got: "+bytesRead+" bytes.");
                    return "";
                }
            } else if(FileAccessSupportUtils.needsAccessSupportForPath(airdataFile.getAbsolutePath())) {
                FileAccessSupportUtils fileAccessSupport = new FileAccessSupportUtils(AppContext.get());
                header = fileAccessSupport.readFileContents(airdataFile.getAbsolutePath(), FILE_HEADER_LENGTH);
                if(header.length < FILE_HEADER_LENGTH)
                {
                    Log.d(TAG,"Flight log " + airdataFile.getName() + " does not seem to have a proper header. Got: "+header.length+" bytes.");
                    return "";
                }
            } else {
                FileInputStream fis = new FileInputStream(airdataFile);
                try {
                    bytesRead = fis.read(header, 0, FILE_HEADER_LENGTH);
                } finally {
                    fis.close();
                }

                if(bytesRead < FILE_HEADER_LENGTH)
                {
                    Log.d(TAG,"Flight log " + airdataFile.getName() + " does not seem to have a proper header. Got: "+bytesRead+" bytes.");
                    return "";
                }
            }

            // Decoded with the platform default charset. An exception before this line leaves
            // droneSerial as "", so only the file name is hashed.
            droneSerial = new String(header,14,12);
            Log.d(TAG,"Flight log " + airdataFile.getName() + " has droneSerial: "+droneSerial+" with length: " + droneSerial.length());

        } catch (Exception e) {
            Log.e(TAG,"Autel - Exception reading drone serial number from " + airdataFile.getName() + " Error:" + e.getMessage());
        }

        return Util.getMD5Hash(airdataFile.getName() + droneSerial);
    }

}
