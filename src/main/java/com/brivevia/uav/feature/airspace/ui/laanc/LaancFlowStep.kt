/*
 * Lists the three LAANC flow steps, with ordinals Parameters 0, Authorization 1 and Complete 2.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

enum class LaancFlowStep {
	Parameters,
	Authorization,
	Complete
}
