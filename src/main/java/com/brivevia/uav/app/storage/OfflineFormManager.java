package com.brivevia.uav.app.storage;

import android.util.Log;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.beans.response.FormAnswers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static in-memory list of offline entries, loaded lazily from AppData. The whole array is written
 * back after every change.
 */
public class OfflineFormManager {

    private static ArrayList<FormFileData.FormEntry> forms;

    public static void addOfflineForm(Form question, FormAnswers answers) {
        if (forms == null)
            loadForms();

        FormFileData.FormEntry newEntry = new FormFileData.FormEntry();

        newEntry.setAnswerForm(answers);
        // The entry is titled with the question form's name, the key of the title lookups below.
        newEntry.setEntryTitle(question.getName());
        newEntry.setQuestionForm(question);
        forms.add(newEntry);
        saveForms();
    }

    public static FormFileData.FormEntry loadOfflineForm(String title) {
        if (forms == null)
            loadForms();

        // First entry with an exactly equal title wins.
        for (FormFileData.FormEntry entry : forms) {
            if (entry.getEntryTitle().equals(title))
                return entry;
        }

        return null;
    }

    public static FormFileData.FormEntry removeOfflineForm(String title) {
        // This call also loads the list. If nothing matches, removed is null, nothing is removed,
        // and the list is still saved.
        FormFileData.FormEntry removed = loadOfflineForm(title);
        forms.remove(removed);
        saveForms();
        return removed;
    }

    public static void updateOfflineForm(String title, FormAnswers answers) {
        if (forms == null)
            loadForms();

        for (FormFileData.FormEntry entry : forms) {
            if (entry.getEntryTitle().equals(title)) {
                entry.setAnswerForm(answers);
                saveForms();
                return;
            }
        }

        Log.e("OfflineFormManager", "Could not update form with name [" + title + "]. Form was not found.");
    }

    private static void saveForms() {
        if (forms == null) {
            forms = new ArrayList<>();
            loadForms();
        }

        FormFileData data;
        String json = AppData.loadAppDataKey(AppData.AppDataKey.OfflineForms);
        // Reads the stored object and replaces only its forms array, so other stored content is
        // carried over. A fresh store reads as null and starts a new object.
        data = new Gson().fromJson(json, FormFileData.class);
        if (data == null)
            data = new FormFileData();

        data.setForms(forms.toArray(new FormFileData.FormEntry[0]));

        json = new Gson().toJson(data, FormFileData.class);
        AppData.save(AppData.AppDataKey.OfflineForms, json);
    }

    // Load all the forms from the stored app data
    private static void loadForms() {
        FormFileData data;
        String json = AppData.loadAppDataKey(AppData.AppDataKey.OfflineForms);
        data = new Gson().fromJson(json, FormFileData.class);

        if (forms == null)
            forms = new ArrayList<>();

        // Replaces the cache with stored data, discarding changes made only in memory.
        forms.clear();
        // A fresh store reads as null and leaves the list empty.
        if (data != null)
            forms.addAll(Arrays.asList(data.getForms()));
    }
}
