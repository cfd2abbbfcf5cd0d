/*
 * Renders the loading row at the end of the listing. On each bind it shows or hides the loading
 * view, starts the shimmer and asks for the next page.
 */
package com.ralvadex.dm.lib.features.dealers.listing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.features.dealers.listing.ListingRowAdapter

class NextPageLoadingAdapter(
    context: Context,
    private val visible: Boolean,
    private val onLoadMoreCallback: () -> Unit
) : ListingRowAdapter<NextPageLoadingViewData, ShimmerViewHolder>(
    modelClass = NextPageLoadingViewData::class.java,
    context = context,
) {

    override fun onCreateViewHolder(parent: ViewGroup): ShimmerViewHolder {
        return ShimmerViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: NextPageLoadingViewData,
        viewHolder: ShimmerViewHolder,
    ) {
        // The shimmer is started even when the loading view is hidden.
        viewHolder.loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
        viewHolder.shimmerLayout?.startShimmerAnimation()

        // Binding is the trigger, so this callback runs again whenever the row is rebound.
        onLoadMoreCallback()
    }
}
