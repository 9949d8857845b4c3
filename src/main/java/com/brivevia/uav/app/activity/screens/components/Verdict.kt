/*
 * Three-level rating whose declared order runs Good, Acceptable, then Bad.
 */
package com.brivevia.uav.app.activity.screens.components

enum class Verdict { Good, Acceptable, Bad }
