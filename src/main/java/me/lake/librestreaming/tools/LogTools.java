/*
 * Sends messages to Android logcat and, when enabled, appends timestamped lines to text files
 * under a storage root chosen per device and SDK level. There are two append paths, and both lock
 * on DATA_LOCK: writeToFile feeds the streaming log and is gated by enableLogFile, which starts
 * false, while LogAD feeds the file-sync log. getLastNLogLines reads the file-sync log backwards
 * to return its last lines. rotateLogFile uses that tail to overwrite the same file while holding
 * the lock, and getLastCrashFile returns the newest file in the crash folder with a short header.
 */
package me.lake.librestreaming.tools;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

public class LogTools {
    protected static final String TAG = "RESLog";
    /**
     * Master switch checked by d, e and each trace overload; LogAD ignores it and always writes to
     * logcat.
     */
    private static boolean enableLog = true;
    private static boolean enableLogFile;
    private static boolean enableFlightSyncLogFile = true;
    /**
     * Paths are relative and are appended to the root returned by
     * getMODIFIEDExternalStorageDirectoryStringLogTool, so they must keep their leading slash.
     */
    public static String logFilePath = "/Skyrecord/Skyrecord-Streaming-Log.txt";
    public static String flightlogFilePath = "/Skyrecord/Skyrecord-FileSync-Log.txt";
    public static String app_crash_log_folder = "/Skyrecord/Logs/";
    /**
     * Number of lines rotateLogFile keeps from the end of the file-sync log.
     */
    public static int totalLinesToSaveInLog = 1000;
    public static int totalLinesToTailForDebugBundle = 500;

    /*
     * USAGE
     * if (LogTools.isEnableLog()) LogTools.d("your message");
     * OR
     * Log.d("your tag", "your message");
     */
    public static boolean isEnableLog() {
        return enableLog;
    }

    public static void setEnableLog(boolean enableLog) {
        LogTools.enableLog = enableLog;
    }

