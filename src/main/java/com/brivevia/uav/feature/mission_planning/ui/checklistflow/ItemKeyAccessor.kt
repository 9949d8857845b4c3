package com.brivevia.uav.feature.mission_planning.ui.checklistflow

// Maps a lazy list index to the key of the item at that position.
private class ItemKeyAccessor(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
