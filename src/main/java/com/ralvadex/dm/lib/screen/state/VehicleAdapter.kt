/*
 * Renders VehicleViewData rows with VehicleViewHolder, adapting a one-argument click callback to
 * the base adapter's two-argument listener, whose second argument is ignored.
 */
package com.ralvadex.dm.lib.screen.state

import android.content.Context
import android.view.ViewGroup
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

class VehicleAdapter(context: Context, onItemClickListener: (VehicleViewData) -> Unit) :
    BaseRecyclerAdapter<VehicleViewData, VehicleViewHolder>(
        VehicleViewData::class.java,
        context,
        { item, _ -> onItemClickListener(item) }
    ) {

    override fun createHolder(parent: ViewGroup) = VehicleViewHolder(parent)

    override fun bindHolder(item: VehicleViewData, viewHolder: VehicleViewHolder) =
        viewHolder.bind(item)
}
