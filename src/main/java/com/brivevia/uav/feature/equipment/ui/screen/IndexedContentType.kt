package com.brivevia.uav.feature.equipment.ui.screen

// Lambda implementing (Int) -> Any? used as the `contentType` parameter in `itemsIndexed(...)`.
// All LazyList items share the same (null) content type.
internal class IndexedContentType(
    private val items: List<Triple<String, String, String>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The destructuring still reads items[index], so an out-of-range index throws.
        val (_, _, _) = items[index]
        return null
    }
}
