/*
 * Binds DealerSelectable rows to their views: thumbnail, name, rounded distance and a checkbox.
 * Checkbox changes are reported through onCheckedChanged together with the model bound to the row
 * at that moment. The model's isSelected value sets the checkbox, so the view model's replaced
 * copies decide what each row shows.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter
import com.ralvadex.dm.lib.extensions.DealerUtils

class DealerSelectableAdapter(
    context: Context,
    private val valuesFormatter: ValueFormatter,
    private val onCheckedChanged: (DealerSelectable, Boolean) -> Unit
) :
    BaseRecyclerAdapter<DealerSelectable, DealerSelectableViewHolder>(DealerSelectable::class.java, context) {

    override fun createViewHolder(parent: ViewGroup): DealerSelectableViewHolder {
        return DealerSelectableViewHolder(parent)
    }

    override fun bindViewHolder(model: DealerSelectable, holder: DealerSelectableViewHolder) {
        val dealer = model.dealer

        // The image is loaded only for dealers that have an image. Otherwise the placeholder is
        // shown, so a recycled view does not keep an old image.
        if (!TextUtils.isEmpty(DealerUtils.getDealerImageUrl(dealer))) {
            ImageLoader.displayWithOptions(holder.thumbnail, dealer.image, getContext().getResources().getDrawable(DrawableRes.dealerPlaceholder), true)
        } else {
            holder.thumbnail?.setImageResource(DrawableRes.dealerPlaceholder)
        }

        holder.titleView?.text = dealer.name

        // The distance button is hidden when the dealer has no distance. Otherwise its text is the
        // distance formatted by formatDistanceRounded.
        holder.actionButton?.setVisibility(if (dealer.distance != null) View.VISIBLE else View.GONE)
        holder.actionButton?.setText(dealer.distance?.let { valuesFormatter.formatDistanceRounded(it) })

        // The listener is removed before setChecked, so restoring the bound state on a recycled
        // view does not report a change for this model.
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox?.setChecked(model.isSelected)
        holder.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged(model, isChecked)
        }
    }

    /**
     * Partial bind. After the base handling, the checkbox is bound again with the new model, so
     * later callbacks carry the current isSelected value, which setDealerSelected needs to find
     * the item by equality.
     */
    override fun bindViewHolder(model: DealerSelectable, holder: DealerSelectableViewHolder, payloads: List<Any?>) {
        super.bindViewHolder(model, holder, payloads)

        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox?.setChecked(model.isSelected)
        holder.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged(model, isChecked)
        }
    }

}
