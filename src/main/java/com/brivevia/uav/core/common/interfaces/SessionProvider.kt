/*
 * Exposes read-only session values: plan and availability flags, a nullable user name, token and
 * unique id, a non-null user hash, and units.
 */
package com.brivevia.uav.core.common.interfaces

import com.brivevia.uav.core.common.storage.Units

interface SessionProvider {
    val sharedIsEnterprise: Boolean
    val sharedIsCalAvailable: Boolean
    val sharedIsLaancAvailable: Boolean
    val sharedIsFree: Boolean
    val sharedUserName: String?
    val sharedUserToken: String?
    val sharedUserHash: String
    val sharedUserUniqueId: String?
    val sharedUserUnits: Units
}
