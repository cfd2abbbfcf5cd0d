/*
 * ScrollView that jumps to its bottom after every layout pass and consumes all touch events, so it
 * cannot be scrolled by hand.
 */
package com.ralvadex.dm.lib.commons.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A simple ScrollView that locks itself to the bottom.
 *
 */
class LockedScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrResId: Int = 0,
    defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttrResId, defStyleAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        fullScroll(FOCUS_DOWN)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true claims every gesture without calling super, so no scroll or fling
        // happens.
        return true
    }
}
