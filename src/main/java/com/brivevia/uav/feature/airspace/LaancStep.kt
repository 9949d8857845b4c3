/*
 * Lists the three numbered LAANC steps in declaration order, plus a None value.
 */
package com.brivevia.uav.feature.airspace

enum class LaancStep {
    Step1Details, Step2MaxHeight, Step3AirbusWebView, None
}
