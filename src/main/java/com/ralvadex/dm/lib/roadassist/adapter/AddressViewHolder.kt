/*
 * Shows one address row. bind sets the background from isRounded, the title from type and the
 * address text, then attaches a long click that passes the model back. inflate builds the row from
 * item_address without attaching it to the parent.
 */
package com.ralvadex.dm.lib.roadassist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds

internal class AddressViewHolder(
    itemView: View
): RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are nullable, so a layout without these ids just skips the related steps in bind.
     */
    private var titleView: TextView? = itemView.findViewById(ViewIds.address_type)
    private var addressView: TextView? = itemView.findViewById(ViewIds.address)

    fun bind(model: ItemRsaAddress, onAddressLongClick: (ItemRsaAddress) -> Unit) {
        // Both branches set a background, so a recycled row never keeps the look of the row it
        // showed before.
        if (model.isRounded)
            itemView.setBackgroundResource(DrawableRes.bg_rounded)
        else
            itemView.setBackgroundResource(ColorIds.item_background)

        // The when covers both enum values, so a new AddressType needs a branch here.
        titleView?.setText(when(model.type) {
            AddressType.Vehicle -> StringRes.address_type_vehicle
            AddressType.User -> StringRes.address_type_user
        })

        addressView?.text = model.address
        // The listener is replaced on every bind so it captures the current model. Returning true
        // consumes the long click.
        addressView?.setOnLongClickListener {
            onAddressLongClick(model)
            true
        }
    }

    companion object Factory {

        val layoutId = LayoutIds.item_address

        fun create(itemView: View): AddressViewHolder {
            return AddressViewHolder(itemView)
        }

        fun inflate(parent: ViewGroup): AddressViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return AddressViewHolder(view)
        }
    }
}
