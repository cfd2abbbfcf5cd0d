package com.ralvadex.dm.lib.features.maintenancemode.ui

import android.view.View
import com.ralvadex.dm.lib.commons.ui.SwipeDismissTouchListener

/**
 * The swipe callbacks of [SwipeDismissTouchListener] under the names the maintenance-mode
 * snackbar implements: a drag starting or ending, and the view swiped away.
 */
abstract class SwipeDismissCallbacksAdapter : SwipeDismissTouchListener.SwipeDismissCallbacks {

    abstract fun onDragStateChanged(dragging: Boolean)

    abstract fun onDismiss(view: View)

    override fun onSwipeActive(mode: Boolean) = onDragStateChanged(mode)

    override fun onViewDismissed(view: View?) {
        view?.let { onDismiss(it) }
    }
}
