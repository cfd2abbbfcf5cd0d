/*
 * Renders ShopItemViewData rows in a recycler list. The base adapter gets a ShopItemViewHolder
 * from onCreateViewHolder and then calls bind, which fills the icon, title and count from the
 * model. The icon and title resources are picked by the item's type.
 */
package com.ralvadex.dm.lib.features.dealers.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats
import com.ralvadex.dm.lib.app.view.OnItemClickListener
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter
import com.ralvadex.dm.lib.features.dealers.shopitem.ShopItemViewData
import com.ralvadex.dm.lib.features.dealers.shopitem.iconResource
import com.ralvadex.dm.lib.features.dealers.shopitem.titleResource

class ShopItemAdapter(
    context: Context,
    itemClickListener: OnItemClickListener<ShopItemViewData>,
) : BaseRecyclerAdapter<ShopItemViewData, ShopItemViewHolder>(ShopItemViewData::class.java, context, itemClickListener) {
    override fun onCreateViewHolder(parent: ViewGroup): ShopItemViewHolder = ShopItemViewHolder(parent)

    override fun bind(
        model: ShopItemViewData,
        holder: ShopItemViewHolder,
    ) {
        holder.icon.setImageResource(model.iconResource())
        holder.title.text = context.getString(model.titleResource())
        // A count of zero or less hides the count view, though its formatted text is still set.
        holder.count.visibility = if (model.count > 0) View.VISIBLE else View.GONE
        holder.count.text = NumberFormats.formatInteger(model.count)
    }
}
