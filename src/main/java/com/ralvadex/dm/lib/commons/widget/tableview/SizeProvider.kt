package com.ralvadex.dm.lib.commons.widget.tableview

import android.content.Context

/**
 * Sizes in pixels that the table's adapter gives its views, by slot: slot 0 is the width of a
 * vehicle column, the other slots are the smaller sizes (placeholders, titles).
 */
class SizeProvider(context: Context) {

    private val density = context.resources.displayMetrics.density

    fun getSize(slot: Int): Int {
        val dp = if (slot == 0) COLUMN_WIDTH_DP else PLACEHOLDER_SIZE_DP
        return (dp * density + 0.5f).toInt()
    }

    private companion object {
        const val COLUMN_WIDTH_DP = 160
        const val PLACEHOLDER_SIZE_DP = 48
    }
}
