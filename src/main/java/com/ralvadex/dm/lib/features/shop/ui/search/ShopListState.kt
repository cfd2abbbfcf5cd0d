/*
 * Footer state read by LoadMoreAdapter: whether paging is allowed, whether empty views show, and
 * the header flag.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import com.ralvadex.dm.lib.core.list.HeaderItem

class ShopListState(
        val canLoadMore: Boolean = true,
        val showEmptyState: Boolean = false,
        showHeader: Boolean = false
) : HeaderItem(showHeader)
