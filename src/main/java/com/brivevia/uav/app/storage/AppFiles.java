/*
 * Reads and writes small text files in the app's private files directory, reached through
 * AppContext.get(). load creates a missing file as empty before reading it, so a new name yields
 * an empty string rather than an error. save overwrites the whole file.
 */
package com.brivevia.uav.app.storage;

import android.content.Context;
import android.util.Log;

import com.brivevia.uav.app.helper.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppFiles {

    public static final String TAG = "AppFiles";

    public static String load(String filename) {
        try {
            if (AppContext.get() != null && filename != null) {
                File file = AppContext.get().getFileStreamPath(filename);

                // Creating the file first keeps openFileInput from failing for a name that was
                // never saved.
                if (!file.exists()) {
                    save(filename, "");
                }

                try (FileInputStream fis = AppContext.get().openFileInput(filename);
                     InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                     BufferedReader bufferedReader = new BufferedReader(isr)) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Each line, the last included, is followed by a newline, so two lines
                        // stored without a final newline come back with one.
                        sb.append(line).append("\n");
                    }
                    return sb.toString();
                }
            }
        } catch (IOException ex) {
            Log.e(TAG, "Failed loading data: " + filename, ex);
        }
        // Reached on a null context, a null name or an IOException.
        return "";
    }

    public static void save(String filename, String data) {
        try {
            // Any failure, including a null context or null data, is only logged; the caller gets
            // no signal.
            FileOutputStream outputStream = AppContext.get().openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write(data.getBytes());
            outputStream.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void deleteAllFiles() {
        if (AppContext.get() == null) {
            return;
        }

        String[] files = AppContext.get().fileList();
        for (String file : files) {
            // Matches any name ending in txt, with or without a dot before it; other files stay.
            if (file.endsWith("txt")) {
                AppContext.get().deleteFile(file);
                Log.d(TAG, "Deleted file: " + file);
            }

        }
    }
}
