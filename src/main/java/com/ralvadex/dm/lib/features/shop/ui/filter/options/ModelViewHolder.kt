/*
 * Holds one model row's name and check views. The ViewGroup constructor inflates the row with the
 * parent's layout params but leaves it unattached, so the caller adds itemView itself; the View
 * constructor wraps a row already in place.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.R

internal class ModelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    constructor(parentView: ViewGroup) :
            this(LayoutInflater.from(parentView.context)
                    .inflate(R.layout.item_model_selectable, parentView, false))

    val nameView: TextView? = itemView.findViewById(R.id.name)
    val stateIcon: ImageView? = itemView.findViewById(R.id.check)
}
