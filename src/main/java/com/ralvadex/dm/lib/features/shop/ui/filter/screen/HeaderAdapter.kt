/*
 * Renders the AllRegionsHeader row with HeaderViewHolder and passes the given click listener to
 * the base adapter. Binding does nothing because the header carries no data.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen

import android.content.Context
import android.view.ViewGroup
import com.ralvadex.dm.lib.app.view.OnItemClickListener
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

class HeaderAdapter(context: Context, onItemClickListener: OnItemClickListener<AllRegionsHeader>) :
    BaseRecyclerAdapter<AllRegionsHeader, HeaderViewHolder>(
        AllRegionsHeader::class.java,
        context,
        onItemClickListener
    ) {

    override fun createViewHolder(parent: ViewGroup) = HeaderViewHolder(parent)

    override fun bindViewHolder(model: AllRegionsHeader, holder: HeaderViewHolder) {

    }
}
