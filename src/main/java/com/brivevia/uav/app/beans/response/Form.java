/*
 * Holds a checklist form as Gson reads it: header fields, a list of Field questions each with its
 * Option choices, the RefData references and the RiskRange score bands. Every field is public and
 * most also have getters, so either access path works. Only missionId has a setter, letting a
 * mission be attached after parsing. RiskRange.getRangeAsPair packs a band's two bounds into an
 * android.util.Pair.
 */
package com.brivevia.uav.app.beans.response;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One checklist form as the forms endpoints send it (api/forms/{type} inside a MultiForm, or
 * api/forms/submit/{hash} alone). A form fetched for an earlier submission carries its answers in
 * each field's answerValue and the mission it was filled for in missionId.
 */
public class Form
{
    @SerializedName("id")
    public String id;

    @SerializedName("hash")
    public String hash;

    @SerializedName("type")
    public int type;

    @SerializedName("ref_type")
    public String refType;

    @SerializedName("name")
    public String name;

    /** 1 for the organisation's default form of its type. */
    @SerializedName("is_default")
    public int isDefault;

    /**
     * Gson leaves this null when the JSON has no fields key, so it cannot be assumed to be a list.
     */
    @SerializedName("fields")
    public List<Field> formFields;

    @SerializedName("references")
    public RefData[] references;

    @SerializedName("risk_ranges")
    public RiskRange[] riskRanges;

    /**
     * Null when the JSON has no mission_id; setMissionId can set it after parsing.
     */
    @SerializedName("mission_id")
    public String missionId;

    public String getId()
    {
        return id;
    }

    public int getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public List<Field> getFormFields()
    {
        return formFields;
    }

    public RefData[] getReferences()
    {
        return references;
    }

    public RiskRange[] getRiskRanges()
    {
        return riskRanges;
    }

    public String getMissionId()
    {
        return missionId;
    }

    public void setMissionId(String missionId)
    {
        this.missionId = missionId;
    }

    /** One question of the form. required and hidden are 0/1 flags. */
    public static class Field
    {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("field_type")
        public String fieldType;

        @SerializedName("detailed_field_type")
        public String detailedFieldType;

        @SerializedName("description")
        public String description;

        @SerializedName("required")
        public int required;

        /**
         * hidden, order, param and answerType have no getters and are read through their public
         * fields.
         */
        @SerializedName("hidden")
        public int hidden;

        /**
         * Nothing in this class sorts formFields by this value.
         */
        @SerializedName("order")
        public int order;

        @SerializedName("param")
        public String param;

        @SerializedName("answer_type")
        public String answerType;

        /**
         * One string whatever the field type; null when the key is absent.
         */
        @SerializedName("answer_value")
        public String answerValue;

        @SerializedName("ref_field_id")
        public String refFieldId;

        @SerializedName("field_type_property")
        public String fieldTypeProperty;

        /**
         * Null when the key is absent.
         */
        @SerializedName("options")
        public List<Option> options;

        public String getId()
        {
            return id;
        }

        public String getName()
        {
            return name;
        }

        public String getFieldType()
        {
            return fieldType;
        }

        public String getDetailedFieldType()
        {
            return detailedFieldType;
        }

        public String getDescription()
        {
            return description;
        }

        public int getRequired()
        {
            return required;
        }

        public String getAnswerValue()
        {
            return answerValue;
        }

        public String getRefFieldId()
        {
            return refFieldId;
        }

        public String getFieldTypeProperty()
        {
            return fieldTypeProperty;
        }

        public List<Option> getOptions()
        {
            return options;
        }

        /** One choice of a spinner, multi-select or weighted field. */
        public static class Option
        {
            @SerializedName("value")
            public String value;

            @SerializedName("display")
            public String display;

            /**
             * A JSON true or false is expected here, unlike the 0/1 integer Form.isDefault.
             */
            @SerializedName("is_default")
            public boolean isDefault;

            /**
             * 0 when the key is missing; it has no getter and is read through the public field.
             */
            @SerializedName("weight")
            public int weight;

            @SerializedName("description")
            public String description;

            public String getValue()
            {
                return value;
            }

            /**
             * The value and display setters let an option be rewritten after parsing.
             */
            public void setValue(String value)
            {
                this.value = value;
            }

            public String getDisplay()
            {
                return display;
            }

            public void setDisplay(String display)
            {
                this.display = display;
            }

            public String getDescription()
            {
                return description;
            }

            public boolean isDefault()
            {
                return isDefault;
            }
        }
    }

    /** A reference (aircraft, site, ...) a form can be filed against. */
    public static class RefData
    {
        /**
         * RefData has no getters; id and name are read through the public fields.
         */
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;
    }

    /** A score band of a risk assessment: lowerBound..upperBound of the weighted total. */
    public static class RiskRange
    {
        @SerializedName("label")
        public String rangeLabel;

        @SerializedName("style")
        public String style;

        /**
         * Both bounds are plain ints from the low and high keys, each 0 when its key is missing.
         */
        @SerializedName("low")
        public int lowerBound;

        @SerializedName("high")
        public int upperBound;

        /**
         * rangeLabel comes from the label key and scoreLabel from label_text, so the field names
         * don't match the JSON keys.
         */
        @SerializedName("label_text")
        public String scoreLabel;

        public String getRangeLabel()
        {
            return rangeLabel;
        }

        public String getStyle()
        {
            return style;
        }

        public String getScoreLabel()
        {
            return scoreLabel;
        }

        /** The band as (lowerBound, upperBound). */
        public Pair<Integer, Integer> getRangeAsPair()
        {
            // Boxes both bounds into a new Pair on each call; for example, low 5 and high 10 give
            // first 5 and second 10.
            return new Pair<>(lowerBound, upperBound);
        }
    }
}
