/*
 * Content view for the maintenance snackbar. It inflates its layout into itself, shows a title and
 * description, and passes close-icon taps and swipes on the inner content to callbacks that the
 * snackbar supplies.
 */
package com.ralvadex.dm.lib.features.maintenancemode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.SwipeDismissTouchListener
import com.google.android.material.snackbar.ContentViewCallback

class MaintenanceModeNotificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Inflating here attaches the layout to this view. Property initializers run in order, so this
     * must come before the findViewById calls below.
     */
    private val content: View = View.inflate(context, LayoutIds.maintenance_mode_notification_view, this).findViewById(ViewIds.content)
    private val title: TextView = findViewById(ViewIds.title)
    private val description: TextView = findViewById(ViewIds.description)
    private val closeIcon: ImageView = findViewById(ViewIds.icon_close)

    private var closeClickCallback: (() -> Unit)? = null

    init {
        // Taps before setCloseClickListener is called do nothing, because the callback is still
        // null.
        closeIcon.setOnClickListener { closeClickCallback?.invoke() }
    }

    /**
     * Both animation hooks do nothing, so the content never animates apart from the bar.
     */
    override fun animateContentIn(delay: Int, duration: Int) = Unit

    override fun animateContentOut(delay: Int, duration: Int) = Unit

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setDescription(description: String) {
        this.description.text = description
    }

    fun setCloseClickListener(callback: () -> Unit) {
        closeClickCallback = callback
    }

    fun setSwipeDismissCallbacks(callbacks: SwipeDismissTouchListener.SwipeDismissCallbacks) {
        // The listener watches touches on the inner content but is given this whole view to
        // dismiss.
        content.setOnTouchListener(SwipeDismissTouchListener(this, callbacks))
    }

}
