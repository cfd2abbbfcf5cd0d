/*
 * Shows a property row with a title, a subtitle, an optional divider and an optional footer. The
 * ViewGroup constructor inflates item_property. The primary constructor then looks up the views
 * and sets divider and footer visibility once at creation. setDividerLayout can later change the
 * divider's visibility and margins. Every view lookup is nullable, so a layout without a divider
 * or footer simply skips that part.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.BaseViewHolder

class PropertyViewHolder(itemView: View,
                         showDivider: Boolean,
                         showFooter: Boolean) : BaseViewHolder(itemView) {
    /**
     * attachToRoot is false because the caller, such as a recycler adapter, adds the view to the
     * parent itself. Both flags default to hidden.
     */
    constructor(container: ViewGroup, showDivider: Boolean = false, showFooter: Boolean = false)
            : this(
        LayoutInflater.from(container.context).inflate(LayoutIds.item_property, container, false),
        showDivider = showDivider,
        showFooter = showFooter
    )

    private val titleView = itemView.findViewById<TextView>(ViewIds.property_title)
    private val subtitleView = itemView.findViewById<TextView>(ViewIds.property_subtitle)
    private val dividerView = itemView.findViewById<View>(ViewIds.divider)
    private val footerView = itemView.findViewById<View>(ViewIds.footer)

    /**
     * GONE is used instead of INVISIBLE, so a hidden divider or footer takes up no space in the
     * row.
     */
    init {
        dividerView?.visibility = if (showDivider) View.VISIBLE else View.GONE
        footerView?.visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView?.text = subtitle
    }

    fun setTitle(title: CharSequence?) {
        titleView?.text = title
    }

    /**
     * Set divider layout visibility and margins
     */
    fun setDividerLayout(isVisible: Boolean,
                         @DimenRes startMarginRes: Int? = null,
                         @DimenRes endMarginRes: Int? = null) {
        // The cast requires the divider's parent to be a ConstraintLayout, or it throws
        // ClassCastException. A null margin resource keeps that margin's current value. For
        // example, passing only startMarginRes changes the start margin and leaves the end margin
        // as it was.
        dividerView?.also {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.marginStart = startMarginRes?.let { res ->
                it.resources.getDimensionPixelSize(res)
            } ?: layoutParams.marginStart

            layoutParams.marginEnd = endMarginRes?.let { res ->
                it.resources.getDimensionPixelSize(res)
            } ?: layoutParams.marginEnd
            // Assigning layoutParams back makes the view request a new layout, so the changed
            // margins take effect.
            it.layoutParams = layoutParams
        }
    }
}
