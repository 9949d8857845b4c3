/*
 * Three approver choices, APPROVE, REQUEST_INFO and REJECT, with no data attached.
 */
package com.brivevia.uav.feature.mission.ui.components

enum class ApproverAction { APPROVE, REQUEST_INFO, REJECT }
