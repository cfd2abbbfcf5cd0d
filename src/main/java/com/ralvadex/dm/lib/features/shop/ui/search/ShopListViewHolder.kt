/*
 * Looks up the row views of a shop list item once per holder, so ShopListAdapter can bind them
 * without repeated lookups.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.ViewIds

internal class ShopListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * All references are nullable; the adapter's safe calls skip any view missing from the layout.
     */
    val image: ImageView? = itemView.findViewById(ViewIds.vehicle_image)
    val conditionLabel: TextView? = itemView.findViewById(ViewIds.condition_label)
    val makeModelText: TextView? = itemView.findViewById(ViewIds.make_model_text)
    val yearText: TextView? = itemView.findViewById(ViewIds.year_text)
    val priceText: TextView? = itemView.findViewById(ViewIds.price_text)
    val distanceText: TextView? = itemView.findViewById(ViewIds.distance_text)
    val trimText: TextView? = itemView.findViewById(ViewIds.trim_text)
    val favoriteView: View? = itemView.findViewById(ViewIds.favorite_view)
    val compareView: View? = itemView.findViewById(ViewIds.compare_view)
}
