package com.brivevia.uav.feature.equipment.ui.screen

// Lambda implementing (Int) -> Any used as the `key` parameter in `itemsIndexed(...)`.
// Passes the index and the item at that index to [key].
internal class IndexedItemKey(
    private val items: List<Triple<String, String, String>>,
    private val key: (Int, Triple<String, String, String>) -> Any,
) : (Int) -> Any {
    /**
     * Reading items[index] throws if the index is outside the list.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
