package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The answers given to one Form, by field id, as kept with an offline form entry (FormFileData).
 */
public class FormAnswers
{
    @SerializedName("answers")
    Map<String, String> answers;
}
