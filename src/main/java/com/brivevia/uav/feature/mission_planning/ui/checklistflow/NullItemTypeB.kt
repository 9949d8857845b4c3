/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

private object NullItemTypeB : (Any?) -> Nothing? {
    override fun invoke(type: Any?): Nothing? = null
}
