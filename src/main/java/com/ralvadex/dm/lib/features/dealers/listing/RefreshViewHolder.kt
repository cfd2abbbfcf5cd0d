/*
 * Inflates the refresh row and keeps only its refresh button, which is null if the layout lacks
 * that ID.
 */
package com.ralvadex.dm.lib.features.dealers.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds

class RefreshViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LayoutIds.dealerRefreshItem, parent, false)
) {
    init {
        // title and subtitle are looked up but not kept
        itemView.findViewById<TextView>(ViewIds.title)
        itemView.findViewById<TextView>(ViewIds.subtitle)
    }

    /**
     * Declared after the init block, so this lookup runs after the title and subtitle lookups.
     */
    val refreshButton: Button? = itemView.findViewById(ViewIds.refreshButton)
}
