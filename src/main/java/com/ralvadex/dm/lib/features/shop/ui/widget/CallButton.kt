/*
 * A floating call menu: a main button opens a MotionLayout that reveals up to three action buttons
 * with titles (call, dealership, callback) over a shaded background. The init block inflates the
 * layout, looks up the child views, wires each click to a handler, and then collapses so the
 * widget starts closed. Menu clicks go through toggle, which switches between expand and collapse.
 * Expand picks a transition based on which options are available, and collapse returns to the
 * start state and notifies onCollapseListener. Each action handler collapses first and then runs
 * its callback.
 */
package com.ralvadex.dm.lib.features.shop.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.widget.ColorBlend
import com.ralvadex.dm.lib.commons.widget.FabTint
import com.google.android.material.floatingactionbutton.FloatingActionButton

@SuppressLint("ClickableViewAccessibility")
class CallButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Open or closed state, written only by collapse and expand and read by toggle and the shade
     * touch handler.
     */
    private var expanded: Boolean = false
    private val shadeColor: Int
    private val collapsedIcon: Drawable?
    private val expandedIcon: Drawable?
    private val collapsedTintColor: Int
    private val expandedTintColor: Int

    private val motionLayout: MotionLayout
    private val shade: View
    private val menuFab: FloatingActionButton
    private val callFab: FloatingActionButton
    private val callFabTitle: TextView
    private val dealershipFab: FloatingActionButton
    private val dealershipFabTitle: TextView
    private val callbackFab: FloatingActionButton
    private val callbackFabTitle: TextView

    init {
        // Resolved once: the shade resource color is passed through ColorBlend.blend with factor
        // 0.96f and applied to the shade below.
        shadeColor = ColorBlend.blend(ContextCompat.getColor(context, ColorIds.shade_background), 0.96f)
        collapsedIcon = context.getDrawable(DrawableRes.ic_call_menu_collapsed)
        expandedIcon = context.getDrawable(DrawableRes.ic_call_menu_expanded)
        // Unlike shadeColor, these are assigned straight from ColorIds without
        // ContextCompat.getColor, and FabTint.setTint receives them as they are.
        collapsedTintColor = ColorIds.menu_fab_collapsed
        expandedTintColor = ColorIds.menu_fab_expanded

        // Must run before the findViewById calls below, because it attaches the layout's views to
        // this FrameLayout.
        inflate(context, LayoutIds.view_call_button, this)

        motionLayout = findViewById(ViewIds.motion)
        shade = findViewById(ViewIds.shade)
        menuFab = findViewById(ViewIds.call_menu_fab)
        callFab = findViewById(ViewIds.call_fab)
        callFabTitle = findViewById(ViewIds.call_fab_title)
        dealershipFab = findViewById(ViewIds.dealership_fab)
        dealershipFabTitle = findViewById(ViewIds.dealership_fab_title)
        callbackFab = findViewById(ViewIds.callback_fab)
        callbackFabTitle = findViewById(ViewIds.callback_fab_title)

        shade.setBackgroundColor(shadeColor)
        shade.setOnTouchListener(this::onShadeTouch)
        menuFab.setOnClickListener(this::onMenuFabClick)
        callFab.setOnClickListener(this::onCallFabClick)
        callFabTitle.setOnClickListener(this::onCallTitleClick)
        dealershipFab.setOnClickListener(this::onDealershipFabClick)
        dealershipFabTitle.setOnClickListener(this::onDealershipTitleClick)
        callbackFab.setOnClickListener(this::onCallbackFabClick)
        callbackFabTitle.setOnClickListener(this::onCallbackTitleClick)

        // Puts the widget in its start state. The listener properties declared later are still
        // null here, so no callback fires.
        collapse()
    }

    private fun onShadeTouch(view: View, event: MotionEvent): Boolean {
        // Returns true only while expanded, so the touch is consumed. The first event collapses
        // the menu, and later events in the same gesture return false.
        return if (expanded) {
            toggle();
            true;
        } else false
    }
    private fun onMenuFabClick(view: View) {
        // Fires on every menu click before toggle, even when toggle leaves the menu collapsed.
        this.onMenuClick?.invoke()

        toggle()
    }
    private fun onCallFabClick(view: View) {
        // Collapsing first means onCollapseListener has already fired and expanded is false by the
        // time the action callback runs.
        collapse()

        this.onCallClick?.invoke()
    }
    private fun onCallTitleClick(view: View) {
        collapse()

        this.onCallClick?.invoke()
    }
    private fun onDealershipFabClick(view: View) {
        collapse()

        this.onDealershipClick?.invoke()
    }
    private fun onDealershipTitleClick(view: View) {
        collapse()

        this.onDealershipClick?.invoke()
    }
    private fun onCallbackFabClick(view: View) {
        collapse()

        this.onCallbackClick?.invoke()
    }
    private fun onCallbackTitleClick(view: View) {
        collapse()

        this.onCallbackClick?.invoke()
    }

    private fun setCallAvailableInternal(isAvailable: Boolean) {
        // The button and its title are always shown or hidden together. An open menu keeps its
        // current transition until it is next expanded.
        callFab.visibility = if (isAvailable) View.VISIBLE else View.GONE
        callFabTitle.visibility = if (isAvailable) View.VISIBLE else View.GONE
    }
    private fun setCallDealerAvailableInternal(isAvailable: Boolean) {
        dealershipFab.visibility = if (isAvailable) View.VISIBLE else View.GONE
        dealershipFabTitle.visibility = if (isAvailable) View.VISIBLE else View.GONE
    }
    private fun setCallbackAvailableInternal(isAvailable: Boolean) {
        callbackFab.visibility = if (isAvailable) View.VISIBLE else View.GONE
        callbackFabTitle.visibility = if (isAvailable) View.VISIBLE else View.GONE
    }

    private fun collapse() {
        expanded = false

        motionLayout.transitionToStart()

        menuFab.setImageDrawable(collapsedIcon)

        FabTint.setTint(menuFab, collapsedTintColor)

        // Runs on every collapse, whether it comes from the shade, the menu button, an action or
        // init.
        onCollapseListener?.invoke()
    }
    private fun expand() {
        expanded = true

        // The availability flags are read once, at expand time, to choose the layout animation.
        val isCallAvailable = callAvailable
        val isCallDealerAvailable = callDealerAvailable
        val isCallbackAvailable = callbackAvailable

        // Pick the motion transition that matches the set of visible options
        val transitionId = when {
            isCallAvailable && isCallDealerAvailable && isCallbackAvailable -> ViewIds.transition_all
            // Order matters because the full set is checked first. For example, with call and
            // callback available but not dealership, the first two cases fail and the third picks
            // transition_call_callback. One or zero options fall through to transition_single.
            isCallAvailable && isCallDealerAvailable -> ViewIds.transition_call_dealership
            isCallAvailable && isCallbackAvailable -> ViewIds.transition_call_callback
            isCallDealerAvailable && isCallbackAvailable -> ViewIds.transition_dealership_callback
            else -> ViewIds.transition_single
        }
        motionLayout.setTransition(transitionId)
        motionLayout.transitionToEnd()

        menuFab.setImageDrawable(expandedIcon)

        FabTint.setTint(menuFab, expandedTintColor)
    }

    /**
     * When true, toggle will not open the menu while exactly one option is available.
     */
    var stayCollapsedIfOneItemAvailable: Boolean = false

    /**
     * The setter runs on every assignment, even when the value is unchanged, and updates view
     * visibility at once.
     */
    var callAvailable: Boolean = true
        set(value) {
            field = value;
            this.setCallAvailableInternal(value)
        }
    var callDealerAvailable: Boolean = true
        set(value) {
            field = value;
            this.setCallDealerAvailableInternal(value)
        }
    var callbackAvailable: Boolean = true
        set(value) {
            field = value;
            this.setCallbackAvailableInternal(value)
        }

    fun hasSingleAvailableOption(): Boolean {
        // Counts the true flags. For example, (true, false, false) gives 1, so the result is true.
        // Zero or several available options give false.
        return booleanArrayOf(callAvailable, callDealerAvailable, callbackAvailable).filter { it }.size == 1;
    }

    fun isCallAvailable(): Boolean = callAvailable

    fun isCallDealerAvailable(): Boolean = callDealerAvailable

    fun isCallbackAvailable(): Boolean = callbackAvailable

    fun toggle() {
        if (expanded) {
            this.collapse()
        } else {
            // For example, with the flag set and only callback available, nothing opens. With the
            // flag set and no option available, hasSingleAvailableOption is false, so the menu
            // expands using transition_single.
            if (!stayCollapsedIfOneItemAvailable || !hasSingleAvailableOption()) {
                this.expand()
            }
        }
    }

    var onMenuClick: (() -> Unit)? = null
    var onCallClick: (() -> Unit)? = null
    var onDealershipClick: (() -> Unit)? = null
    var onCallbackClick: (() -> Unit)? = null
    var onCollapseListener: (() -> Unit)? = null

    fun show() {
        // Changes only visibility; the expanded state and listeners are left as they are.
        visibility = View.VISIBLE
    }
    fun hide() {
        visibility = View.GONE
    }
}
