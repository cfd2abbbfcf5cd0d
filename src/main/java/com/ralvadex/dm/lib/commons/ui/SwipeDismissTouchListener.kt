/*
 * Turns a horizontal drag on one view into swipe-to-dismiss. Moves that pass the touch slop and
 * are mostly horizontal start a swipe, which translates and optionally fades the view and cancels
 * the view's own touch handling. On up, a drag past half the width or a fast fling in the drag's
 * direction slides the view out, then collapseView shrinks its height before reporting the
 * dismissal and restoring the view. Gesture state lives in fields and is reset on every up or
 * cancel, so one listener tracks one gesture at a time.
 */
package com.ralvadex.dm.lib.commons.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A [View.OnTouchListener] that lets the user swipe the given view horizontally to dismiss it.
 * A dismissed view slides out, collapses its height and then reports the dismissal
 * to the [SwipeDismissCallbacks].
 */
class SwipeDismissTouchListener(
    private val view: View,
    private val listener: SwipeDismissCallbacks? = null,
    private val fadeOnSwipe: Boolean = false
) : View.OnTouchListener {


    private var viewWidth = 1 // 1 and not 0 to prevent dividing by zero
    /**
     * Raw screen coordinates of the down event; drags are measured from here.
     */
    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    /**
     * Obtained on each down and recycled on up or cancel; null means no gesture in progress, and
     * the up, move and cancel branches then ignore the event.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Drag distance of the current swipe, added to the x of every incoming event by onTouch; reset
     * to 0 when the gesture ends.
     */
    private var swipeDeltaX = 0f
    private val touchSlop: Int
    private val minFlingVelocity: Int
    /**
     * Plus or minus touchSlop, chosen by the swipe's starting direction and subtracted from the
     * drag, so the view starts moving from 0 rather than jumping by the slop.
     */
    private var swipeOffset = 0
    private val animDuration: Long

    /**
     * The callback interface used by [SwipeDismissTouchListener] to inform its client
     * about the swipe state and a successful dismissal of the view.
     */
    interface SwipeDismissCallbacks {
        /**
         * Called after the view has been dismissed.
         */
        fun onViewDismissed(view: View?)

        /**
         * Called when a swipe starts or ends.
         */
        fun onSwipeActive(mode: Boolean)
    }

    /**
     * Animates the layout height down to 1 pixel. Once that ends it notifies the listener and only
     * then restores alpha, translation and the original height, so the view is back in its initial
     * state after the callback.
     */
    private fun collapseView() {
        val lp = view.layoutParams
        val originalHeight = view.height
        val animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animDuration)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Notify callback
                listener?.onViewDismissed(view)
                // Reset view presentation
                view.alpha = 1f
                view.translationX = 0f

                // Reset view height
                lp.height = originalHeight
                view.layoutParams = lp
            }
        })
        // Each frame writes the height into the shared layout params and reassigns them, which
        // makes the view request a new layout.
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            lp.height = valueAnimator.animatedValue as Int
            view.layoutParams = lp
        }
        animator.start()
    }

    /**
     * Returns true only for move events during an active swipe; every other event returns false,
     * so the view still handles downs, clicks and non-swipe moves itself.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var dismiss = false
        var dismissRight = false
        // Offset event coordinates by the current swipe distance
        event.offsetLocation(swipeDeltaX, 0f)
        // The width is read on the first touch, not in init, because it is 0 before layout; it is
        // read again on each event until it is at least 2.
        if (viewWidth < 2) {
            viewWidth = view.width
        }
        return when (event.actionMasked) {
            // Only records the start point and tracker; returning false leaves the down to the
            // view.
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                false
            }
            MotionEvent.ACTION_UP -> {
                if (velocityTracker == null) {
                    return false
                }
                val deltaX = event.rawX - downX
                velocityTracker?.addMovement(event)
                // Velocities come out in pixels per second.
                velocityTracker?.computeCurrentVelocity(1000)
                val velocityX = velocityTracker!!.xVelocity
                val absVelocityX = abs(velocityX)
                var absVelocityY = abs(velocityTracker!!.yVelocity)
                // Dismisses either after a drag beyond half the width (more than 200 px on a 401
                // px view, by integer division) or after a fling of at least minFlingVelocity that
                // is more horizontal than vertical and has the same sign as the drag. A fast fling
                // against the drag leaves the view in place.
                if (abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true
                    dismissRight = deltaX > 0
                } else if (minFlingVelocity <= absVelocityX && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = velocityX < 0 == deltaX < 0
                    dismissRight = velocityTracker!!.xVelocity > 0
                }
                // The view slides a full width toward the dismiss side while fading out; the
                // collapse starts only when that slide ends.
                if (dismiss) {
                    // dismiss
                    view.animate()
                        .translationX(if (dismissRight) viewWidth.toFloat() else -viewWidth.toFloat())
                        .alpha(0f)
                        .setDuration(animDuration)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                collapseView()
                            }
                        })
                } else if (swiping) {
                    // if we don't dismiss, put view back where it was
                    view.animate()
                        .translationX(0f)
                        .alpha(1f)
                        .setDuration(animDuration)
                        .setListener(null)
                }
                // The reset runs whether or not anything was dismissed, and onSwipeActive(false)
                // is sent even when no swipe started.
                velocityTracker?.recycle()
                velocityTracker = null
                swipeDeltaX = 0f
                downX = 0f
                downY = 0f
                swiping = false
                listener?.onSwipeActive(false)
                false
            }
            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    return false
                }
                velocityTracker?.addMovement(event)
                val deltaX = event.rawX - downX
                val deltaY = event.rawY - downY
                // A swipe starts once the horizontal drag exceeds the slop and the vertical drag
                // is under half of it; with slop 8 and dx 20, |dy| must stay below 10. The test
                // runs on every move, so this block, including onSwipeActive(true) and the cancel
                // event, can repeat within one swipe.
                if (abs(deltaX) > touchSlop && abs(deltaY) < abs(deltaX) / 2) {
                    swiping = true
                    listener?.onSwipeActive(true)
                    swipeOffset = if (deltaX > 0) touchSlop else -touchSlop
                    // Keeps the parent, such as a scrolling list, from intercepting the rest of
                    // the gesture.
                    view.parent.requestDisallowInterceptTouchEvent(true)

                    // Cancel the view's own touch handling
                    val cancelEvent = MotionEvent.obtain(event)
                    // The copy keeps the original pointer index in its action and is recycled
                    // right after the view handles it.
                    cancelEvent
                        .action = (MotionEvent.ACTION_CANCEL
                            or (event.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT))
                    view.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }
                if (swiping) {
                    swipeDeltaX = deltaX
                    // With slop 8 and a 30 px drag to the right, the view moves 22 px.
                    view.translationX = deltaX - swipeOffset
                    if (fadeOnSwipe) {
                        // Alpha falls linearly and reaches 0 at half the width; on a 400 px view a
                        // 100 px drag gives 0.5.
                        view.alpha = max(0f, min(1f, 1f - 2f * abs(deltaX) / viewWidth))
                    }
                    return true
                }
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (velocityTracker == null) {
                    return false
                }
                // Snaps the view back even when no swipe had started.
                view.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(animDuration)
                    .setListener(null)
                velocityTracker?.recycle()
                velocityTracker = null
                swipeDeltaX = 0f
                downX = 0f
                downY = 0f
                swiping = false
                listener?.onSwipeActive(false)
                false
            }
            else -> {
                // Any other action calls performClick on the touched view and is not consumed.
                v.performClick()
                false
            }
        }
    }

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given view.
     *
     * @param view     The view that should be dismissable.
     * @param listener The listener.
     */
    init {
        val vc = ViewConfiguration.get(view.context)
        touchSlop =  vc.scaledTouchSlop
        // A fling must reach 16 times the system minimum; a scaled minimum of 50 px/s gives 800
        // px/s.
        minFlingVelocity =  vc.scaledMinimumFlingVelocity * 16
        // The platform's short animation time, shared by the slide-out, snap-back and collapse
        // animations.
        animDuration =  view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
}
