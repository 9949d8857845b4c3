/*
 * Carries grouping, sort field and sort direction together as one value.
 */
package com.brivevia.uav.core.common.models

data class FilterOptions(val groupByPilot: Boolean, val sortBy: SortOption, val orderBy: OrderOption)
