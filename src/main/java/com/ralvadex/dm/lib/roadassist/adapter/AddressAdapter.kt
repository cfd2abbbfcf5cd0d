/*
 * Binds ItemRsaAddress rows. createHolder inflates a new AddressViewHolder, and bindHolder gives
 * each holder its model together with the one long-click callback shared by every row.
 */
package com.ralvadex.dm.lib.roadassist.adapter

import android.content.Context
import android.view.ViewGroup
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

internal class AddressAdapter(context: Context,
                              private val onAddressLongClick: (ItemRsaAddress) -> Unit): BaseRecyclerAdapter<ItemRsaAddress, AddressViewHolder>(
    ItemRsaAddress::class.java, context) {

    override fun createHolder(parent: ViewGroup): AddressViewHolder {
        return AddressViewHolder.inflate(parent)
    }

    override fun bindHolder(
        model: ItemRsaAddress,
        holder: AddressViewHolder) {
        holder.bind(model, onAddressLongClick)
    }
}
