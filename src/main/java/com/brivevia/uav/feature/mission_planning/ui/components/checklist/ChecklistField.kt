package com.brivevia.uav.feature.mission_planning.ui.components.checklist

/**
 * Sealed interface for unified checklist field definitions.
 */
sealed interface ChecklistField {
    /**
     * Each variant is a data class, so two fields with the same id are equal only when all their
     * other constructor properties match as well.
     */
    val id: String
    val label: String
    /**
     * Every other variant takes this as a constructor parameter that defaults to false, so a field
     * is optional unless its definition sets it.
     */
    val required: Boolean

    /** Simple checkbox field */
    data class Checkbox(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
    ) : ChecklistField

    /** Weight selection from a list of options */
    data class WeightOption(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
        val options: List<String>,
    ) : ChecklistField

    /** Single select from a list of options */
    data class Option(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
        val options: List<String>,
    ) : ChecklistField

    /** Multi-select from a list of options */
    data class MultiSelect(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
        val options: List<String>,
    ) : ChecklistField

    /** Text input */
    data class Input(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
        val placeholder: String? = null,
    ) : ChecklistField

    /** Multiline text area */
    data class TextArea(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
        val placeholder: String? = null,
    ) : ChecklistField

    /** Read-only label with optional helper text; never required */
    data class Label(
        override val id: String,
        override val label: String,
        val helperText: String? = null,
    ) : ChecklistField {
        /**
         * Declared as a getter rather than a constructor parameter, so no caller and no copy() can
         * make a Label required. Because it sits outside the primary constructor, it also takes no
         * part in equals, hashCode or toString.
         */
        override val required: Boolean
            get() = false
    }

    /** Signature field */
    data class Signature(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
    ) : ChecklistField

    /** Photo field holding up to maxPhotos photos */
    data class Photos(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
        val maxPhotos: Int = 10,
    ) : ChecklistField

    /** Flight participants field */
    data class FlightParticipant(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
    ) : ChecklistField

    /** Flight properties field */
    data class FlightProperty(
        override val id: String,
        override val label: String,
        override val required: Boolean = false,
    ) : ChecklistField
}
