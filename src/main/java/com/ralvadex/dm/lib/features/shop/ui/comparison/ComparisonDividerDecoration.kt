/*
 * Draws two full-width horizontal lines across a RecyclerView. One sits at a fixed dimension
 * offset from the top and one along the bottom edge. Both use a single stroke paint that is built
 * once from resources when the decoration is created.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralvadex.dm.lib.R

class ComparisonDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerTop = context.resources.getDimension(R.dimen.vwt_key_med)
    private val dividerPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.vwt_keyline_1)
        color = ContextCompat.getColor(context, R.color.vwt_on_surface_edge2)
    }

    /**
     * onDraw paints beneath the item views, so items can cover these lines. The bottom line sits
     * exactly at parent.height, so the lower half of its stroke falls outside the view.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Top divider
        c.drawLine(0f, dividerTop, parent.width.toFloat(), dividerTop, dividerPaint)

        // Bottom divider
        val bottom = parent.height.toFloat()
        c.drawLine(0f, bottom, parent.width.toFloat(), bottom, dividerPaint)
    }
}
