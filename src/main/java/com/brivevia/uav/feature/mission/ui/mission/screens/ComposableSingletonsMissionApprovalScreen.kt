/*
 * Groups twenty-three existing MissionApprovalScreenLambda values under numbered properties of one
 * internal object, so callers reach all of them through this single holder.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

// Composable lambda singletons used by the mission approval screen.
internal object ComposableSingletonsMissionApprovalScreen {
    val lambda1 = MissionApprovalScreenLambda1
    /**
     * Property numbers do not match the value suffixes. lambda2 holds Lambda12, lambda3 to lambda9
     * hold Lambda17 to Lambda23, lambda10 to lambda19 hold Lambda2 to Lambda11, and lambda20 to
     * lambda23 hold Lambda13 to Lambda16, so check each mapping before reordering.
     */
    val lambda2 = MissionApprovalScreenLambda12
    val lambda3 = MissionApprovalScreenLambda17
    val lambda4 = MissionApprovalScreenLambda18
    val lambda5 = MissionApprovalScreenLambda19
    val lambda6 = MissionApprovalScreenLambda20
    val lambda7 = MissionApprovalScreenLambda21
    val lambda8 = MissionApprovalScreenLambda22
    val lambda9 = MissionApprovalScreenLambda23
    val lambda10 = MissionApprovalScreenLambda2
    val lambda11 = MissionApprovalScreenLambda3
    val lambda12 = MissionApprovalScreenLambda4
    val lambda13 = MissionApprovalScreenLambda5
    val lambda14 = MissionApprovalScreenLambda6
    val lambda15 = MissionApprovalScreenLambda7
    val lambda16 = MissionApprovalScreenLambda8
    val lambda17 = MissionApprovalScreenLambda9
    val lambda18 = MissionApprovalScreenLambda10
    val lambda19 = MissionApprovalScreenLambda11
    val lambda20 = MissionApprovalScreenLambda13
    val lambda21 = MissionApprovalScreenLambda14
    val lambda22 = MissionApprovalScreenLambda15
    val lambda23 = MissionApprovalScreenLambda16
}
