/*
 * Binds the refresh row, whose button forwards taps to the callback given at construction. Its
 * RefreshItem model carries no data.
 */
package com.ralvadex.dm.lib.features.dealers.listing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.features.dealers.listing.ListingRowAdapter

class RefreshButtonAdapter(
    context: Context,
    private val onRefreshClickListener: () -> Unit,
) : ListingRowAdapter<RefreshItem, RefreshViewHolder>(
    modelClass = RefreshItem::class.java,
    context = context
) {

    override fun onCreateViewHolder(parent: ViewGroup): RefreshViewHolder {
        return RefreshViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: RefreshItem,
        viewHolder: RefreshViewHolder,
    ) {
        // The listener is set on every bind, replacing any listener a recycled holder still has.
        viewHolder.refreshButton?.setOnClickListener { view -> handleRefreshClick(view) }
    }

    /**
     * The clicked view is not used.
     */
    private fun handleRefreshClick(view: View) {
        onRefreshClickListener()
    }
}
