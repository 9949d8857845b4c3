/*
 * Enumerates share operation kinds: refresh, fetch detail, create, edit, email, delete.
 */
package com.brivevia.uav.core.common.models

enum class ShareOpType {
    REFRESH,
    FETCH_DETAIL,
    CREATE,
    EDIT,
    EMAIL,
    DELETE,
}
