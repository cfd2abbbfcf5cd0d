/*
 * Recycler holder for one property value cell; it inflates the vehicle property layout and exposes
 * its text view for binding.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.view.ViewGroup
import android.widget.TextView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.widget.tableview.adapter.recyclerview.holder.RecyclerHolder

internal class ComparisonPropertyViewHolder(parent: ViewGroup) :
    RecyclerHolder(parent, LayoutIds.item_vehicle_property) {

    val valueView: TextView = itemView.findViewById(ViewIds.vehicle_property)
}
