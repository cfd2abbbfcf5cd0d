/*
 * Inflates the brand row layout through BaseViewHolder and looks up its five child views once;
 * each is nullable because findViewById returns null when the layout lacks that id.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.app.view.BaseViewHolder

internal class BrandViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.item_brand_selectable) {
    val brandRow: LinearLayout? = itemView.findViewById(R.id.brand_row)
    val arrowView: ImageView? = itemView.findViewById(R.id.arrow)
    val brandNameView: TextView? = itemView.findViewById(R.id.name)
    val stateIconView: ImageView? = itemView.findViewById(R.id.check)
    val modelsContainer: LinearLayout? = itemView.findViewById(R.id.models_container)
}
