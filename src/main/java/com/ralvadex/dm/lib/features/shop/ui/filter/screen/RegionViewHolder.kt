/*
 * Inflates a region row layout and looks up its title, subtitle and checkbox once. Each lookup is
 * nullable, so a layout without that id yields null instead of throwing.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.app.view.BaseViewHolder

class RegionViewHolder(parentView: ViewGroup) :
    BaseViewHolder(parentView, R.layout.item_region_selectable) {
    private val titleText = itemView.findViewById(R.id.title) as TextView?
    private val subtitleText = itemView.findViewById(R.id.subtitle) as TextView?
    val checkBox = itemView.findViewById(R.id.checkBox) as CheckBox?

    val titleView: TextView?
        get() = titleText

    val subtitleView: TextView?
        get() = subtitleText
}
