/*
 * Names the three states a three-state bottom sheet can take.
 */
package com.brivevia.uav.app.activity.components

enum class ThreeStateBottomSheetValue { Collapsed, Halfway, Expanded }
