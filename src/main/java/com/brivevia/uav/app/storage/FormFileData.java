/*
 * Gson model of the stored offline-forms document: a top-level "forms" array whose entries each
 * pair a title with a question form and its answers. The @SerializedName keys are the JSON field
 * names, so renaming a Java field keeps the stored format, while changing a key stops earlier
 * saved data from being read.
 */
package com.brivevia.uav.app.storage;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.beans.response.FormAnswers;
import com.google.gson.annotations.SerializedName;

public class FormFileData {
    @SerializedName("forms")
    private FormEntry[] forms;

    public FormEntry[] getForms() {
        return forms;
    }

    public void setForms(FormEntry[] forms) {
        this.forms = forms;
    }

    public static class FormEntry {
        /**
         * OfflineFormManager matches entries by this title when loading, updating and removing
         * them.
         */
        @SerializedName("formName")
        String entryTitle;

        @SerializedName("baseForm")
        Form questionForm;

        @SerializedName("answers")
        FormAnswers answerForm;

        public String getEntryTitle() {
            return entryTitle;
        }

        public void setEntryTitle(String entryTitle) {
            this.entryTitle = entryTitle;
        }

        public Form getQuestionForm() {
            return questionForm;
        }

        public void setQuestionForm(Form questionForm) {
            this.questionForm = questionForm;
        }

        public FormAnswers getAnswerForm() {
            return answerForm;
        }

        public void setAnswerForm(FormAnswers answerForm) {
            this.answerForm = answerForm;
        }
    }
}
