/*
 * Holds the views of the inflated load-more footer layout, which LoadMoreAdapter toggles.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout

/**
 * The layout is inflated without being attached to the parent, because RecyclerView attaches rows
 * itself.
 */
class LoadMoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_shop_list_load_more, parent, false)) {

    /**
     * Each reference is nullable, so the layout may omit any of these views, and binding then
     * skips it through safe calls.
     */
    val shimmerLayout: ShimmerLayout? = itemView.findViewById(ViewIds.shimmer_layout)
    val contentLayout: LinearLayout? = itemView.findViewById(ViewIds.content_layout)
    val retryButton: Button? = itemView.findViewById(ViewIds.retry_button)
    val primaryView: View? = itemView.findViewById(ViewIds.primary_view)
    val secondaryView: View? = itemView.findViewById(ViewIds.secondary_view)
}
