/*
 * Returns a null content type for every photo item.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

private class InlinePhotosItemContentType(
    private val items: List<PhotoEntry>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
