package com.brivevia.uav.feature.mission_planning.ui.checklistflow

// Maps a lazy list index to the content type of the item at that position.
private class ItemContentTypeAccessorB(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * As in ItemContentTypeAccessor, an out-of-range index throws rather than returning null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
