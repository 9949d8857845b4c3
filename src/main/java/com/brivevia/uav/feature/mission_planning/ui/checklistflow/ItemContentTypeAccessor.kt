package com.brivevia.uav.feature.mission_planning.ui.checklistflow

// Maps a lazy list index to the content type of the item at that position.
private class ItemContentTypeAccessor(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * An index outside items throws; a null from contentType passes through unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
