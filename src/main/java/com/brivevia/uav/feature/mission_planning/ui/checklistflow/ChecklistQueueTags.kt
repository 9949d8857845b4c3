package com.brivevia.uav.feature.mission_planning.ui.checklistflow

/**
 * Test tags for the checklist queue list. Per-row tags are keyed on the item id.
 */
object ChecklistQueueTags {
    const val LIST = "checklistQueue.list"
    const val EMPTY = "checklistQueue.empty"
    const val SEND_NOW = "checklistQueue.sendNow"
    const val OFFLINE_HINT = "checklistQueue.offlineHint"
    const val SECTION_WAITING = "checklistQueue.section.waiting"
    const val SECTION_COULD_NOT_SEND = "checklistQueue.section.couldNotSend"

    /**
     * The id is appended as is, so id "1" gives "checklistQueue.row.1". The same id in both
     * sections would give duplicate tags.
     */
    fun row(id: String): String = "checklistQueue.row.$id"
    fun retry(id: String): String = "checklistQueue.retry.$id"
    fun delete(id: String): String = "checklistQueue.delete.$id"
    fun reason(id: String): String = "checklistQueue.reason.$id"
}
