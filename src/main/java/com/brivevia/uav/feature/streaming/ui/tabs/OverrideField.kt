/*
 * Models the override editor's fields as a closed set of immutable value holders, so a `when` over
 * `OverrideField` must handle each kind. Each kind pairs its typed `onSet` callback with an
 * `onClear` callback, and carries either a numeric bound or an initial value.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

import com.brivevia.uav.core.common.models.DegradationPreferenceMode

/**
 * One editable override field: the key that identifies it, the rendered
 * current value, the label of its value source, and the callbacks
 * invoked on set / clear. There is one subclass per value type.
 */
sealed interface OverrideField {
    val key: String
    val currentText: String
    val sourceLabel: String
    /**
     * Every subclass implements this by calling its own `onClear`, so a field can be reset without
     * knowing its kind, while setting requires the concrete type.
     */
    fun clear()

    /**
     * As data classes holding lambdas, two instances compare equal only when they share the very
     * same callback objects.
     */
    data class BoolField(
        override val key: String,
        override val currentText: String,
        override val sourceLabel: String,
        val initial: Boolean,
        val onSet: (Boolean) -> Unit,
        val onClear: () -> Unit,
    ) : OverrideField {
        override fun clear() = onClear()
    }

    /**
     * `IntField` and `LongField` store an inclusive lower bound that nothing in this file checks
     * before `onSet` is called.
     */
    data class IntField(
        override val key: String,
        override val currentText: String,
        override val sourceLabel: String,
        val minInclusive: Int,
        val onSet: (Int) -> Unit,
        val onClear: () -> Unit,
    ) : OverrideField {
        override fun clear() = onClear()
    }

    data class LongField(
        override val key: String,
        override val currentText: String,
        override val sourceLabel: String,
        val minInclusive: Long,
        val onSet: (Long) -> Unit,
        val onClear: () -> Unit,
    ) : OverrideField {
        override fun clear() = onClear()
    }

    /**
     * The bound here is exclusive: `minExclusive = 0f` admits only values greater than zero
     * wherever it is enforced.
     */
    data class FloatField(
        override val key: String,
        override val currentText: String,
        override val sourceLabel: String,
        val minExclusive: Float,
        val onSet: (Float) -> Unit,
        val onClear: () -> Unit,
    ) : OverrideField {
        override fun clear() = onClear()
    }

    /**
     * Typed to `DegradationPreferenceMode` alone, so any other enum needs its own subclass.
     */
    data class EnumField(
        override val key: String,
        override val currentText: String,
        override val sourceLabel: String,
        val initial: DegradationPreferenceMode,
        val onSet: (DegradationPreferenceMode) -> Unit,
        val onClear: () -> Unit,
    ) : OverrideField {
        override fun clear() = onClear()
    }
}
