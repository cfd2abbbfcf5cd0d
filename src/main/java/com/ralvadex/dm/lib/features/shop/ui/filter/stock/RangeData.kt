/*
 * Holds a range's bounds plus its chosen start and end, which RangeFilterHolder copies into a seek
 * bar.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock

data class RangeData(
    val minValue: Int = 0,
    val maxValue: Int = 0,
    val startValue: Int = 0,
    val endValue: Int = 0
) {
    /**
     * True unless both bounds are zero.
     */
    val hasRange: Boolean get() {
        return minValue != 0 || maxValue != 0
    }

    companion object {
        val DEFAULT = RangeData(0, 1, 0, 1)
    }

}
