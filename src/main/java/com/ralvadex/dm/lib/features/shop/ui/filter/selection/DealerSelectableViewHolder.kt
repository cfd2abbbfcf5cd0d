/*
 * Holds the views of one selectable dealer row. They are looked up once when the holder is
 * created, so binding does not search the view tree again, and the adapter reaches them through
 * safe calls.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection

import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.BaseViewHolder

class DealerSelectableViewHolder(parent: ViewGroup) : BaseViewHolder(
    parent,
    LayoutIds.itemDealerSelectable
) {

    val thumbnail: ImageView? = itemView.findViewById(ViewIds.dealerImage)

    val actionButton: Button? = itemView.findViewById(ViewIds.dealerDistance)

    val checkBox = itemView.findViewById<CheckBox>(ViewIds.dealerCheckbox)

    val titleView: TextView? = itemView.findViewById(ViewIds.dealerName)
}
