package com.ralvadex.dm.lib.core.adapter.items

/**
 * Last row of a paged list while more pages can be loaded; the adapter shows a progress row for it.
 */
class LoadingFooterItem
