package com.ralvadex.dm.lib.commons.widget.tableview.adapter.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder of the table: a column header, a row title or a cell.
 */
open class RecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Inflates the layout into the parent without attaching it.
     */
    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) :
        this(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
}
