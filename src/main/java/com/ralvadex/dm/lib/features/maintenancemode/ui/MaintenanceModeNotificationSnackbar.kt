/*
 * Builds an indefinite, transparent snackbar whose whole look comes from a
 * MaintenanceModeNotificationView. The close icon and the view's own swipe handling both end in
 * dismiss(). create only builds the bar, so the caller still has to show it.
 */
package com.ralvadex.dm.lib.features.maintenancemode.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.commons.ui.SwipeDismissTouchListener
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The content view is passed both as the bar's view and as its ContentViewCallback.
 */
class MaintenanceModeNotificationSnackbar(parent: ViewGroup, content: MaintenanceModeNotificationView) : BaseTransientBottomBar<MaintenanceModeNotificationSnackbar>(parent, content, content) {

    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
        setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
        // The bar's built-in swipe is turned off, so only the content's SwipeDismissTouchListener
        // dismisses it.
        setBehavior(object : BaseTransientBottomBar.Behavior() {
            override fun canSwipeDismissView(child: View): Boolean = false
        })
    }

    companion object Factory {
        fun create(container: FrameLayout, title: String, description: String): MaintenanceModeNotificationSnackbar {
            // attachToRoot is false because the bar adds the view itself. The layout's root must
            // be a MaintenanceModeNotificationView, or the cast throws.
            val contentView = LayoutInflater.from(container.context)
                .inflate(LayoutIds.maintenance_mode_notification_snackbar, container, /* attachToRoot= */ false) as MaintenanceModeNotificationView
            return MaintenanceModeNotificationSnackbar(container, contentView).apply {
                contentView.setTitle(title)
                contentView.setDescription(description)
                contentView.setCloseClickListener { dismiss() }
                contentView.setSwipeDismissCallbacks(SnackbarSwipeDismissListener(this))
            }
        }

        private class SnackbarSwipeDismissListener(private val snackbar: MaintenanceModeNotificationSnackbar) : SwipeDismissCallbacksAdapter() {

            override fun onDragStateChanged(dragging: Boolean) = Unit

            override fun onDismiss(view: View) {
                // The view is set to GONE before dismiss(), so it disappears at once when the
                // swipe completes.
                snackbar.view.visibility = View.GONE
                snackbar.dismiss()
            }

        }
    }

}
