/*
 * Lists the lifecycle states of a sync session; ACTIVE is the entity's default.
 */
package com.brivevia.uav.core.common.data

enum class SyncSessionState { ACTIVE, COMPLETED, FAILED, CANCELLED }
