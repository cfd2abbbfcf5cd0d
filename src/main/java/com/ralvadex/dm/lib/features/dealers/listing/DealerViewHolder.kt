/*
 * Inflates one dealer row and looks up its views once. Each view may be null when the layout lacks
 * that ID, so callers use safe calls.
 */
package com.ralvadex.dm.lib.features.dealers.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds

class DealerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LayoutIds.dealerItem, parent, false)
) {
    val logo: ImageView? = itemView.findViewById(ViewIds.logo)
    val brandsContainer: LinearLayout? = itemView.findViewById(ViewIds.brandsContainer)
    /**
     * DealerAdapter puts the formatted distance on this button and hides it when there is none.
     */
    val callButton: Button? = itemView.findViewById(ViewIds.callButton)
    val name: TextView? = itemView.findViewById(ViewIds.name)
    /**
     * Bound to the details ID; DealerAdapter shows or hides it by showDate.
     */
    val distance: TextView? = itemView.findViewById(ViewIds.details)
}
