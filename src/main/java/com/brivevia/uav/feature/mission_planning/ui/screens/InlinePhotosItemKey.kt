/*
 * Maps a lazy list index to a key built from that index and its photo entry.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

private class InlinePhotosItemKey(
    private val key: (Int, PhotoEntry) -> Any,
    private val items: List<PhotoEntry>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
