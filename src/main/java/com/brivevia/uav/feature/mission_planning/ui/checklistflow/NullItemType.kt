/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

private object NullItemType : (Any?) -> Nothing? {
    override fun invoke(type: Any?): Nothing? = null
}
