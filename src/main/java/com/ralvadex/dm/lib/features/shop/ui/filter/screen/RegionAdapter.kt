/*
 * Renders RegionSelectable rows with a name, a country and a checkbox. Each user toggle is
 * reported through the constructor callback together with the row's bound model.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen

import android.content.Context
import android.view.ViewGroup
import android.widget.CompoundButton
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

class RegionAdapter(
    context: Context,
    private val onCheckedChanged: (RegionSelectable, Boolean) -> Unit
) :
    BaseRecyclerAdapter<RegionSelectable, RegionViewHolder>(
        RegionSelectable::class.java,
        context
    ) {

    override fun createViewHolder(parent: ViewGroup) = RegionViewHolder(parent)

    override fun bindViewHolder(model: RegionSelectable, holder: RegionViewHolder) {
        holder.titleView?.text = model.region.name
        // country may be null, which leaves the subtitle empty.
        holder.subtitleView?.text = model.region.country?.name
        // Detaching the listener first stops the programmatic isChecked below from firing the
        // previous model's callback on a recycled row.
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox?.isChecked = model.isSelected
        // Captures this bound model, so the callback receives a value the view model can find by
        // equality.
        holder.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChange(model, buttonView, isChecked)
        }
    }

    /**
     * Partial rebind: after the base handling, only the checkbox state and listener are refreshed,
     * in the same detach-first order.
     */
    override fun bindViewHolderWithPayloads(
        model: RegionSelectable,
        holder: RegionViewHolder,
        payloads: List<Any>
    ) {
        super.bindViewHolderWithPayloads(model, holder, payloads)
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox?.isChecked = model.isSelected
        holder.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChangeWithPayload(model, buttonView, isChecked)
        }
    }

    /**
     * Forwards exactly like onCheckedChange; the button view is not passed on.
     */
    private fun onCheckedChangeWithPayload(
        model: RegionSelectable,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        onCheckedChanged.invoke(model, isChecked)
    }

    private fun onCheckedChange(
        model: RegionSelectable,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        onCheckedChanged.invoke(model, isChecked)
    }

}
