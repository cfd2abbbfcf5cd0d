/*
 * Binds the footer row at the end of the shop list from a ShopListState, switching between a retry
 * row and a loading shimmer.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

class LoadMoreAdapter(context: Context, private val onLoadMoreCallback: () -> Unit) : BaseRecyclerAdapter<ShopListState, LoadMoreViewHolder>(ShopListState::class.java, context) {

    override fun onCreateHolder(parent: ViewGroup) = LoadMoreViewHolder(parent)

    /**
     * When hasHeader() is true, the retry button requests the next page on tap. Otherwise, binding
     * the shimmer row requests it at once, so the footer coming into view triggers loading.
     */
    override fun onBindHolder(model: ShopListState, holder: LoadMoreViewHolder) {
        if (model.hasHeader()) {
            holder.contentLayout?.visibility = View.VISIBLE
            holder.shimmerLayout?.visibility = View.GONE
            holder.shimmerLayout?.stopShimmer()
            holder.retryButton?.setOnClickListener {
                // This checks the state that was bound to this row, not a newer one.
                if (model.canLoadMore) {
                    onLoadMoreCallback.invoke()
                }
            }
        } else {
            holder.contentLayout?.visibility = View.GONE
            holder.shimmerLayout?.visibility = View.VISIBLE
            // Both empty-state views are shown or hidden together by showEmptyState.
            holder.primaryView?.visibility = if (model.showEmptyState) View.VISIBLE else View.GONE
            holder.secondaryView?.visibility = if (model.showEmptyState) View.VISIBLE else View.GONE
            holder.shimmerLayout?.startShimmer()
            if (model.canLoadMore) {
                onLoadMoreCallback.invoke()
            }
        }
    }
}
