/*
 * Holds the year bounds and the chosen start and end years.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock

data class ProductionYearChangeEvent(
    val minYear: Int,
    val maxYear: Int,
    val startYear: Int,
    val endYear: Int
)
