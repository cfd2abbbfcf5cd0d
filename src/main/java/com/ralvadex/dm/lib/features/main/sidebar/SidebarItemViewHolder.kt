/*
 * Inflates and binds one sidebar row, filling the same layout from either a destination entry or a
 * web link. The views are looked up once at construction and may be absent, so every access is
 * null-safe. Instances come only from create, which inflates without attaching to the parent, as
 * RecyclerView requires.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.core.picasso.ImageLoader

internal class SidebarItemViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Loaded once per holder and reused for every alert indicator it shows.
     */
    private val placeholderIcon = ContextCompat.getDrawable(itemView.context, DrawableRes.ic_sidebar_alert)
    private val itemContainer: LinearLayout? = itemView.findViewById(ViewIds.sidebar_item_container)
    private val iconView: ImageView? = itemView.findViewById(ViewIds.sidebar_item_icon)
    private val titleView: TextView? = itemView.findViewById(ViewIds.sidebar_item_title)
    private val lockIconView: ImageView? = itemView.findViewById(ViewIds.sidebar_item_alert_icon)
    private val countView: TextView? = itemView.findViewById(ViewIds.sidebar_item_count)

    fun bind(item: SidebarItem.SidebarNavItem, onClickListener: (SidebarItem.SidebarNavItem) -> Unit) {
        itemContainer?.setOnClickListener { onClickListener(item) }
        iconView?.setImageResource(item.type.getIconResId())
        titleView?.setText(item.type.getTitleResId())

        // The count takes precedence over the alert flag: a count of 3 with alerts on shows "3"
        // and hides the alert icon. Each branch sets the visibility of both views because a
        // recycled holder keeps the state of the row it showed before.
        when {
            item.count != null -> {
                countView?.visibility = View.VISIBLE
                lockIconView?.visibility = View.GONE
                countView?.text = item.count.toString()
            }
            // The alert drawable is set on each bind, not in the layout, so the icon view always
            // shows the same placeholder.
            item.isAlertEnabled -> {
                lockIconView?.visibility = View.VISIBLE
                lockIconView?.setImageDrawable(placeholderIcon)
                countView?.visibility = View.GONE
            }
            else -> {
                countView?.visibility = View.GONE
                lockIconView?.visibility = View.GONE
            }
        }
    }

    fun bindWebLink(item: SidebarItem.SidebarWebLinkItem, onClickListener: (SidebarItem.SidebarWebLinkItem) -> Unit) {
        itemContainer?.setOnClickListener { onClickListener(item) }
        // With a null imageUrl, the icon view is not changed.
        item.imageUrl?.let { url ->
            iconView?.let { icon -> ImageLoader.displayUrl(icon, url) }
        }
        // Plain text from the item, unlike the resource title used for destination entries.
        titleView?.text = item.name
    }

    companion object {
        /**
         * Inflating with attachToRoot false lets the RecyclerView add the view itself.
         */
        fun create(parent: ViewGroup): SidebarItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_sidebar, parent, false)
            return SidebarItemViewHolder(view)
        }
    }
}
