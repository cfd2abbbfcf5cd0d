/*
 * FrameLayout that slides itself into view and back out, and can hide itself after a timeout.
 * showFor cancels any pending timeout and the running animator. It then plays a drop-in from
 * -height to 0, or, if the view is already visible, an upward exit followed by the drop-in. hide
 * plays the animator that moves the view up by its height and then makes it invisible.
 * currentAnimator holds the latest animation so that each call can cancel it, and the timeout runs
 * as an RxJava timer delivered on the main thread.
 */
package com.ralvadex.dm.lib.commons.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import androidx.core.animation.addListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class EventContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var currentAnimator: Animator? = null

    private val disposables = CompositeDisposable()
    private var timeoutSubscription: Disposable? = null

    init {
        visibility = View.INVISIBLE
    }

    private fun createShowAnimator(): ValueAnimator {
        // height is read when the animator is built, so the range comes from the current layout
        // size.
        val targetHeight = height.toFloat()
        val ret = ValueAnimator
            .ofFloat(0.0f, height.toFloat())
            .apply {
                interpolator = AnticipateOvershootInterpolator()
                duration = 500L
                addUpdateListener { a ->
                    val v = a.animatedValue as Float
                    // AnticipateOvershootInterpolator first pulls the value below 0, which
                    // stretches the view vertically before it moves up by v pixels. For example, v
                    // = -20 with a height of 200 gives a scaleY of 1.1.
                    if (v <= 0.0f) {
                        scaleY = 1.0f + (abs(v) / targetHeight)
                    } else {
                        scaleY = 1.0f
                        translationY = -(v)
                    }
                }
            }
        return ret
    }

    private fun createHideAnimator(): ValueAnimator {
        return ValueAnimator
            .ofFloat(-height.toFloat(), 0f).apply {
                addUpdateListener { a ->
                    val v = a.animatedValue as Float
                    // The anticipate dip first pushes v below -height. For example, with a height
                    // of 100 and a fraction of -0.1, v is -110, so the view rises slightly further
                    // before sliding down to 0.
                    if (v <= 0) {
                        translationY = v
                    }
                }
                duration = 500L
                interpolator = AnticipateInterpolator()
            }
    }

    fun hide(animated: Boolean) {
        currentAnimator?.cancel()
        if (animated) {
            val ret = createShowAnimator().apply {
                // Both cancel and end reset the view to invisible with zero translation. If
                // showFor interrupts a hide, the view is therefore already invisible, and showFor
                // takes its drop-in branch.
                addListener(
                    onCancel = {
                        visibility = View.INVISIBLE
                        translationY = 0f
                    })
                addListener(onEnd = {
                    visibility = View.INVISIBLE
                    translationY = 0.0f
                })
            }
            ret.start()

            currentAnimator = ret
        } else {
            // Without animation, only visibility changes; translation and scale keep their current
            // values.
            visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the event holder and hides it again after the given timeout
     * (a timeout of 0 keeps it shown).
     * If a new event is pushed before the current event
     * timeout is reached the timeout will be reset and start again.
     */
    fun showFor(timeout: Long = 0L, timeUnit: TimeUnit = TimeUnit.SECONDS) {
        // Only a timer that is still pending gets disposed, so a new show restarts the countdown
        // instead of letting an older timer hide the view early.
        if (timeoutSubscription?.isDisposed() != true) {
            timeoutSubscription?.dispose()
        }

        currentAnimator?.cancel()
        val ret = AnimatorSet()
        // When the view is already visible, the exit and drop-in play one after the other, so a
        // repeated event visibly bounces the container.
        if (visibility == VISIBLE) {
            ret.playSequentially(
                createShowAnimator(),
                createHideAnimator()
            )
        } else {
            ret.play(createHideAnimator())
            // The view becomes visible only when the set starts. The drop-in begins at -height, so
            // it slides down from above.
            ret.addListener(
                onStart = {
                    visibility = View.VISIBLE
                }
            )
        }
        ret.start()
        currentAnimator = ret

        // A timeout of zero creates no timer, so the view stays shown until hide is called.
        if (timeout != 0L) {
            timeoutSubscription = Observable.timer(
                timeout,
                timeUnit
            ).observeOn(AndroidSchedulers.mainThread()).doOnComplete { hide(true) }.subscribe()
        }

    }

    @Suppress("unused")
    fun showForSeconds(seconds: Long) = showFor(seconds)


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

}
