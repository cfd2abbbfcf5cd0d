/*
 * Animator listener that removes every compound drawable from the given TextView when the
 * animation is cancelled. Start, repeat and end do nothing.
 */
package com.ralvadex.dm.lib.commons.widget

import android.animation.Animator
import android.widget.TextView

class ClearDrawablesListener(private val view: TextView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }
}
