package com.ralvadex.dm.lib.features.dealers.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.BaseViewHolder

/**
 * View holder for a shop item entry.
 *
 * @param parent Parent view group.
 */
class ShopItemViewHolder(parent: ViewGroup) : BaseViewHolder(parent, LayoutIds.itemShop) {
    /**
     * Item icon.
     */
    val icon: ImageView = itemView.requireViewById(ViewIds.icon)

    /**
     * Item title.
     */
    val title: TextView = itemView.requireViewById(ViewIds.title)

    /**
     * Item count.
     */
    val count: TextView = itemView.requireViewById(ViewIds.count)
}