    /**
     * Appends one timestamped line to the streaming log, creating the file on first use; any I/O
     * failure is only reported to logcat, so callers never see an exception.
     */
    public static void writeToFile(String stringToLog) {
        if (!enableLogFile) {
            return;
        }

        try {
            // Holds the shared lock so appends cannot interleave with each other or with
            // rotateLogFile rewriting the other log file.
            synchronized (DATA_LOCK) {
                File myLogFile = new File(getMODIFIEDExternalStorageDirectoryStringLogTool()
                        + logFilePath);
                if (!myLogFile.exists()) {
                    Log.d("FILE", "Creating file: " + getMODIFIEDExternalStorageDirectoryStringLogTool()
                    + logFilePath);
                    myLogFile.createNewFile();
                }

                FileWriter fileWriter = new FileWriter(myLogFile, true);
                try {
                    BufferedWriter buf = new BufferedWriter(fileWriter);
                    // A new SimpleDateFormat is built per call because instances of that class are
                    // not thread-safe.
                    String timeStampLog = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance()
                            .getTime()).toString();
                    buf.write(timeStampLog + " " + stringToLog + "\n");
                    // Closing the BufferedWriter flushes the line; the finally block still closes
                    // the FileWriter if the write throws.
                    buf.close();
                } finally {
                    fileWriter.close();
                }
            }
        } catch (Exception e) {
            Log.d("failed to save file", e.toString());
        }
    }

    /**
     * Logs to logcat first, then appends to the file-sync log with the same timestamp format as
     * writeToFile; this is the file that getLastNLogLines and rotateLogFile operate on.
     */
    public static void LogAD(String tag, String message) {
        Log.d(tag, message);

        if (!enableFlightSyncLogFile) {
            return;
        }

        try {
            synchronized (DATA_LOCK) {
                File myLogFile = new File(getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath);
                if (!myLogFile.exists()) {
                    Log.d("FILE", "Creating file: " + getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath);
                    myLogFile.createNewFile();
                }

                FileWriter fileWriter = new FileWriter(myLogFile, true);
                try {
                    BufferedWriter buf = new BufferedWriter(fileWriter);
                    String timeStampLog = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()).toString();
                    buf.write(timeStampLog + " " + message + "\n");
                    buf.close();
                } finally {
                    fileWriter.close();
                }
            }
        } catch (Exception e) {
            Log.d("failed to save file", e.toString());
        }
    }

    /**
     * On SDK 30 and later the root is always the app-specific files directory, whatever the
     * device. Below that, the public external storage root is used, with one device model
     * redirected from its external SD path to the emulated storage path.
     */
    public static String getMODIFIEDExternalStorageDirectoryStringLogTool() {
        String externalStorageDirectory = Environment
                .getExternalStorageDirectory().toString();
        if (android.os.Build.MODEL.equals("rm500")
                && android.os.Build.MANUFACTURER.equals("DJI")
                && externalStorageDirectory.equals("/storage/external_sd"))
            externalStorageDirectory = "/storage/emulated/0";

        if (android.os.Build.VERSION.SDK_INT >= 30) {
            //string enclosed in quotes is package name
            externalStorageDirectory = "/storage/emulated/0" + "/Android/data/"
                    + "com.example.skyrecord.app" + "/files";
        }

        return externalStorageDirectory;
    }

    /**
     * Returns the last numberOfLatestLines lines of the file-sync log, or null if the file is
     * missing or cannot be read; an empty file yields an empty string.
     */
    public final static String getLastNLogLines(int numberOfLatestLines) {
        RandomAccessFile fileHandler = null;

        File file = new File(getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath);

        try {
            fileHandler = new RandomAccessFile(file, "r");

            // fileLength holds the index of the last byte, not the size; for an empty file it is
            // -1, so the loop is skipped and a zero-length tail is read.
            long fileLength = fileHandler.length() - 1;
            long filePointer = fileLength;
            int line = 0;

            // read the file backwards, counting line breaks until enough lines are collected
            for (; filePointer != -1; filePointer--) {
                fileHandler.seek(filePointer);
                int readByte = fileHandler.readByte();

                // A newline at the very last byte, or a CR just before it, is not counted, so a
                // trailing line break does not use up one of the requested lines.
                if (readByte == 0xA) {
                    if (filePointer < fileLength)
                        line++;
                } else if (readByte == 0xD) {
                    if (filePointer < fileLength - 1)
                        line++;
                }
                if (line >= numberOfLatestLines)
                    break;
            }

            // On break, filePointer sits on the newline before the wanted lines, so the tail runs
            // from filePointer+1 to fileLength inclusive. For example, "a\nb\nc\n" (fileLength 5)
            // with 2 lines breaks at index 1 and reads 4 bytes, "b\nc\n". If the loop runs out,
            // filePointer is -1 and the whole file is returned.
            byte[] tail = new byte[(int) (fileLength - filePointer)];
            fileHandler.seek(filePointer + 1);
            fileHandler.readFully(tail);
            return new String(tail);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileHandler != null)
                try {
                    fileHandler.close();
                } catch (IOException e) {
                }
        }

    }

    /**
     * Builds a report of the most recently modified file in the crash folder: its path, its
     * lastModified time in epoch milliseconds, then its lines. Any exception, including the one
     * thrown when listFiles returns null for a missing folder, ends the method with whatever text
     * was collected so far.
     */
    public static String getLastCrashFile() {

        StringBuilder resultStrings = new StringBuilder();

        try {
            File[] files = new File(getMODIFIEDExternalStorageDirectoryStringLogTool() + app_crash_log_folder).listFiles();
            if (files.length == 0) return "";

            // Sorts newest first by comparing f2 to f1, so files[0] is the latest crash file.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                }
            });

            String lastModified = String.valueOf(files[0].lastModified());
            String filenameStr = files[0].getAbsolutePath();
            resultStrings.append("Filename: " + filenameStr);
            resultStrings.append("\n");
            resultStrings.append("Last modified: " + lastModified);
            resultStrings.append("\n");

            FileInputStream fileInputStream = new FileInputStream(files[0]);
            BufferedReader r = new BufferedReader(new InputStreamReader(fileInputStream));
            for (String line; (line = r.readLine()) != null; ) {
                resultStrings.append(line);
                resultStrings.append("\n");
            }
            r.close();
            fileInputStream.close();
        } catch (Exception e) {
        }

        return resultStrings.toString();
    }


    /**
     * Overwrites the file-sync log with its last totalLinesToSaveInLog lines, or creates an empty
     * file if nothing can be tailed. The whole operation holds DATA_LOCK so that LogAD cannot
     * append between the read and the rewrite.
     */
    public static void rotateLogFile() {
        String log_file_contents;
        int kbytes_before = 0, kbytes_after = 0;

        synchronized (DATA_LOCK) {
            try {
                File f = new File(getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath);
                Long bytes = f.length();
                // Sizes are whole kilobytes by integer division; for example, 2560 bytes is logged
                // as 2.
                kbytes_before = Integer.parseInt(String.valueOf(bytes / 1024));
                log_file_contents = getLastNLogLines(totalLinesToSaveInLog);
            } catch (Exception e) {
                Log.d(TAG, "RotateLogFile #175 Exception reading " + getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath + "  " + e.getMessage());
                log_file_contents = "";
            }

            try {
                File file = new File(getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath);
                // A null tail, from a missing or unreadable file, is handled like an empty one, so
                // the file is never truncated to nothing.
                if (!(log_file_contents == null || log_file_contents.isEmpty())) {
                    // FileOutputStream without append truncates the file, so only the tail
                    // survives.
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        stream.write(log_file_contents.getBytes());
                    } finally {
                        stream.close();
                    }
                    Long bytes = file.length();
                    kbytes_after = Integer.parseInt(String.valueOf(bytes / 1024));
                    Log.d(TAG, "RotateLogFile " + getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath + " size before:" + kbytes_before + "  size after:" + kbytes_after);
                } else {
                    Log.d(TAG, "RotateLogFile Empty file " + getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath + "   nothing to tail");
                    if (!file.exists()) {
                        file.createNewFile();
                        Log.d(TAG, "RotateLogFile Creating file " + getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath);
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "RotateLogFile #185 Exception writing " + getMODIFIEDExternalStorageDirectoryStringLogTool() + flightlogFilePath + "  " + e.getMessage());
            }
        }

    }


    /**
     * Writes the message to the streaming log file, when enabled, and then to logcat at error
     * level.
     */
    public static void e(String message) {
        if (!isEnableLog()) {
            return;
        }

        writeToFile(TAG + " " + message);
        Log.e(TAG, message);
    }

    public static void d(String message) {
        if (!isEnableLog()) {
            return;
        }

        writeToFile(TAG + " " + message);
        Log.d(TAG, message);
    }

    /**
     * Creates a Throwable only to capture the caller's current stack, so the message is logged
     * with where it was called from.
     */
    public static void trace(String message) {
        if (!isEnableLog()) {
            return;
        }

        trace(message, new Throwable());
    }

    public static void trace(Throwable t) {
        if (!isEnableLog()) {
            return;
        }

        trace(null, t);
    }

    public static void trace(String message, Throwable t) {
        if (!isEnableLog()) {
            return;
        }

        // Null throwables and UnknownHostException are dropped silently, with nothing written to
        // logcat or the file.
        if (t == null) return;
        if (t instanceof UnknownHostException) return;

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        t.printStackTrace(printWriter);
        String s = writer.toString();

        // An empty or null message is replaced by a fixed banner so the block always has a heading
        // line.
        if (message == null || message.equals("")) {
            message = "================error!==================";
        }

        Log.e(TAG, "==================================");
        Log.e(TAG, message);
        Log.e(TAG, s);
        Log.e(TAG, "-----------------------------------");

        writeToFile(TAG + " ==================================");
        writeToFile(TAG + " " + message);
        // The whole stack trace goes in as one multi-line entry, so only its first line carries
        // the timestamp.
        writeToFile(TAG + " " + s);
        writeToFile(TAG + " ==================================");
    }

    /**
     * An empty array used only as the monitor for file writes and rotation; it is public so other
     * code can synchronize on the same lock.
     */
    public static final Object[] DATA_LOCK = {};
}
