/*
 * Lists the selectable capture resolutions with pixel sizes, with 1280x720 flagged as default;
 * fromLabel maps a picker label back to its entry or null.
 */
package com.brivevia.uav.feature.streaming.model

// Resolution picker models.

enum class Resolution(
    val label: String,
    val width: Int,
    val height: Int,
    val default: Boolean = false,
) {
    R1920x1080("1920x1080", 1920, 1080),
    R1280x960("1280x960", 1280, 960),
    R1280x720("1280x720", 1280, 720, default = true),
    R800x600("800x600", 800, 600);

    override fun toString(): String = if (default) "$label (default)" else label

    companion object {
        val all: List<Resolution> = entries.toList()
        /**
         * Matches the bare label, so the default entry's toString text "1280x720 (default)"
         * returns null.
         */
        fun fromLabel(label: String): Resolution? = all.firstOrNull { it.label == label }
    }
}
