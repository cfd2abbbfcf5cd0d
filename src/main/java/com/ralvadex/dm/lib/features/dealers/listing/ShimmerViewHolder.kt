/*
 * Inflates the loading row and keeps its shimmer layout and loading view. NextPageLoadingAdapter
 * animates and toggles them, and both are null if the layout lacks their IDs.
 */
package com.ralvadex.dm.lib.features.dealers.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout

class ShimmerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LayoutIds.dealerLoadingItem, parent, false)
) {
    /**
     * NextPageLoadingAdapter starts this animation on every bind.
     */
    val shimmerLayout: ShimmerLayout? = itemView.findViewById(ViewIds.shimmerLayout)

    init {
        // placeholder views are looked up but not kept
        itemView.findViewById<View>(ViewIds.logo)
        itemView.findViewById<View>(ViewIds.line1)
        itemView.findViewById<View>(ViewIds.line2)
        itemView.findViewById<View>(ViewIds.line3)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this lookup follows the
     * placeholder lookups.
     */
    val loadingView: View? = itemView.findViewById(ViewIds.loadingView)
}
