package com.ralvadex.dm.lib.features.dealers.selection.choose.list

/**
 * The picker's first screen: the paged dealer list (favourites, then the others).
 */
typealias DealerListFragment = com.ralvadex.dm.lib.features.dealers.choose.list.DealerListFragment
