package com.brivevia.uav.app.helper;

import android.app.Activity;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a report of an uncaught crash, or of a problem handed to submit(), into the crash-report
 * folder (LogTools.getLastCrashFile reads the newest one into the debug data). Once initialized it
 * is the default uncaught-exception handler; the handler it replaced still runs after the report.
 */
public class PostMortemReportExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "PostMortemReport";

    private final WeakReference<Activity> activityRef;
    private Thread.UncaughtExceptionHandler previousHandler;
    private String reportEmail;
    private String reportFolder;

    public PostMortemReportExceptionHandler(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * @param reportEmail  where reports are to be sent; named in each report
     * @param reportFolder folder the reports are written to
     */
    public void initialize(String reportEmail, String reportFolder) {
        this.reportEmail = reportEmail;
        this.reportFolder = reportFolder;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /** Records a problem the app caught and went on from. */
    public void submit(Throwable problem) {
        writeReport("Reported problem", problem);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        writeReport("Crash in thread " + thread.getName(), throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void writeReport(String title, Throwable throwable) {
        if (reportFolder == null) {
            return;
        }
        try {
            File folder = new File(reportFolder);
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
            String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            Activity activity = activityRef != null ? activityRef.get() : null;
            try (FileWriter out = new FileWriter(new File(folder, "report-" + stamp + ".txt"))) {
                out.write(title + "\n");
                out.write("Send to: " + reportEmail + "\n");
                out.write("Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (API " + Build.VERSION.SDK_INT + ")\n");
                if (activity != null) {
                    out.write("Activity: " + activity.getClass().getName() + "\n");
                }
                out.write("\n" + trace);
            }
        } catch (Exception e) {
            LogTools.LogAD(TAG, "Could not write the report: " + e.getMessage());
        }
    }
}
