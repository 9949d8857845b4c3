package com.brivevia.uav.feature.mission_planning.ui.checklistflow

// Maps a lazy list index to the key of the item at that position.
private class ItemKeyAccessorB(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * items is read on each call, so its size bounds valid indices.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
