/*
 * Caches the title, value and range seek bar views of a filter row (all null when the root is
 * null) and copies RangeData into the seek bar. The thumb listener lives in a field, so its setter
 * attaches it at once and bindRangeData can detach it while bounds and thumbs change, then
 * reattach it, keeping those programmatic changes from reaching the listener.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock

import android.view.View
import android.widget.TextView
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.RangeSeekBar

class RangeFilterHolder(val rootView: View?) {
    val titleView = rootView?.findViewById<TextView>(ViewIds.title)
    val valueView = rootView?.findViewById<TextView>(ViewIds.value)
    val seekBar = rootView?.findViewById<RangeSeekBar>(ViewIds.rangeSeekBar)
    var thumbListener: RangeSeekBar.OnThumbValueChangeListener? = null

        set(listener) {
        field = listener
        seekBar?.setOnThumbValueChangeListener(listener)
    }

    fun bindRangeData(rangeData: RangeData) {
        seekBar?.setOnThumbValueChangeListener(null)
        seekBar?.apply {
            // Update the bounds in an order that never leaves min above max.
            if (min > rangeData.maxValue) {
                if (min != rangeData.minValue) {
                    min = rangeData.minValue
                }
                if (max != rangeData.maxValue) {
                    max = rangeData.maxValue
                }
            } else {
                if (max != rangeData.maxValue) {
                    max = rangeData.maxValue
                }
                if (min != rangeData.minValue) {
                    min = rangeData.minValue
                }
            }
            // The end thumb (index 1) is set before the start thumb, and each gets its bounds
            // before its value.
            getThumb(1).setMaxValue(rangeData.maxValue)
            getThumb(1).setMinValue(rangeData.minValue)
            getThumb(1).setValue(rangeData.endValue)

            getThumb(0).setMaxValue(rangeData.maxValue)
            getThumb(0).setMinValue(rangeData.minValue)
            getThumb(0).setValue(rangeData.startValue)
        }
        seekBar?.setOnThumbValueChangeListener(thumbListener)
    }

}
