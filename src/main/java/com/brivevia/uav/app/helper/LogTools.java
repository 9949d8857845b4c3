/*
 * Keeps two text logs in the app-specific temp folder: a streaming log fed by d, e and trace
 * through writeToFile, and a file-sync log fed by the LogAD methods, which also forward to
 * Crashlytics. Every append and rotateLogFile synchronize on DATA_LOCK, so a rotation cannot
 * interleave with a write to the same file. rotateLogFile trims the sync log above 20 MB to its
 * last lines, getLastNLogLines supplies that tail, and getLastCrashFile returns the newest file in
 * the crash folder.
 */
package com.brivevia.uav.app.helper;

import android.os.Environment;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class LogTools {

    /**
     * Number of lines rotateLogFile keeps when it trims the sync log.
     */
    public static int totalLinesToSaveInLog = 1000;
    public static int totalLinesToTailForDebugBundle = 500;
    protected static final String TAG = "RESLog";
    /**
     * Used only as a monitor; Java monitors are reentrant, so rotateLogFile can call LogAD while
     * holding it without blocking itself.
     */
    public static final Object[] DATA_LOCK = new Object[0];

    /**
     * Bare names resolved against the app-specific temp directory by the path helpers below; the
     * trailing slash on the crash entry marks a folder.
     */
    public static String logFilePath = "Airdata-Streaming-Log.txt";
    public static String flightlogFilePath = "Airdata-FileSync-Log.txt";
    public static String app_crash_log_folder = "Logs/";

    public static boolean isEnableLog() {
        return enableLog;
    }

    public static void setEnableLog(boolean enableLog) {
        LogTools.enableLog = enableLog;
    }

    /**
     * With this false, writeToFile returns at once, so d, e and trace reach logcat only.
     */
    private static boolean enableLogFile = false;
    private static boolean enableLog = true;
    /**
     * Gates only the file half of LogToAD; Crashlytics forwarding happens either way.
     */
    private static boolean enableFlightSyncLogFile = true;

    /**
     * Shared instance; both format calls run inside DATA_LOCK.
     */
    public static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Appends one "timestamp content" line; any I/O failure is logged to logcat and swallowed.
     */
    public static void writeToFile(String content) {
        if(!enableLogFile) {return;}
        try {
            synchronized (DATA_LOCK) {

                String path = getLogFilePath();

                File logFile = new File(path);
                if (!logFile.exists()) {
                    boolean created = logFile.createNewFile();
                    Log.d(TAG, "writeToFile - Creating file " + path + " | file created: " + created);
                }
                // Append mode keeps earlier lines.
                FileWriter fileWriter = new FileWriter(logFile, true);
                BufferedWriter buf = new BufferedWriter(fileWriter);

                Calendar cal = Calendar.getInstance();
                Date date = cal.getTime();
                buf.write(formatter.format(date) + " " + content + "\n");
                buf.close();
                fileWriter.close();
            }
        } catch (Exception e) {
            Log.d("failed to save file",e.toString());
        }
    }

    private static String getLogFilePath() {
        return FileAccessSupportUtils.getAppSpecificTempAbsFilePath(logFilePath);
    }
    private static String getFlightLogFilePath() {
        return FileAccessSupportUtils.getAppSpecificTempAbsFilePath(flightlogFilePath);
    }

    private static String getAppCrashLogPath() {
        return FileAccessSupportUtils.getAppSpecificTempAbsFilePath(app_crash_log_folder);
    }
    /**
     * The tag reaches logcat and Crashlytics only; the file line is timestamp, prefix ("" here,
     * "Info: " or "Error: " in the siblings) and message.
     */
    public static void LogAD(String tag, String message){
        Log.d(tag, message);
        LogToAD(tag, message, "");
    }
    public static void LogADInfo(String tag, String message){
        Log.i(tag, message);
        LogToAD(tag, message, "Info: ");
    }
    public static void LogADError(String tag, String message){
        Log.e(tag, message);
        LogToAD(tag, message, "Error: ");
    }

    /**
     * Here the file and Crashlytics get error.toString() rather than the message, which goes only
     * to logcat.
     */
    public static void LogADError(String tag, String message, Exception error){
        Log.e(tag, message, error);
        LogToAD(tag, error.toString(), "Error: ");
    }

    /**
     * Crashlytics failures, such as no initialised default FirebaseApp, are ignored so the file
     * write still happens.
     */
    private static void LogToAD(String tag, String message, String tt) {

        try {
            FirebaseApp mFirebaseApp = FirebaseApp.getInstance();
            FirebaseCrashlytics crashlytics = mFirebaseApp.get(FirebaseCrashlytics.class);

            if (crashlytics != null) {
                crashlytics.log(tag + ": " + message);
            }
        }catch (Exception ex){
        }

        if(enableFlightSyncLogFile) {

            try {
                synchronized (DATA_LOCK) {

                    String path = getFlightLogFilePath();

                    File logFile = new File(path);
                    if (!logFile.exists()) {
                        boolean created = logFile.createNewFile();
                        Log.d(TAG, "LogAD - Creating file " + path + " | file created: " + created);
                    }
                    FileWriter fileWriter = new FileWriter(logFile, true);
                    BufferedWriter buf = new BufferedWriter(fileWriter);

                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    buf.write(formatter.format(date) + " " + tt + message + "\n");
                    buf.close();
                    fileWriter.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "failed to save file in helperLogTools.Java LogAD: " + e);
            }
        }
    }
    /**
     * Returns the external storage root, remapping "/storage/external_sd" to "/storage/emulated/0"
     * only for the one model and manufacturer pair checked.
     */
    public static String getMODIFIEDExternalStorageDirectoryStringLogTool(){

        String path = Environment.getExternalStorageDirectory().toString();

        if(android.os.Build.MODEL.equals("rm500")&&android.os.Build.MANUFACTURER.equals("DJI")) {
            if (path.equals("/storage/external_sd")) {
                return "/storage/emulated/0";

            }
        }

        return path;
    }
    /**
     * Reads the sync log backwards one byte at a time, counting line breaks, and stops at
     * numLines. Example: "a\nb\nc\n" with numLines 2: the last \n is skipped as trailing, the \n
     * before c makes 1, the \n before b makes 2 and breaks unwritten, so "\nc\nb" reversed gives
     * "b\nc\n".
     */
    public static String getLastNLogLines(int numLines){


        File file = new File(getFlightLogFilePath());

        try  (RandomAccessFile fileHandler = new RandomAccessFile(file, "r")){
            long fileLength = fileHandler.length() - 1;
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int line = 0;

            for(long filePointer = fileLength; filePointer != -1; filePointer--){
                fileHandler.seek( filePointer );
                int readByte = fileHandler.readByte();

                // A break in the last byte (LF) or last two bytes (CR) is not counted, so a
                // trailing newline does not use up a line.
                if( 0xA == readByte ) {
                    if ( filePointer < fileLength ) {
                        line = line + 1;
                    }
                } else if( 0xD == readByte ) {
                    if ( filePointer < fileLength-1 ) {
                        line = line + 1;
                    }
                }
                if( line >= numLines  ) {
                    break;
                }

                // Bytes are gathered end-first and the whole array is reversed below, so
                // multi-byte characters come back in order before decoding with the platform
                // charset.
                sb.write( readByte );
            }

            byte[] bytes = sb.toByteArray();
            for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
                byte tmp = bytes[i];
                bytes[i] = bytes[j];
                bytes[j] = tmp;
            }
            return new String(bytes);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            try {
                boolean fileDeleted = file.delete();
                LogAD(TAG,file.getAbsolutePath()+" - Deleted: "+fileDeleted);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            return null;


        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns "" when the folder is empty or missing (listFiles gives null and the exception is
     * swallowed); a read failure midway returns the partial text.
     */
    public static String getLastCrashFile(){
        StringBuilder _crash_file = new StringBuilder();
        try {
            File f = new File(getAppCrashLogPath());
            File[] files = f.listFiles();
            if (files.length == 0) return "";

            // Compares f2 to f1, so the newest file sorts first.
            Arrays.sort(files, new Comparator<File>(){
                public int compare(File f1, File f2)
                {
                    return new Long(f2.lastModified()).compareTo(f1.lastModified());
                } });

            // Raw epoch milliseconds, not a formatted date.
            String date_modified = String.valueOf(files[0].lastModified());
            String file_path = files[0].getAbsolutePath();

            _crash_file.append("Filename: " + file_path);
            _crash_file.append("\n");

            _crash_file.append("Last modified: " + date_modified);
            _crash_file.append("\n");

            FileInputStream is;
            BufferedReader reader;

            is = new FileInputStream(files[0]);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;

            while ((line = reader.readLine()) != null) {
                _crash_file.append(line);
                _crash_file.append("\n");
            }
            reader.close();
            is.close();
        }
        catch (Exception ex) {}

        return _crash_file.toString();

    }
    /**
     * The unlocked check is only a fast exit; the size is re-checked under DATA_LOCK because
     * another thread may have rotated in between. Order is tail, delete, rewrite: the tail must be
     * read before the file goes.
     */
    public static void rotateLogFile(){

        String path = getFlightLogFilePath();
        File logFile = new File(path);

        if (!logFile.exists() || logFile.length() == 0) {
            Log.d(TAG, "rotateLogFile - File does not exist or is empty, no rotation needed.");
            return;
        }

        int ONE_MEGABYTE = 1024 * 1024;
        // Holds 20 * 1024 * 1024 = 20,971,520 bytes; only a larger file is rotated.
        long fileSizeInMB = ONE_MEGABYTE * 20;
        String lastNLines;
        long file_size_before = -1;

        try {
            synchronized (DATA_LOCK) {
                if (logFile.length() <= fileSizeInMB) {
                    Log.d(TAG, "rotateLogFile - File is under 20MB, no rotation needed.");
                    return;
                }

                file_size_before = logFile.length() / 1024;

                lastNLines = getLastNLogLines(totalLinesToSaveInLog);
                // Its messages go through LogAD into this same file, so after a successful delete
                // the file reappears holding that one line.
                deleteFileIfOver20Mb(logFile);

                // Null comes from a failed or out-of-memory read; the file is made to exist so
                // later appends have a target.
                if (lastNLines == null || lastNLines.isEmpty()) {
                    Log.d(TAG, "RotateLogFile - Empty file " + path + ", nothing to tail");
                    if (!logFile.exists()) {
                        boolean created = logFile.createNewFile();
                        Log.d(TAG, "RotateLogFile - Creating file " + path + " | file created: " + created);
                    }
                    return;
                }

                // Append false truncates, replacing any line LogAD wrote after the delete with the
                // saved tail.
                try (FileOutputStream fileOutputStream = new FileOutputStream(logFile, false)) {
                    fileOutputStream.write(lastNLines.getBytes());
                }
                long file_size_after = logFile.length() / 1024;
                // Appended after the tail, so it becomes the newest line of the trimmed file.
                LogTools.LogAD(TAG, "RotateLogFile - " + path + " | size before:" + file_size_before + "KB" +
                        " | size after:" + file_size_after + "KB");
            }
        } catch (Exception e) {
            Log.w(TAG, "RotateLogFile - Exception handling file " + path, e);
        }
    }
    /**
     * Deletes only when strictly larger than 20,971,520 bytes; every outcome is reported through
     * LogAD, so the messages land in the sync log and Crashlytics.
     */
    public static void deleteFileIfOver20Mb(File file) {

        if (!file.exists() || !file.isFile()) {
            LogAD(TAG,"deleteFileIfOver20Mb - File does not exist or is not a regular file.");
            return;
        }

        final long MB_20 = 20 * 1024 * 1024;

        long fileSize = file.length();

        if (fileSize > MB_20) {
            boolean deleted = file.delete();
            if (deleted) {

                LogAD(TAG,"deleteFileIfOver20Mb - File deleted successfully. File size: " + fileSize + " bytes.");
            } else {

                LogAD(TAG,"deleteFileIfOver20Mb - Unable to delete the file. File size: " + fileSize + " bytes.");
            }
        } else {

            LogAD(TAG, "deleteFileIfOver20Mb - File is not over 20MB, no action taken. File size: " + fileSize + " bytes.");
        }
    }
    /**
     * enableLog gates logcat and the file; the file write is further gated by enableLogFile inside
     * writeToFile.
     */
    public static void e(String message) {
        if (!enableLog) {
            return;
        }
        writeToFile(TAG + " " + message);
        Log.e(TAG, message);
    }


    public static void d(String message) {
        if (!enableLog) {
            return;
        }
        writeToFile(TAG + " " + message);
        Log.d(TAG, message);
    }




    // ***************************************************************************
    // *
    // * Logging
    // *
    // ***************************************************************************

    public static void trace(String stackTrace) {
        if (!enableLog) {
            return;
        }
        // A fresh Throwable records the current call stack, so the log shows where trace was
        // called from.
        trace(stackTrace, new Throwable());

    }


    public static void trace(Throwable exception) {
        if (!enableLog) {
            return;
        }
        trace(null, exception);
    }

    public static void trace(String stackTrace, Throwable exception) {
        if (!enableLog) {
            return;
        }
        if (exception == null) return;
        // Unknown-host failures are dropped entirely, from logcat and file alike.
        if (exception instanceof UnknownHostException) return;

        StringWriter sw = new StringWriter();
        exception.printStackTrace(new PrintWriter(sw));
        String exceptionAsString = sw.toString();
        // A null or empty heading becomes the default error banner.
        if (stackTrace == null || stackTrace.equals("")) {
            stackTrace = "================error!==================";
        }

        String message = TAG;
        Log.e(message, "==================================");
        Log.e(message, stackTrace);
        Log.e(message, exceptionAsString);
        Log.e(message, "-----------------------------------");
        // Each writeToFile call stamps its own time, and the file closes with "=" while logcat
        // closes with "-".
        writeToFile(message + " ==================================");
        writeToFile(message + " " + stackTrace);
        writeToFile(message + " " + exceptionAsString + "");
        writeToFile(message + " ==================================");
    }




}
