/*
 * A bare View with no content, used by the comparison adapter as the filler cell and header after
 * the real vehicle columns.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.commons.widget.tableview.adapter.recyclerview.holder.RecyclerHolder

class EmptyHolder(parent: ViewGroup) : RecyclerHolder(View(parent.context)) {
    init {
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
